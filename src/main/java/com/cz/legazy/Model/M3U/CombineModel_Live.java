/*
 * Pairs one live category with its channels. Both references are fixed once built, but the list is
 * whatever list the caller passed in.
 */
package com.cz.legazy.Model.M3U;

import com.cz.legazy.Model.MDLIveTv;
import com.cz.legazy.Model.MDLiveCategory;

import java.util.List;

/** A live category and its channels. */
public class CombineModel_Live {
    public final MDLiveCategory category;
    public final List<MDLIveTv> channels;

    public CombineModel_Live(MDLiveCategory category, List<MDLIveTv> channels) {
        this.category = category;
        this.channels = channels;
    }
}
