/*
 * Holds MDSeries entries, each one a season, under an MDFilmCategory. The list is kept as the
 * caller passed it.
 */
package com.cz.legazy.Model.M3U;

import com.cz.legazy.Model.MDFilmCategory;
import com.cz.legazy.Model.MDSeries;

import java.util.List;

/** A series category and its seasons. */
public class CombineModel_Series {
    public final MDFilmCategory category;
    public final List<MDSeries> series;

    public CombineModel_Series(MDFilmCategory category, List<MDSeries> series) {
        this.category = category;
        this.series = series;
    }
}
