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
 * optional textOne.
 */
public final class FlowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /** The card's character image (id 2131362505), found in the root. */
  @NonNull
  public final ImageView imageCharacter;

  /** The card's title, which is textTwo. */
  @NonNull
  public final TextView title;

  /**
   * textOne and textTwo are both TextView, so swapping them compiles without error. All views
   * must be non-null.
   */
  public FlowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull FrameLayout frame,
      @NonNull FlowLayout flowLayout, @NonNull TextView textOne, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.image = image;
    this.frame = frame;
    this.flowLayout = flowLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.imageCharacter = rootView.findViewById(2131362505);
    this.title = textTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
