/*
 * Holds the views of one subscription item: a FrameLayout root, an inner FrameLayout named button,
 * an image, and three text views for the title, description and discount.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * button is a FrameLayout, not a Button, so click handling is set on it like on any other View.
   */
  @NonNull
  public final FrameLayout button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView title;

  public ItemSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout button,
      @NonNull ImageView image,
      @NonNull TextView textDescription,
      @NonNull TextView textDiscount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
    this.textDescription = textDescription;
    this.textDiscount = textDiscount;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
