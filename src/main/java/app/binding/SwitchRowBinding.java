/*
 * Holds references to a LinearLayout row with two icons, a SwitchButton and a label, and returns
 * the row from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView label;

  /**
   * Stores each argument without checks. ivEmail and ivPhone are both ImageView, so passing them
   * in the wrong order compiles but swaps which field holds which icon.
   */
  public SwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEmail, @NonNull ImageView ivPhone,
      @NonNull SwitchButton switchButton, @NonNull TextView label) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.switchButton = switchButton;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
