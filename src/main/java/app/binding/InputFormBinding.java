package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * A scrolling form with a title, two custom input views and three custom buttons.
 */
public final class InputFormBinding
    implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomButton buttonOne;

  @NonNull
  public final CustomButton buttonTwo;

  @NonNull
  public final CustomButton buttonThree;

  @NonNull
  public final CustomInputView inputFirst;

  @NonNull
  public final CustomInputView inputSecond;

  /**
   * The three buttons share one type and the two inputs share another, so only argument position
   * tells them apart; keep the order matching the field names.
   */
  public InputFormBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull CustomButton buttonOne, @NonNull CustomButton buttonTwo,
      @NonNull CustomButton buttonThree, @NonNull CustomInputView inputFirst,
      @NonNull CustomInputView inputSecond) {
    this.root = rootView;
    this.title = title;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
