/*
 * The fields are package-private so that M3UParser can set them directly while other code reads
 * them through getters. Only a season item built by the parser gets episodes and a seasonName.
 * Every other item keeps an empty episode list, so its count is 0.
 */
package com.cz.legazy.Model.M3U;

import java.util.ArrayList;
import java.util.List;

/**
 * One #EXTINF entry, or for a series one season of a show that holds its episodes.
 */
public class M3UItem {
    String category;
    String streamType;
    String itemName;
    String itemIcon;
    String itemUrl;
    String seasonName;
    /**
     * The list is created with the item and never replaced, so the parser adds episodes to it in
     * place.
     */
    final List<M3UItem> episodes = new ArrayList<>();

    public String getCategory() {
        return category;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public int getSeriesEpisodeCount() {
        return episodes.size();
    }

    public List<M3UItem> getSeriesEpisodesList() {
        return episodes;
    }
}
