/*
 * Exposes the card, image and two text views of the item_theme layout under a FrameLayout root.
 * Both inflate overloads end in bind. bind looks up cardTheme, imgTheme, txtActive and txtCategory
 * in that order and passes them to the private constructor only when all four are present. The
 * first missing id instead produces a NullPointerException naming that resource.
 */
package com.cz.laxyplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cz.laxyplayer.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, so all four public view fields are non-null and fixed for the
 * binding's lifetime.
 */
public final class ItemThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardTheme;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final TextView txtActive;

  @NonNull
  public final TextView txtCategory;

  private ItemThemeBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardTheme,
      @NonNull ImageView imgTheme, @NonNull TextView txtActive, @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.cardTheme = cardTheme;
    this.imgTheme = imgTheme;
    this.txtActive = txtActive;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the returned view is the FrameLayout root, not the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_theme, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardTheme;
      MaterialCardView cardTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardTheme == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if imgTheme and txtCategory are both absent the error
      // reports imgTheme.
      id = R.id.imgTheme;
      ImageView imgTheme = ViewBindings.findChildViewById(rootView, id);
      if (imgTheme == null) {
        break missingId;
      }

      id = R.id.txtActive;
      TextView txtActive = ViewBindings.findChildViewById(rootView, id);
      if (txtActive == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout passed directly to bind fails this cast with
      // ClassCastException.
      return new ItemThemeBinding((FrameLayout) rootView, cardTheme, imgTheme, txtActive,
          txtCategory);
    }
    // Converts the failing id to its full name, such as com.cz.laxyplayer:id/txtActive, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
