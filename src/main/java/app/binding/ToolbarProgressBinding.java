package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;

/**
 * Toolbar screen with a circular progress indicator and a divider under a frame root.
 */
public final class ToolbarProgressBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CustomToolbar toolbar;

  public ToolbarProgressBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull CustomToolbar toolbar) {
    this.root = rootView;
    this.divider = divider;
    this.progressIndicator = progressIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
