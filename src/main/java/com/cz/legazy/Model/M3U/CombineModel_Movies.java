/*
 * Groups movies under an MDFilmCategory. The fields are final, but the movie list is the caller's
 * list as given.
 */
package com.cz.legazy.Model.M3U;

import com.cz.legazy.Model.MDFilmCategory;
import com.cz.legazy.Model.MDMovies;

import java.util.List;

/** A movie category and its movies. */
public class CombineModel_Movies {
    public final MDFilmCategory category;
    public final List<MDMovies> movies;

    public CombineModel_Movies(MDFilmCategory category, List<MDMovies> movies) {
        this.category = category;
        this.movies = movies;
    }
}
