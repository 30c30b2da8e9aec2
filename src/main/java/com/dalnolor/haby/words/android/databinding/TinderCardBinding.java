/*
 * Holds a FrameLayout root with three required children, card_layout, image_card and text_title,
 * which bind finds in that order on a view the caller has inflated, since this class has no
 * inflate method. A failed lookup throws a NullPointerException naming the first id not found, and
 * a root of another type fails the cast.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TinderCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final TextView textTitle;

  /**
   * rootView and cardLayout are both FrameLayouts, so the compiler cannot catch the two being
   * passed in the wrong order.
   */
  public TinderCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardLayout,
      @NonNull ImageView imageCard,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardLayout = cardLayout;
    this.imageCard = imageCard;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout return type narrows the interface's View, so callers reach the private root
    // without casting.
    return rootView;
  }

  @NonNull
  public static TinderCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.card_layout;
      FrameLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      return new TinderCardBinding((FrameLayout) rootView, cardLayout, imageCard, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
