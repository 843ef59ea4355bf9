package com.cz.legazy.Model;

/**
 * A stream of a parsed playlist; movies and series carry the same fields.
 */
public class MDLIveTv {
    public final String name;
    public final String stream_type;
    public final String stream_icon;
    public final String stream_url;
    public final long stream_id;

    public MDLIveTv(String name, String stream_type, String stream_icon, String stream_url, long stream_id) {
        this.name = name;
        this.stream_type = stream_type;
        this.stream_icon = stream_icon;
        this.stream_url = stream_url;
        this.stream_id = stream_id;
    }
}
