/*
 * Binds one key fact row: a LinearLayout root holding an icon, a text view, a share frame and a
 * save icon. bind looks the four children up by id in order and throws a NullPointerException
 * naming the first one absent; otherwise it builds the binding.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class KeyFactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final FrameLayout openButton;

  @NonNull
  public final ImageView saveIcon;

  public KeyFactItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageIcon,
      @NonNull TextView text,
      @NonNull FrameLayout openButton,
      @NonNull ImageView saveIcon) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.text = text;
    this.openButton = openButton;
    this.saveIcon = saveIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyFactItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The view found under R.id.buttonShare is stored in the field openButton, so code reaches
      // it through this binding as openButton.
      id = R.id.buttonShare;
      FrameLayout openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // Likewise, R.id.buttonSave is held as saveIcon and must be an ImageView, or the assignment
      // throws ClassCastException.
      id = R.id.buttonSave;
      ImageView saveIcon = ViewBindings.findChildViewById(rootView, id);
      if (saveIcon == null) {
        break missingId;
      }
      // The root must be a LinearLayout; the cast runs only after all four children are found.
      return new KeyFactItemBinding((LinearLayout) rootView, imageIcon, text, openButton, saveIcon);
    }
    // For example, with buttonShare absent, id here is R.id.buttonShare and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
