/*
 * Holds ten view references for a home layout whose root is a FrameLayout, each set once by the
 * constructor and read through public final fields; getRoot hands back the root frame.
 */
package com.dalnolor.haby.words.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.NonSwipeableViewPager;
import com.dalnolor.haby.words.android.presentation.profile.lottery.GiftView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textDiscoverButton;

  @NonNull
  public final TextView textProfileButton;

  @NonNull
  public final NonSwipeableViewPager pager;

  /**
   * Arguments are stored in field order. frame1 and frame2 share FrameLayout with rootView,
   * imageOne and imageTwo share ImageView, and the two text buttons share TextView, so swapping
   * neighbours within any of these groups compiles and stores a view under the wrong field.
   */
  public FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linear, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull GiftView giftView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull TextView textDiscoverButton, @NonNull TextView textProfileButton,
      @NonNull NonSwipeableViewPager pager) {
    this.rootView = rootView;
    this.linear = linear;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.giftView = giftView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textDiscoverButton = textDiscoverButton;
    this.textProfileButton = textProfileButton;
    this.pager = pager;
  }

  /**
   * Returns rootView, the first argument, not frame1 or frame2, which are FrameLayouts too.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
