/*
 * Wraps a FrameLayout root and its two image children, image and rounded_image. bind finds them on
 * a view the caller has already inflated, since this class offers no inflate method. The lookups
 * run in turn, and the first one that fails ends in a NullPointerException naming its id.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ListItemImageGapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedImageView roundedImage;

  public ListItemImageGapItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView image,
      @NonNull RoundedImageView roundedImage) {
    this.rootView = rootView;
    this.image = image;
    this.roundedImage = roundedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout return type lets callers use the root without a cast, and since rootView is
    // private this is the only way to reach it.
    return rootView;
  }

  @NonNull
  public static ListItemImageGapItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }
      return new ListItemImageGapItemBinding((FrameLayout) rootView, image, roundedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
