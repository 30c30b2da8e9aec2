package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * An icon, a flow layout, a frame and a text view under a constraint layout root.
 */
public final class FlowCardBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FlowLayout flow;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView text;

  public FlowCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull FlowLayout flow, @NonNull FrameLayout frame, @NonNull TextView text) {
    this.root = rootView;
    this.icon = icon;
    this.flow = flow;
    this.frame = frame;
    this.text = text;
  }

  /**
   * Returns the constraint layout passed as rootView, not the inner frame.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
