package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * A card under a linear layout root: eight frames, three icons, a logo, a spinner frame with a
 * progress bar, and a title and subtitle.
 */
public final class ProgressCardBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final FrameLayout frameFifth;

  @NonNull
  public final FrameLayout frameSixth;

  @NonNull
  public final FrameLayout frameSeventh;

  @NonNull
  public final FrameLayout frameEighth;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatImageView starIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final FrameLayout spinnerFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * All nine FrameLayout arguments, spinnerFrame included, share one type, as do the three
   * AppCompatImageView icons and the two texts. A shift in argument order still compiles and binds
   * the wrong views.
   */
  public ProgressCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
      @NonNull FrameLayout frameFourth, @NonNull FrameLayout frameFifth,
      @NonNull FrameLayout frameSixth, @NonNull FrameLayout frameSeventh,
      @NonNull FrameLayout frameEighth, @NonNull AppCompatImageView closeIcon,
      @NonNull ImageView logo, @NonNull AppCompatImageView starIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull FrameLayout spinnerFrame,
      @NonNull ProgressBar progress, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = rootView;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.frameFourth = frameFourth;
    this.frameFifth = frameFifth;
    this.frameSixth = frameSixth;
    this.frameSeventh = frameSeventh;
    this.frameEighth = frameEighth;
    this.closeIcon = closeIcon;
    this.logo = logo;
    this.starIcon = starIcon;
    this.arrowIcon = arrowIcon;
    this.spinnerFrame = spinnerFrame;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the linear layout passed as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
