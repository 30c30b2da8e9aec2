/*
 * Holds typed references to the views of the lesson host layout: the root frame plus eight
 * children looked up by id. Both inflate methods inflate that layout and pass it to bind. bind
 * searches the children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. Only when all eight are found does bind cast the root to
 * FrameLayout and pass everything to the constructor, whose argument order must match the field
 * order.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.NonSwipeableViewPager;

/**
 * Views of a screen with a toolBar, tabLayout, a viewPager and three buttons, all under one frame root.
 */
public final class FragmentLessonHostBinding
    implements ViewBinding {
  /**
   * This field is filled with the view handed to bind, cast to FrameLayout, and not with one found
   * by id.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * buttonNext, buttonPlay and buttonPlayReady share one type, so the compiler cannot catch two of
   * them swapped in the constructor; only their position tells them apart.
   */
  @NonNull
  public final CustomButton buttonNext;

  @NonNull
  public final CustomButton buttonPlay;

  @NonNull
  public final CustomButton buttonPlayReady;

  @NonNull
  public final LinearLayout layoutButtonsContainer;

  @NonNull
  public final FrameLayout constraintLayoutTab;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomToolbar toolBar;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Each argument is kept as passed. Nothing here connects the tabLayout to the viewPager, so any link
   * between them has to be made by the caller.
   */
  public FragmentLessonHostBinding(@NonNull FrameLayout rootView, @NonNull CustomButton buttonNext,
      @NonNull CustomButton buttonPlay, @NonNull CustomButton buttonPlayReady,
      @NonNull LinearLayout layoutButtonsContainer, @NonNull FrameLayout constraintLayoutTab, @NonNull TabLayout tabLayout,
      @NonNull CustomToolbar toolBar, @NonNull NonSwipeableViewPager viewPager) {
    this.root = rootView;
    this.buttonNext = buttonNext;
    this.buttonPlay = buttonPlay;
    this.buttonPlayReady = buttonPlayReady;
    this.layoutButtonsContainer = layoutButtonsContainer;
    this.constraintLayoutTab = constraintLayoutTab;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  /**
   * Returns the outer frame, not the inner constraintLayoutTab or layoutButtonsContainer layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLessonHostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built from any container, and the returned
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while attaching is
    // left to the step below. The returned view is therefore always this layout's root.
    View root = inflater.inflate(R.layout.fragment_lesson_host, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. The view is added before bind
      // checks it, so an incomplete layout still ends up in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonHostBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // For example, if button_next and button_play are present but button_play_ready is missing,
      // the block is left with id equal to R.id.button_play_ready and the five later lookups are
      // skipped.
      id = R.id.button_next;
      CustomButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_play;
      CustomButton buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_play_ready;
      CustomButton buttonPlayReady = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayReady == null) {
        break missingId;
      }

      id = R.id.layout_buttons_container;
      LinearLayout layoutButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsContainer == null) {
        break missingId;
      }

      id = R.id.constraint_layout_tab;
      FrameLayout constraintLayoutTab = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutTab == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result is cast to the Material TabLayout when it is assigned, so a view of another
      // class under tab_layout throws ClassCastException instead of taking the break path.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CustomToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // This line is reached only after every lookup succeeded. The explicit cast means a root
      // that is not a FrameLayout throws ClassCastException here.
      return new FragmentLessonHostBinding((FrameLayout) rootView, buttonNext, buttonPlay, buttonPlayReady, layoutButtonsContainer, constraintLayoutTab, tabLayout, toolBar, viewPager);
    }
    // id still holds the lookup that failed, so the resource name in the message points to one
    // view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
