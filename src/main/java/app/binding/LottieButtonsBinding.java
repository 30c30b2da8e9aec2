/*
 * Holds the views of a ConstraintLayout layout: a Lottie animation view, two CustomButtons, an
 * icon ImageView and a label TextView. The constructor stores each view as given and getRoot
 * returns the ConstraintLayout, so callers drive the animation and both buttons through these
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class LottieButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomButton primaryButton;

  @NonNull
  public final CustomButton secondaryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  /**
   * primaryButton and secondaryButton share the CustomButton type, so passing them in reverse
   * order compiles and silently swaps their roles.
   */
  public LottieButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CustomButton primaryButton,
      @NonNull CustomButton secondaryButton, @NonNull ImageView iconView,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
