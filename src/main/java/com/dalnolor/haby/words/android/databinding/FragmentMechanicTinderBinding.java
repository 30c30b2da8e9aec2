/*
 * Holds typed references to the views under a ConstraintLayout root: a card stack, left and right
 * texts and button frames, an answer state row with its image and text, a result text, and back
 * and replay images. bind is the only static factory. It searches beneath a root the caller
 * supplies for each of eleven ids, in field order, and throws a NullPointerException naming the
 * first one missing. Otherwise it casts the root and passes everything to the constructor.
 * rootView is private and reachable only through getRoot.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class FragmentMechanicTinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardStackView cardStackView;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final FrameLayout buttonLeft;

  @NonNull
  public final FrameLayout buttonRight;

  @NonNull
  public final LinearLayout layoutAnswerState;

  @NonNull
  public final ImageView imageState;

  @NonNull
  public final TextView textAnswerState;

  @NonNull
  public final TextView textResult;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageReplay;

  /**
   * Arguments bind by position, and several share a class: four TextViews, two FrameLayouts and
   * three ImageViews. Swapped arguments therefore compile and fill the wrong fields.
   */
  public FragmentMechanicTinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardStackView cardStackView,
      @NonNull TextView textLeft,
      @NonNull TextView textRight,
      @NonNull FrameLayout buttonLeft,
      @NonNull FrameLayout buttonRight,
      @NonNull LinearLayout layoutAnswerState,
      @NonNull ImageView imageState,
      @NonNull TextView textAnswerState,
      @NonNull TextView textResult,
      @NonNull ImageView imageBack,
      @NonNull ImageView imageReplay) {
    this.rootView = rootView;
    this.cardStackView = cardStackView;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.layoutAnswerState = layoutAnswerState;
    this.imageState = imageState;
    this.textAnswerState = textAnswerState;
    this.textResult = textResult;
    this.imageBack = imageBack;
    this.imageReplay = imageReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root already typed as ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMechanicTinderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.card_stack_view;
      // The CardStackView from the cardstackview library is checked first, so its absence is
      // reported before any other missing view.
      CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
      if (cardStackView == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.button_left;
      // The button frames are checked left before right, after both texts; a tree missing
      // text_right and button_left reports text_right.
      FrameLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_right;
      FrameLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.layout_answer_state;
      LinearLayout layoutAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerState == null) {
        break missingId;
      }

      id = R.id.image_state;
      // image_state and text_answer_state are searched from rootView, separately from
      // layout_answer_state, so bind does not check that they sit inside that row.
      ImageView imageState = ViewBindings.findChildViewById(rootView, id);
      if (imageState == null) {
        break missingId;
      }

      id = R.id.text_answer_state;
      TextView textAnswerState = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerState == null) {
        break missingId;
      }

      id = R.id.text_result;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_replay;
      // image_replay is the last check; reaching the return means all eleven ids matched views of
      // the expected classes.
      ImageView imageReplay = ViewBindings.findChildViewById(rootView, id);
      if (imageReplay == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after every lookup succeeded.
      return new FragmentMechanicTinderBinding((ConstraintLayout) rootView, cardStackView, textLeft, textRight, buttonLeft, buttonRight, layoutAnswerState, imageState, textAnswerState, textResult, imageBack, imageReplay);
    }
    // id still holds the lookup that broke out, so the message names one view, the earliest
    // missing in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
