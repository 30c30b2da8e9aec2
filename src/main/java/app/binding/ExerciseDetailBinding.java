package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binds the exercise detail layout: three FrameLayouts, two images, two ShadowLayouts, two
 * CustomRecyclerViews, a FlowLayout, a button and a title.
 */
public final class ExerciseDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShadowLayout firstShadowLayout;

  @NonNull
  public final ShadowLayout secondShadowLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final CustomRecyclerView firstRecyclerView;

  @NonNull
  public final CustomRecyclerView secondRecyclerView;

  @NonNull
  public final FlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Twelve positional parameters with repeated types. rootFrame must come first because getRoot()
   * returns it, and each same-typed pair is bound by position alone.
   */
  public ExerciseDetailBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame,
      @NonNull CustomButton actionButton, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ShadowLayout firstShadowLayout,
      @NonNull ShadowLayout secondShadowLayout, @NonNull FrameLayout headerFrame,
      @NonNull CustomRecyclerView firstRecyclerView, @NonNull CustomRecyclerView secondRecyclerView,
      @NonNull FlowLayout tagFlowLayout, @NonNull TextView titleText) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstShadowLayout = firstShadowLayout;
    this.secondShadowLayout = secondShadowLayout;
    this.headerFrame = headerFrame;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
  }

  /**
   * Returns rootFrame. contentFrame and headerFrame are also FrameLayout but are never returned
   * here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
