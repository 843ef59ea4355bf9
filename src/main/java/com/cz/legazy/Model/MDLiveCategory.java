/*
 * A mutable live category. The no-argument constructor and setter let it be filled in after
 * creation. stream_type has no setter and is set only through the constructor or the public field.
 */
package com.cz.legazy.Model;

public class MDLiveCategory {
    public String category_name;
    public String stream_type;

    public MDLiveCategory() {
    }

    public MDLiveCategory(String category_name, String stream_type) {
        this.category_name = category_name;
        this.stream_type = stream_type;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStream_type() {
        return stream_type;
    }
}
