/*
 * Holds eleven view references for a layout with four ShadowLayout bubbles, three triangle images,
 * a middle area and a welcome message. The constructor sets each public final field once, and
 * getRoot returns the root ConstraintLayout.
 */
package com.dalnolor.haby.words.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

public final class FragmentOnBoardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowLayout bubble1;

  @NonNull
  public final ShadowLayout bubble2;

  @NonNull
  public final ShadowLayout bubble3;

  @NonNull
  public final ShadowLayout bubble4;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ImageView imageBubble1Triangle;

  @NonNull
  public final ImageView imageBubble2Triangle;

  @NonNull
  public final ImageView imageBubble3Triangle;

  @NonNull
  public final ImageView imageHabyMessage;

  @NonNull
  public final ConstraintLayout welcomeMessage;

  /**
   * Arguments follow field order. The four ShadowLayouts, the three ConstraintLayouts (rootLayout,
   * middleLayout, welcomeMessage) and the four ImageViews each share a type, so a swap within a
   * group compiles and stores the wrong view.
   */
  public FragmentOnBoardingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShadowLayout bubble1, @NonNull ShadowLayout bubble2,
      @NonNull ShadowLayout bubble3, @NonNull ShadowLayout bubble4,
      @NonNull ConstraintLayout middleLayout, @NonNull ImageView imageBubble1Triangle,
      @NonNull ImageView imageBubble2Triangle, @NonNull ImageView imageBubble3Triangle, @NonNull ImageView imageHabyMessage,
      @NonNull ConstraintLayout welcomeMessage) {
    this.rootLayout = rootLayout;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.bubble4 = bubble4;
    this.middleLayout = middleLayout;
    this.imageBubble1Triangle = imageBubble1Triangle;
    this.imageBubble2Triangle = imageBubble2Triangle;
    this.imageBubble3Triangle = imageBubble3Triangle;
    this.imageHabyMessage = imageHabyMessage;
    this.welcomeMessage = welcomeMessage;
  }

  /**
   * Returns rootLayout, the first argument, not middleLayout or welcomeMessage, which are
   * ConstraintLayouts too.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
