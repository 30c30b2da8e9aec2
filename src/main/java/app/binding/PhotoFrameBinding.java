package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the Photo Frame layout.
 */
public final class PhotoFrameBinding implements ViewBinding {

 @NonNull
 public final FrameLayout rootView;

 @NonNull
 public final FrameLayout photoLeft;

 @NonNull
 public final FrameLayout photoCenter;

 @NonNull
 public final FrameLayout photoRight;

 @NonNull
 public final AppCompatImageView centerIcon;

 /**
  * The three photo FrameLayouts are adjacent arguments of one type, so callers must keep left,
  * center, right order; the compiler cannot catch a swap.
  */
 public PhotoFrameBinding(
         @NonNull FrameLayout rootView,
         @NonNull ImageView iconLeft,
         @NonNull FrameLayout photoLeft,
         @NonNull FrameLayout photoCenter,
         @NonNull FrameLayout photoRight,
         @NonNull AppCompatImageView centerIcon,
         @NonNull TextView labelCenter
 ) {
  this.rootView = rootView;
  this.photoLeft = photoLeft;
  this.photoCenter = photoCenter;
  this.photoRight = photoRight;
  this.centerIcon = centerIcon;
 }

 /**
  * Returns the FrameLayout passed first, not any of the photo frames.
  */
 @NonNull
 @Override
 public final View getRoot() {
  return rootView;
 }
}
