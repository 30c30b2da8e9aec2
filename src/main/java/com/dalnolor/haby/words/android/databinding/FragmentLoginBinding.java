/*
 * Holds references to the views of a form layout inside a ScrollView: a title, three buttons and
 * two input fields. The constructor sets each once, and callers read them through public final
 * fields.
 */
package com.dalnolor.haby.words.android.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

public final class FragmentLoginBinding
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
  public final CustomInputView inputEmailAddress;

  @NonNull
  public final CustomInputView inputPassword;

  /**
   * The three CustomButtons are adjacent arguments of one type, and so are the two
   * CustomInputViews. Swapping buttonOne and buttonThree, or the email and password inputs,
   * compiles and stores them under the wrong fields.
   */
  public FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull TextView title,
      @NonNull CustomButton buttonOne, @NonNull CustomButton buttonTwo,
      @NonNull CustomButton buttonThree, @NonNull CustomInputView inputEmailAddress,
      @NonNull CustomInputView inputPassword) {
    this.root = rootView;
    this.title = title;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.inputEmailAddress = inputEmailAddress;
    this.inputPassword = inputPassword;
  }

  /**
   * Returns root, the field that holds the constructor's rootView argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
