/*
 * Holds the root ConstraintLayout of a left-side dialogue line together with its image, its name
 * text and its message text, so callers can set each of them directly.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textDialogueName;

  @NonNull
  public final TextView text;

  /**
   * Only the constructor fills the fields; this class has no bind method, so whoever creates it
   * must find all four views first.
   */
  public DialogLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView textDialogueName,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.textDialogueName = textDialogueName;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
