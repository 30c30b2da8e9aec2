/*
 * Wraps a ConstraintLayout holding two images, image and imageCoin, and one text view, each
 * exposed as a final field set once by the constructor; it performs no lookup itself, and getRoot
 * returns the root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class GiftCoinViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final TextView text;

  public GiftCoinViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull ImageView imageCoin,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.imageCoin = imageCoin;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
