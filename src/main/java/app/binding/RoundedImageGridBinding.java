/*
 * Binds a FrameLayout item layout holding two ImageViews, a RoundedImageView and an overlay
 * ImageView. bind looks each one up by id and fails with the first missing id. The field names
 * differ from the ids: firstImage is kept in imageMark and overlay_image in disableMask.
 * contentFrame has no id of its own and is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.words.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageMark;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView disableMask;

  public RoundedImageGridBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageMark,
      @NonNull ImageView secondImage, @NonNull RoundedImageView roundedImage,
      @NonNull FrameLayout contentFrame, @NonNull ImageView disableMask) {
    this.rootLayout = rootLayout;
    this.imageMark = imageMark;
    this.secondImage = secondImage;
    this.roundedImage = roundedImage;
    this.contentFrame = contentFrame;
    this.disableMask = disableMask;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoundedImageGridBinding bind(@NonNull View rootLayout) {
    int id;
    // Each break leaves id at the value set just before the failed lookup, and the code after the
    // block turns that id into the error message.
    missingId: {
      id = R.id.firstImage;
      ImageView imageMark = ViewBindings.findChildViewById(rootLayout, id);
      if (imageMark == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootLayout, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootLayout, id);
      if (roundedImage == null) {
        break missingId;
      }

      // No lookup is done because findChildViewById only searches below the root. A root that is
      // not a FrameLayout throws ClassCastException here, before overlay_image is ever checked.
      FrameLayout contentFrame = (FrameLayout) rootLayout;

      id = R.id.overlay_image;
      ImageView disableMask = ViewBindings.findChildViewById(rootLayout, id);
      if (disableMask == null) {
        break missingId;
      }

      // rootLayout and contentFrame end up as the same object.
      return new RoundedImageGridBinding((FrameLayout) rootLayout, imageMark, secondImage,
          roundedImage, contentFrame, disableMask);
    }
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
