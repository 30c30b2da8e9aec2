package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.words.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of one inflated layout. Every field is final, is set once by the constructor and
 * is marked non-null.
 */
public final class RoundedImageGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView overlayImage;

  public RoundedImageGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull RoundedImageView roundedImage,
      @NonNull FrameLayout contentFrame, @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.roundedImage = roundedImage;
    this.contentFrame = contentFrame;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageGridBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. On the first view not found, the break leaves id
    // naming that view for the error message.
    missingId: {
      id = R.id.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      // The root itself is used as contentFrame. If the root is not a FrameLayout, this cast
      // throws ClassCastException rather than the missing-id error.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // rootView and contentFrame end up as the same object.
      return new RoundedImageGridBinding((FrameLayout) rootView, firstImage, secondImage,
          roundedImage, contentFrame, overlayImage);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
