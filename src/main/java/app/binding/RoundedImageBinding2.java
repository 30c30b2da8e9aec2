/*
 * Binds a FrameLayout root to an image and a RoundedImageView found inside it, and keeps each as a
 * field for callers that use getRoot and the fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnodex.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RoundedImageView border;

  public RoundedImageBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FrameLayout frame, @NonNull RoundedImageView border) {
    this.rootView = rootView;
    this.image = image;
    this.frame = frame;
    this.border = border;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = 2131362034;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup happens here: frame is the root itself, cast to FrameLayout, so a root of
      // another type throws ClassCastException.
      FrameLayout frame = (FrameLayout) rootView;

      // The RoundedImageView stored as border is found under R.id.image, while image came from the
      // numeric id above.
      id = R.id.image;
      RoundedImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // frame is passed as both rootView and frame, so those two fields refer to the same view.
      return new RoundedImageBinding2(frame, image, frame, border);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
