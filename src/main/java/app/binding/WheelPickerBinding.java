/*
 * Holds a constraint-layout root with a CustomButton and two WheelPicker views. The constructor
 * stores them as given and getRoot returns the root, so callers read both pickers and handle the
 * button directly.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class WheelPickerBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final WheelPicker firstPicker;

  @NonNull
  public final WheelPicker secondPicker;

  /**
   * firstPicker and secondPicker share one type, so their order in the call alone sets which field
   * gets which picker.
   */
  public WheelPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton confirmButton, @NonNull WheelPicker firstPicker,
      @NonNull WheelPicker secondPicker) {
    this.root = rootView;
    this.confirmButton = confirmButton;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
