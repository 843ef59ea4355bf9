package com.cz.legazy.Model;

import com.cz.legazy.Model.M3U.M3UItem;

import java.util.List;

/**
 * One season of a show: its first episode's stream fields, and all its episodes.
 */
public class MDSeries extends MDLIveTv {
    public final String season_name;
    public final int episode_count;
    public final List<M3UItem> episodes;

    public MDSeries(String name, String stream_type, String stream_icon, String stream_url, long stream_id,
                    String season_name, int episode_count, List<M3UItem> episodes) {
        super(name, stream_type, stream_icon, stream_url, stream_id);
        this.season_name = season_name;
        this.episode_count = episode_count;
        this.episodes = episodes;
    }
}
