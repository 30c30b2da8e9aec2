/*
 * Pairs a frame root with the one action button inside it, so callers reach the button without a
 * lookup. getRoot returns the frame for attaching the layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class FrameButtonBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CustomButton actionButton;

  public FrameButtonBinding2(@NonNull FrameLayout rootFrame, @NonNull CustomButton actionButton) {
    this.rootFrame = rootFrame;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
