/*
 * Binds a frame layout to its three text views, found by id, so callers can use them as fields
 * instead of repeated lookups. bind checks for each child in turn and builds the binding only when
 * all three exist. The constructor just stores the views it is given, and getRoot returns the
 * frame that bind received.
 */
package com.dalnolor.haby.words.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnolor.haby.words.android.R;

/**
 * The frame_text layout: a label between a left and a right circle, attached to a frame.
 */
public final class FrameTextBinding implements ViewBinding {
  /**
   * The frame given to bind, reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView circleLeft;

  @NonNull
  public final TextView circleRight;

  @NonNull
  public final TextView textLabel;

  /**
   * Stores the views unchecked; bind is the path that confirms each one exists.
   */
  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull TextView circleLeft,
      @NonNull TextView circleRight, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.circleLeft = circleLeft;
    this.circleRight = circleRight;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookup order decides which id is reported: if circle_left and text_label are both absent,
      // the message names circle_left.
      id = R.id.circle_left;
      TextView circleLeft = ViewBindings.findChildViewById(rootView, id);
      if (circleLeft == null) {
        break missingId;
      }
      id = R.id.circle_right;
      TextView circleRight = ViewBindings.findChildViewById(rootView, id);
      if (circleRight == null) {
        break missingId;
      }
      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }
      // The root must be a FrameLayout; any other view type fails this cast even after all three
      // children are found.
      return new FrameTextBinding((FrameLayout) rootView, circleLeft, circleRight, textLabel);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure throws rather than returning null, so a caller never gets a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
