/*
 * A movie stream. It adds nothing to MDLIveTv and only gives movies their own type.
 */
package com.cz.legazy.Model;

public class MDMovies extends MDLIveTv {

    public MDMovies(String name, String stream_type, String stream_icon, String stream_url, long stream_id) {
        super(name, stream_type, stream_icon, stream_url, stream_id);
    }
}
