/*
 * Holds the image frame and option flow of a LinearLayout-rooted layout; bind finds both under a
 * root the caller supplies, since this binding has no inflate method.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentMechanicImageGapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final FlowLayout optionsContainer;

  public FragmentMechanicImageGapBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageContainer,
      @NonNull FlowLayout optionsContainer) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, so callers get its layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMechanicImageGapBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      // Cast to FlowLayout here; each binding reads only its own tree, so the same id may carry
      // another view class in a different layout.
      FlowLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after both children were found; a root of another
      // class throws ClassCastException here.
      return new FragmentMechanicImageGapBinding((LinearLayout) rootView, imageContainer, optionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
