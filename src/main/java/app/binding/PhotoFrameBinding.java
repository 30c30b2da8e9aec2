/*
 * Keeps the root FrameLayout and four inner views of a photo frame layout for direct access, and
 * getRoot returns that root.
 */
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
 public final FrameLayout centerFrame;

 @NonNull
 public final FrameLayout photoRight;

 @NonNull
 public final AppCompatImageView iconImage;

 /**
  * Three FrameLayout parameters follow the root, which is itself a FrameLayout, so the compiler
  * cannot catch a mix-up among the first, third, fourth and fifth arguments. Each stored argument
  * goes into the field of the same name.
  */
 public PhotoFrameBinding(
         @NonNull FrameLayout rootView,
         @NonNull ImageView iconLeft,
         @NonNull FrameLayout photoLeft,
         @NonNull FrameLayout centerFrame,
         @NonNull FrameLayout photoRight,
         @NonNull AppCompatImageView iconImage,
         @NonNull TextView labelCenter
 ) {
  this.rootView = rootView;
  this.photoLeft = photoLeft;
  this.centerFrame = centerFrame;
  this.photoRight = photoRight;
  this.iconImage = iconImage;
 }

 @NonNull
 @Override
 public final View getRoot() {
  return rootView;
 }
}
