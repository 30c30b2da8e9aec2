package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;

/**
 * Holds the views of a panel rooted at a FrameLayout, with a recycler, a scroll container and a
 * progress wheel.
 */
public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ConstraintLayout mainSwitchContainer;

  @NonNull
  public final TextView mainSwitchLabel;

  @NonNull
  public final ImageView mainSwitchSpark;

  @NonNull
  public final CircularProgressIndicator progressWheel;

  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  /**
   * Stores references unchecked. rootView and frame2 are both FrameLayout, and mainSwitchLabel,
   * textView3 and textView34 are all TextView, so a swapped argument compiles and binds the wrong
   * view to the field.
   */
  public RecyclerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame2, @NonNull CustomButton button, @NonNull ImageView imageView31,
      @NonNull ConstraintLayout mainSwitchContainer, @NonNull TextView mainSwitchLabel,
      @NonNull ImageView mainSwitchSpark, @NonNull CircularProgressIndicator progressWheel,
      @NonNull CustomRecyclerView recycler, @NonNull ScrollView scrollContainer,
      @NonNull TextView textView3, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.frame2 = frame2;
    this.button = button;
    this.imageView31 = imageView31;
    this.mainSwitchContainer = mainSwitchContainer;
    this.mainSwitchLabel = mainSwitchLabel;
    this.mainSwitchSpark = mainSwitchSpark;
    this.progressWheel = progressWheel;
    this.recycler = recycler;
    this.scrollContainer = scrollContainer;
    this.textView3 = textView3;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
