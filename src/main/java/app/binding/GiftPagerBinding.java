package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.NonSwipeableViewPager;
import com.dalnolor.haby.words.android.presentation.profile.lottery.GiftView;

/**
 * Holds the views of a gift screen, with a GiftView and a pager, rooted at a FrameLayout.
 */
public final class GiftPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final GiftView giftView;

  @NonNull
  public final ImageView imageView41;

  @NonNull
  public final ImageView imageView42;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final NonSwipeableViewPager pagerView;

  /**
   * rootView, frame1 and frame2 are all FrameLayout, and the image and text parameters come in
   * same-typed pairs. Argument order alone decides which field each view fills.
   */
  public GiftPagerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearLayout3, @NonNull FrameLayout frame1,
      @NonNull FrameLayout frame2, @NonNull GiftView giftView, @NonNull ImageView imageView41,
      @NonNull ImageView imageView42, @NonNull TextView textView38, @NonNull TextView textView59,
      @NonNull NonSwipeableViewPager pagerView) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.frame1 = frame1;
    this.frame2 = frame2;
    this.giftView = giftView;
    this.imageView41 = imageView41;
    this.imageView42 = imageView42;
    this.textView38 = textView38;
    this.textView59 = textView59;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout root, not the pager.
    return rootView;
  }
}
