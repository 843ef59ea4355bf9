/*
 * An immutable category name and stream type, shared by the movie and series groupings.
 */
package com.cz.legazy.Model;

public class MDFilmCategory {
    public final String category_name;
    public final String stream_type;

    public MDFilmCategory(String category_name, String stream_type) {
        this.category_name = category_name;
        this.stream_type = stream_type;
    }
}
