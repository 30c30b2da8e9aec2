/*
 * Pairs a frame root with a RoundedProgressBar. The constructor stores both views and getRoot
 * returns the frame, so callers update progress through progressBar without any lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mackhartley.roundedprogressbar.RoundedProgressBar;

public final class ProgressBarBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RoundedProgressBar progressBar;

  public ProgressBarBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedProgressBar progressBar) {
    this.root = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
