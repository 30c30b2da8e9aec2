/*
 * Binds the fragment_mechanic_roaming_capture layout, whose root is a FrameLayout, to typed
 * fields: two custom capture layouts, a timer wrapped in its own binding, three FrameLayouts and a
 * result text. inflate creates the view tree and bind walks it, finding each id beneath the root
 * in order. A missing id stops the walk and throws a NullPointerException carrying that id's
 * resource name. The timer's view is found here, but CircularSeekBarBinding.bind handles what lies
 * inside it, and it runs midway through the sequence.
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
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * Mixes direct view references with a nested binding, circularTimer, whose views are reached
 * through that object.
 */
public final class FragmentMechanicRoamingCaptureBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CaptureCounterLayout captureCounterLayout;

    @NonNull
    public final CaptureResultLayout captureResultLayout;

    @NonNull
    public final CircularSeekBarBinding circularTimer;

    @NonNull
    public final FrameLayout itemsContainer;

    @NonNull
    public final FrameLayout layoutCounter;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final TextView textItemResult;

    /**
     * itemsContainer, layoutCounter and frameThree are all FrameLayout, and so is root. Their positional
     * order must match the fields, because a mismatch still compiles.
     */
    public FragmentMechanicRoamingCaptureBinding(
            @NonNull FrameLayout root,
            @NonNull CaptureCounterLayout captureCounterLayout,
            @NonNull CaptureResultLayout captureResultLayout,
            @NonNull CircularSeekBarBinding circularTimer,
            @NonNull FrameLayout itemsContainer,
            @NonNull FrameLayout layoutCounter,
            @NonNull FrameLayout frameThree,
            @NonNull TextView textItemResult
    ) {
        this.root = root;
        this.captureCounterLayout = captureCounterLayout;
        this.captureResultLayout = captureResultLayout;
        this.circularTimer = circularTimer;
        this.itemsContainer = itemsContainer;
        this.layoutCounter = layoutCounter;
        this.frameThree = frameThree;
        this.textItemResult = textItemResult;
    }

    /**
     * Always returns the root frame that was given.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentMechanicRoamingCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicRoamingCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mechanic_roaming_capture, parent, false);
    // attachToParent true needs a non-null parent; the root is added after inflation and before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicRoamingCaptureBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.capture_counter_layout;
      // CaptureCounterLayout is found like any view; if the id names a view of another class, the
      // generic result fails its cast here with ClassCastException.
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
      // The timer is looked up as a plain View because only the nested binding is stored; this
      // View is not kept in a field of its own.
      View circularTimerView = ViewBindings.findChildViewById(rootView, id);
      if (circularTimerView == null) {
        break missingId;
      }
      // Bound before items_container is checked, so an exception from the nested bind surfaces
      // ahead of any later missing view.
      CircularSeekBarBinding circularTimer = CircularSeekBarBinding.bind(circularTimerView);

      id = R.id.items_container;
      FrameLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.layout_counter;
      FrameLayout layoutCounter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounter == null) {
        break missingId;
      }

      id = R.id.frame_three;
      // frame_three is looked up like its two FrameLayout siblings; since all three share a class,
      // bind cannot tell if their ids were swapped in the layout.
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.text_item_result;
      TextView textItemResult = ViewBindings.findChildViewById(rootView, id);
      if (textItemResult == null) {
        break missingId;
      }
      // The root is cast to FrameLayout only after all seven lookups; a root of another class
      // throws ClassCastException here.
      return new FragmentMechanicRoamingCaptureBinding((FrameLayout) rootView, captureCounterLayout, captureResultLayout, circularTimer, itemsContainer, layoutCounter, frameThree, textItemResult);
    }
    // id still holds the failed lookup, so, for example, a missing text_item_result is named in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
