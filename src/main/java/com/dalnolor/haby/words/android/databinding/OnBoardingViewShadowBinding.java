package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for layout with a shadow overlay, image views, a button and a text label.
 * Only the root view is kept.
 */
public final class OnBoardingViewShadowBinding implements ViewBinding {

    // Root view (FrameLayout)
    @NonNull
    public final FrameLayout rootView;

    public OnBoardingViewShadowBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShadowLayout shadowLayout,
            @NonNull ImageView setting,
            @NonNull CustomButton master,
            @NonNull ImageView share,
            @NonNull ImageView favourites,
            @NonNull ImageView sound,
            @NonNull ImageView imageView,
            @NonNull TextView title    ) {
        this.rootView = rootView;
    }

    /**
     * Returns the only view this binding keeps.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static OnBoardingViewShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingViewShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.on_boarding_view_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingViewShadowBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.master;
      CustomButton master = ViewBindings.findChildViewById(rootView, id);
      if (master == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.favourites;
      ImageView favourites = ViewBindings.findChildViewById(rootView, id);
      if (favourites == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageView sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new OnBoardingViewShadowBinding((FrameLayout) rootView, shadowLayout, setting, master, share, favourites, sound, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
