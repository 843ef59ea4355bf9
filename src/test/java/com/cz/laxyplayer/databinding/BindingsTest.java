/*
 * Inflates several generated view bindings under the app theme to check that their layouts inflate
 * and contain the expected views.
 */
package com.cz.laxyplayer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;

import com.cz.laxyplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies the Android framework, so inflation runs on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayout() {
        // The theme wrapper is needed because views such as cards and shimmer layouts read theme
        // attributes while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        assertNotNull(ActivitySplashBinding.inflate(inflater).txtLogin);
        assertNotNull(ActivityChangeServerBinding.inflate(inflater).shimmerLayout);
        assertNotNull(ActivityUserAccountBinding.inflate(inflater).txtPlaylistExpiry);
        assertNotNull(DialogPlaylistNoticeBinding.inflate(inflater).txtTitle);
        assertNotNull(ItemPlaylistShimmerBinding.inflate(inflater).getRoot());
        // The card must carry the id R.id.cardTheme, not merely exist.
        assertEquals(R.id.cardTheme, ItemThemeBinding.inflate(inflater).cardTheme.getId());
    }
}
