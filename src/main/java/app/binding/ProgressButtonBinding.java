package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binds a FrameLayout root to two inner frames, an action button, a progress layout, a
 * CircularProgressIndicator and two text views. All references are final.
 */
public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The FrameLayout and TextView parameters come in same-typed pairs. The compiler cannot catch a
   * swapped pair, so the argument order must follow the parameter names.
   */
  public ProgressButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout centerFrame, @NonNull CustomButton actionButton,
      @NonNull ConstraintLayout progressLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.actionButton = actionButton;
    this.progressLayout = progressLayout;
    this.progressIndicator = progressIndicator;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
