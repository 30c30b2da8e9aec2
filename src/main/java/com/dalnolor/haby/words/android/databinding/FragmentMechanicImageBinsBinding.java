/*
 * Holds typed references to the views of the fragment_mechanic_image_bins layout, so callers never
 * look views up by id themselves. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each required child by id in a fixed order and turns the circular_timer view
 * into a nested CircularSeekBarBinding. Only then does it cast the root to ConstraintLayout and
 * call the constructor. A missing child stops the search at that view and raises a
 * NullPointerException naming its resource id, so bind returns no binding with a null field.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMechanicImageBinsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    /**
     * circularTimer is a nested CircularSeekBarBinding, not a View. Its views are reached through its
     * own fields or circularTimer.getRoot().
     */
    @NonNull
    public final CircularSeekBarBinding circularTimer;

    @NonNull
    public final FrameLayout fallingItemsLayer;

    @NonNull
    public final LinearLayout frontLayer;

    @NonNull
    public final LinearLayout resultLayer;

    @NonNull
    public final LinearLayout top;

    /**
     * frontLayer, resultLayer and top are LinearLayouts; the bins in frontLayer share its width by
     * weight.
     */
    public FragmentMechanicImageBinsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container,
        @NonNull View divider,
        @NonNull CircularSeekBarBinding circularTimer,
        @NonNull FrameLayout fallingItemsLayer,
        @NonNull LinearLayout frontLayer,
        @NonNull LinearLayout resultLayer,
        @NonNull LinearLayout top
    ) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.circularTimer = circularTimer;
        this.fallingItemsLayer = fallingItemsLayer;
        this.frontLayer = frontLayer;
        this.resultLayer = resultLayer;
        this.top = top;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The ConstraintLayout root is returned as a plain View; callers needing ConstraintLayout
        // methods can read the public rootView field instead.
        return this.rootView;
    }

  @NonNull
  public static FragmentMechanicImageBinsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicImageBinsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout
    // params; attaching happens below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mechanic_image_bins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported only once the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicImageBinsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView and is cast to LinearLayout on
      // assignment, so a view of another class under this id throws ClassCastException rather than
      // breaking out.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.circular_timer;
      View circularTimerView = ViewBindings.findChildViewById(rootView, id);
      if (circularTimerView == null) {
        break missingId;
      }
      // The timer is bound as soon as its view is found, before falling_items_layer is checked, so
      // an exception from this nested bind leaves the method ahead of any later missing view.
      CircularSeekBarBinding circularTimer = CircularSeekBarBinding.bind(circularTimerView);

      id = R.id.falling_items_layer;
      FrameLayout fallingItemsLayer = ViewBindings.findChildViewById(rootView, id);
      if (fallingItemsLayer == null) {
        break missingId;
      }

      id = R.id.front_layer;
      LinearLayout frontLayer = ViewBindings.findChildViewById(rootView, id);
      if (frontLayer == null) {
        break missingId;
      }

      id = R.id.result_layer;
      LinearLayout resultLayer = ViewBindings.findChildViewById(rootView, id);
      if (resultLayer == null) {
        break missingId;
      }

      id = R.id.top;
      LinearLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The root cast comes after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once all seven children were found.
      return new FragmentMechanicImageBinsBinding((ConstraintLayout) rootView, container, divider, circularTimer, fallingItemsLayer, frontLayer, resultLayer, top);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, a
    // missing divider puts the resource name of R.id.divider into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
