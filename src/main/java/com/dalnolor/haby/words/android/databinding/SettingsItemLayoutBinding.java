/*
 * Binds the settings_item_layout layout: inflate creates the tree and calls bind. bind looks up
 * container0, badge_image and caption_text in that order and builds the binding from them and the
 * root. The first child not found stops bind with a NullPointerException carrying its resource
 * name, and the root must be a FrameLayout for the cast to succeed.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and container0 are both FrameLayouts, so the compiler cannot check their constructor
 * order.
 */
public final class SettingsItemLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container0;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * Parameters run badgeImage then captionText, the reverse of the field declarations; bind
     * passes its arguments in this parameter order, so callers must follow it too.
     */
    public SettingsItemLayoutBinding(@NonNull FrameLayout rootView,
                             @NonNull FrameLayout container0,
                             @NonNull AppCompatImageView badgeImage,
                             @NonNull TextView captionText) {
        this.rootView = rootView;
        this.container0 = container0;
        this.badgeImage = badgeImage;
        this.captionText = captionText;
    }

    /**
     * Returns rootView, never container0.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives parent only to build the root's layout params; attachment, if asked
    // for, happens right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.container0;
      FrameLayout container0 = ViewBindings.findChildViewById(rootView, id);
      if (container0 == null) {
        break missingId;
      }

      id = R.id.badge_image;
      AppCompatImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      return new SettingsItemLayoutBinding((FrameLayout) rootView, container0, badgeImage, captionText);
    }
    // getResourceName gives the package:type/name form of the id that broke out of the block, for
    // example the badge_image entry when container0 was found but the image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
