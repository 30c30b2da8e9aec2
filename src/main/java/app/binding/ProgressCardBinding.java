/*
 * Holds a linear-layout root and sixteen child views: frames, icons, a progress bar and two texts.
 * The constructor stores each argument in the field of the same name, and getRoot returns the
 * root. Nothing here looks views up or checks that they belong to the root, so whoever builds the
 * binding supplies every view.
 */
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
 * A card under a linear layout root: eight frames, three icons, a imageCondition, a spinner frame with a
 * progressBar bar, and a title and subtitle.
 */
public final class ProgressCardBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Seven frames follow. They share the FrameLayout type with the container fields below, so only
   * their names tell them apart.
   */
  @NonNull
  public final FrameLayout buttonBack;

  @NonNull
  public final FrameLayout buttonClose;

  @NonNull
  public final FrameLayout buttonCondition;

  @NonNull
  public final FrameLayout buttonFontSize;

  @NonNull
  public final FrameLayout buttonInfo;

  @NonNull
  public final FrameLayout buttonLogout;

  @NonNull
  public final FrameLayout buttonSkip;

  @NonNull
  public final FrameLayout containerOnBoardingStep;

  /**
   * imageCondition is a plain ImageView, while the other three icons are AppCompatImageView, so
   * the constructor's argument types differ at that slot.
   */
  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final ImageView imageCondition;

  @NonNull
  public final AppCompatImageView imageFontSize;

  @NonNull
  public final AppCompatImageView imageInfo;

  @NonNull
  public final FrameLayout layoutTextTitleContainer;

  /**
   * This is the framework ProgressBar, not the RoundedProgressBar used elsewhere in this package.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textOnBoardingStep;

  @NonNull
  public final TextView textTitle;

  /**
   * All nine FrameLayout arguments, layoutTextTitleContainer included, share one type, as do the three
   * AppCompatImageView icons and the two texts. A shift in argument order still compiles and binds
   * the wrong views.
   */
  public ProgressCardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout buttonBack,
      @NonNull FrameLayout buttonClose, @NonNull FrameLayout buttonCondition,
      @NonNull FrameLayout buttonFontSize, @NonNull FrameLayout buttonInfo,
      @NonNull FrameLayout buttonLogout, @NonNull FrameLayout buttonSkip,
      @NonNull FrameLayout containerOnBoardingStep, @NonNull AppCompatImageView imageClose,
      @NonNull ImageView imageCondition, @NonNull AppCompatImageView imageFontSize,
      @NonNull AppCompatImageView imageInfo, @NonNull FrameLayout layoutTextTitleContainer,
      @NonNull ProgressBar progressBar, @NonNull TextView textOnBoardingStep, @NonNull TextView textTitle) {
    // The assignments follow the parameter order, so a new view needs a parameter, a field and an
    // assignment added together.
    this.root = rootView;
    this.buttonBack = buttonBack;
    this.buttonClose = buttonClose;
    this.buttonCondition = buttonCondition;
    this.buttonFontSize = buttonFontSize;
    this.buttonInfo = buttonInfo;
    this.buttonLogout = buttonLogout;
    this.buttonSkip = buttonSkip;
    this.containerOnBoardingStep = containerOnBoardingStep;
    this.imageClose = imageClose;
    this.imageCondition = imageCondition;
    this.imageFontSize = imageFontSize;
    this.imageInfo = imageInfo;
    this.layoutTextTitleContainer = layoutTextTitleContainer;
    this.progressBar = progressBar;
    this.textOnBoardingStep = textOnBoardingStep;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
