package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * Holds a labelled flow of items inside a ConstraintLayout root, with an arrow image and an
 * optional label.
 */
public final class FlowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final FrameLayout flowContanier;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView optionalLabel;

  /**
   * label and optionalLabel are both TextView, so swapping them compiles without error. All views
   * must be non-null.
   */
  public FlowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull FrameLayout flowContanier,
      @NonNull FlowLayout flowLayout, @NonNull TextView label, @NonNull TextView optionalLabel) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.flowContanier = flowContanier;
    this.flowLayout = flowLayout;
    this.label = label;
    this.optionalLabel = optionalLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
