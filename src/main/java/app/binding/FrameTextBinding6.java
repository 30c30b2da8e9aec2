/*
 * Holds an outer frame, an inner frame and one message text, stored as passed. getRoot returns the
 * outer frame, and the inner contentFrame is reachable only as a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding6 implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView messageText;

  public FrameTextBinding6(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame,
      @NonNull TextView messageText) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
