/*
 * Holds a constraint-layout root with two image views and a label. The constructor stores them as
 * passed, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView label;

  /**
   * iconFirst and iconSecond share a type, so swapping those arguments still compiles and binds
   * each image to the other field.
   */
  public TwoImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull TextView label) {
    this.root = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
