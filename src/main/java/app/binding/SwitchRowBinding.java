package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds a row of a SwitchButton, a label and two icons, rooted at a LinearLayout.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView switchIconLeft;

  @NonNull
  public final ImageView switchIconRight;

  @NonNull
  public final SwitchButton switchView;

  @NonNull
  public final TextView textView72;

  /**
   * Both icon parameters are ImageView, so passing them in the wrong order compiles without error.
   */
  public SwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView switchIconLeft, @NonNull ImageView switchIconRight,
      @NonNull SwitchButton switchView, @NonNull TextView textView72) {
    this.rootView = rootView;
    this.switchIconLeft = switchIconLeft;
    this.switchIconRight = switchIconRight;
    this.switchView = switchView;
    this.textView72 = textView72;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
