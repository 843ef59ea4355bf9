/*
 * Wraps the parser's item list. The package-private constructor means only code in this package
 * can create one.
 */
package com.cz.legazy.Model.M3U;

import java.util.List;

public class M3UPlaylist {
    private final List<M3UItem> playlistItems;

    M3UPlaylist(List<M3UItem> playlistItems) {
        this.playlistItems = playlistItems;
    }

    public List<M3UItem> getPlaylistItems() {
        return playlistItems;
    }
}
