package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * Binds a form of four CustomInputView fields plus a submit button. The root is the ScrollView
 * itself, so getRoot() returns a scrolling container.
 */
public final class ScrollInputFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CustomInputView firstInput;

  @NonNull
  public final CustomInputView secondInput;

  @NonNull
  public final CustomInputView thirdInput;

  @NonNull
  public final CustomInputView fourthInput;

  /**
   * The four inputs share a type and are matched by position only. Passing them out of order
   * compiles but binds the wrong fields.
   */
  public ScrollInputFormBinding(@NonNull ScrollView scrollView, @NonNull CustomButton submitButton,
      @NonNull CustomInputView firstInput, @NonNull CustomInputView secondInput,
      @NonNull CustomInputView thirdInput, @NonNull CustomInputView fourthInput) {
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }
}
