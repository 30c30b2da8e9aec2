package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnodex.R;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * An icon with a number and a label over a frame root. The layout's shadow view is checked by
 * bind but is not kept as a field.
 */
public final class ImageTitlesBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardText;

  public ImageTitlesBinding(@NonNull FrameLayout rootView, @NonNull ImageView cardIcon,
      @NonNull TextView cardNumber, @NonNull TextView cardText) {
    this.root = rootView;
    this.cardIcon = cardIcon;
    this.cardNumber = cardNumber;
    this.cardText = cardText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Lookups run in order: cardIcon, shadow, cardNumber, cardText. When several are missing, the
   * error names the first of them.
   */
  @NonNull
  public static ImageTitlesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // This id comes from the imported R class while the other three are literal values; all four
      // must match ids in the inflated layout.
      id = R.id.image;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      // The shadow view is only required to be present.
      id = 2131363103;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = 2131363216;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = 2131363218;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all four lookups
      // have passed.
      return new ImageTitlesBinding((FrameLayout) rootView, cardIcon, cardNumber, cardText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
