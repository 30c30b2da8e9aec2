/*
 * Holds typed references to the views of the appearing capture layout, including a nested binding
 * for the timer's included layout. inflate inflates the layout and passes it to bind. bind finds
 * six children by id in order, wraps the timer's view in its own binding, and throws a
 * NullPointerException naming the first id it cannot find. Only a full set of lookups reaches the
 * constructor, which stores each argument as given.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import app.binding.CircularSeekBarBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * A capture screen with captureCounterLayout and captureResultLayout layouts, a nested circularTimer binding, two frames and a textItemResult
 * view under a constraint layout root.
 */
public final class FragmentMechanicAppearingCaptureBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The lookup result is cast to this custom layout type when it is assigned, so a view of another
   * class under capture_counter_layout throws ClassCastException instead of counting as missing.
   */
  @NonNull
  public final CaptureCounterLayout captureCounterLayout;

  @NonNull
  public final CaptureResultLayout captureResultLayout;

  /**
   * This field is a nested binding, not a view; reach its views through circularTimer.getRoot() or its
   * own fields.
   */
  @NonNull
  public final CircularSeekBarBinding circularTimer;

  @NonNull
  public final FrameLayout itemsContainer;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView textItemResult;

  public FragmentMechanicAppearingCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureCounterLayout captureCounterLayout, @NonNull CaptureResultLayout captureResultLayout,
      @NonNull CircularSeekBarBinding circularTimer, @NonNull FrameLayout itemsContainer,
      @NonNull FrameLayout frameTwo, @NonNull TextView textItemResult) {
    this.root = rootView;
    this.captureCounterLayout = captureCounterLayout;
    this.captureResultLayout = captureResultLayout;
    this.circularTimer = circularTimer;
    this.itemsContainer = itemsContainer;
    this.frameTwo = frameTwo;
    this.textItemResult = textItemResult;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMechanicAppearingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from no container, and the returned view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicAppearingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to build the root's layout params; attaching waits for the step below,
    // so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.fragment_mechanic_appearing_capture, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the view is added before bind has
      // checked any child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicAppearingCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // For example, if capture_counter_layout and capture_result_layout are found but
      // circular_timer is not, id is R.id.circular_timer at the break, and items_container,
      // frame_two and text_item_result are never looked up.
      id = R.id.capture_counter_layout;
      CaptureCounterLayout captureCounterLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureCounterLayout == null) {
        break missingId;
      }

      id = R.id.capture_result_layout;
      CaptureResultLayout captureResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureResultLayout == null) {
        break missingId;
      }

      id = R.id.circular_timer;
      // This lookup returns a plain View because the typed fields live in the nested binding. The
      // null check covers only the root of the included layout.
      View circularTimerView = ViewBindings.findChildViewById(rootView, id);
      if (circularTimerView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so if a later view is missing, its
      // result is dropped when the exception is thrown.
      CircularSeekBarBinding circularTimer = CircularSeekBarBinding.bind(circularTimerView);

      id = R.id.items_container;
      FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.id.text_item_result;
      TextView textItemResult = ViewBindings.findChildViewById(rootView, id);
      if (textItemResult == null) {
        break missingId;
      }
      // The root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentMechanicAppearingCaptureBinding((ConstraintLayout) rootView, captureCounterLayout, captureResultLayout, circularTimer, itemsContainer, frameTwo, textItemResult);
    }
    // id still holds the failed lookup, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
