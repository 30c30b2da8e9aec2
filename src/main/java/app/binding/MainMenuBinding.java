package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binds the main menu layout. All fields are final references fixed at construction.
 */
public final class MainMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final CustomButton thirdButton;

  @NonNull
  public final CustomButton fourthButton;

  @NonNull
  public final LinearLayout topLinearLayout;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * This is a nested binding rather than a view. Its views are reached as streakBinding.firstText
   * and streakBinding.secondText.
   */
  @NonNull
  public final LinearTextBinding streakBinding;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  /**
   * There are thirteen positional parameters, several sharing a type: four buttons, three frames
   * and three texts. A reordered call still compiles, so keep the order in step with the fields.
   */
  public MainMenuBinding(@NonNull FrameLayout rootFrame, @NonNull CustomButton firstButton,
      @NonNull CustomButton secondButton, @NonNull CustomButton thirdButton,
      @NonNull CustomButton fourthButton, @NonNull LinearLayout topLinearLayout,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull LinearTextBinding streakBinding, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull LinearLayout bottomLinearLayout) {
    this.rootFrame = rootFrame;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.topLinearLayout = topLinearLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.streakBinding = streakBinding;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.bottomLinearLayout = bottomLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
