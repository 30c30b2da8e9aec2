/*
 * Holds a frame root and one text label. The constructor stores both, getRoot returns the frame,
 * and callers attach the root and write text through label.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLabelBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView label;

  public FrameLabelBinding(@NonNull FrameLayout rootView, @NonNull TextView label) {
    this.root = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
