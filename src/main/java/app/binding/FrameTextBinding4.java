/*
 * Keeps a FrameLayout root and a nested contentFrame for callers, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding4 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * rootView and contentFrame are both FrameLayouts, so only argument position decides which view
   * lands in each field.
   */
  public FrameTextBinding4(@NonNull FrameLayout rootView, @NonNull ImageView bannerImage,
      @NonNull FrameLayout contentFrame, @NonNull TextView separatorText) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
