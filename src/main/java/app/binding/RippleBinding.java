/*
 * Holds a frame root, a RippleBackground and a text view. The constructor stores all three and
 * getRoot returns the frame, leaving any ripple animation to the caller through ripple.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.skyfishjy.library.RippleBackground;

public final class RippleBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RippleBackground ripple;

  @NonNull
  public final TextView text;

  public RippleBinding(@NonNull FrameLayout rootView, @NonNull RippleBackground ripple,
      @NonNull TextView text) {
    this.root = rootView;
    this.ripple = ripple;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
