package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Groups four ShadowLayout cards and four icons, numbered one to four, plus a middle and a bottom
 * ConstraintLayout. The fields are final, so rebinding needs a new instance.
 */
public final class ShadowCardGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout shadowCardOne;

  @NonNull
  public final ShadowLayout shadowCardTwo;

  @NonNull
  public final ShadowLayout shadowCardThree;

  @NonNull
  public final ShadowLayout shadowCardFour;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Several parameters share a type. Swapping two of them, such as two icons or two cards, still
   * compiles but binds the wrong views.
   */
  public ShadowCardGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout shadowCardOne, @NonNull ShadowLayout shadowCardTwo,
      @NonNull ShadowLayout shadowCardThree, @NonNull ShadowLayout shadowCardFour,
      @NonNull ConstraintLayout middleLayout, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull ConstraintLayout bottomLayout) {
    this.rootView = rootView;
    this.shadowCardOne = shadowCardOne;
    this.shadowCardTwo = shadowCardTwo;
    this.shadowCardThree = shadowCardThree;
    this.shadowCardFour = shadowCardFour;
    this.middleLayout = middleLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
