/*
 * Holds typed references to the views of the mechanic host layout: a toolbar, a scroll view, a
 * ShadowLayout, a MechanicResultBar and two frames under a FrameLayout root. Both inflate methods
 * inflate the layout and pass it to bind. bind looks up the six children by id in a fixed order
 * and throws a NullPointerException naming the first id it cannot find. Only a complete set
 * reaches the constructor.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for a resultBar screen: a toolbar, scrollable content and a MechanicResultBar, wrapped in a
 * ShadowLayout.
 */
public final class FragmentMechanicHostBinding implements ViewBinding {
    /**
     * This field holds the view handed to bind, cast to FrameLayout, and not one found by id.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout mechanicContainer;

    @NonNull
    public final FrameLayout heightHolder;

    @NonNull
    public final MechanicResultBar resultBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShadowLayout shadow;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * rootView, mechanicContainer and heightHolder are three adjacent FrameLayouts. The compiler
     * accepts them in any order, so callers must pass them exactly as declared.
     */
    public FragmentMechanicHostBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout mechanicContainer,
        @NonNull FrameLayout heightHolder,
        @NonNull MechanicResultBar resultBar,
        @NonNull ScrollView scrollView,
        @NonNull ShadowLayout shadow,
        @NonNull CustomToolbar toolbar
    ) {
        this.rootView = rootView;
        this.mechanicContainer = mechanicContainer;
        this.heightHolder = heightHolder;
        this.resultBar = resultBar;
        this.scrollView = scrollView;
        this.shadow = shadow;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentMechanicHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies the root's layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mechanic_host, parent, false);
    if (attachToParent) {
      // This call throws NullPointerException if attachToParent is true while parent is null. The
      // view is added before bind checks any child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicHostBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // For example, if mechanic_container is present but height_holder is missing, id stays at
      // R.id.height_holder, and result_bar, scroll_view, shadow and toolbar are never looked up.
      id = R.id.mechanic_container;
      FrameLayout mechanicContainer = ViewBindings.findChildViewById(rootView, id);
      if (mechanicContainer == null) {
        break missingId;
      }

      id = R.id.height_holder;
      FrameLayout heightHolder = ViewBindings.findChildViewById(rootView, id);
      if (heightHolder == null) {
        break missingId;
      }

      id = R.id.result_bar;
      MechanicResultBar resultBar = ViewBindings.findChildViewById(rootView, id);
      if (resultBar == null) {
        break missingId;
      }

      // FragmentMechanicColumnsBinding uses the scroll_view id as well, but each bind searches
      // only under the root it is given, so the two layouts' views never mix.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root is cast directly, so a root that is not a FrameLayout throws ClassCastException
      // here.
      return new FragmentMechanicHostBinding((FrameLayout) rootView, mechanicContainer, heightHolder, resultBar, scrollView, shadow, toolbar);
    }
    // id still holds the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
