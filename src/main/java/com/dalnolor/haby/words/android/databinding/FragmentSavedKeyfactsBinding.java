/*
 * Binds the fragment_saved_keyfacts layout, whose FrameLayout root holds a logo image, a header
 * frame, a streak view, a practice-session view, a RecyclerView, a SwipeRefreshLayout and a
 * ConstraintLayout named layoutNoWords. inflate builds the view tree and passes the root to bind.
 * bind resolves the seven children by id one after another and, once all are found, casts the root
 * and builds the binding. A missing child ends the lookups at once with a NullPointerException
 * naming that id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView;
import com.dalnolor.haby.words.android.presentation.custom.PracticeSessionView;

/**
 * Binds the home dashboard. The root is rootFrame, not refreshLayout or layoutNoWords, so
 * getRoot() returns the outer FrameLayout.
 */
public final class FragmentSavedKeyfactsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout layoutNoWords;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final ActiveDayStreakView streakView;

  @NonNull
  public final PracticeSessionView practiceSessionView;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * rootFrame and headerFrame are both FrameLayout and matched by position. Exchanging them
   * compiles but makes getRoot() return the header.
   */
  public FragmentSavedKeyfactsBinding(@NonNull FrameLayout rootFrame, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout layoutNoWords, @NonNull FrameLayout headerFrame,
      @NonNull ActiveDayStreakView streakView,
      @NonNull PracticeSessionView practiceSessionView, @NonNull RecyclerView itemRecyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootFrame = rootFrame;
    this.logoImage = logoImage;
    this.layoutNoWords = layoutNoWords;
    this.headerFrame = headerFrame;
    this.streakView = streakView;
    this.practiceSessionView = practiceSessionView;
    this.itemRecyclerView = itemRecyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * The return type is narrowed to FrameLayout rather than View, so callers get rootFrame without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentSavedKeyfactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedKeyfactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // the layout root that bind expects. addView runs only for attachToParent true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saved_keyfacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavedKeyfactsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // This lookup order decides which id is reported when several views are missing. With both
      // streak_view and refresh_layout absent, the message names streak_view, because the block is
      // left at the first null.
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.layout_no_words;
      ConstraintLayout layoutNoWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWords == null) {
        break missingId;
      }

      id = R.id.header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.streak_view;
      ActiveDayStreakView streakView = ViewBindings.findChildViewById(rootView, id);
      if (streakView == null) {
        break missingId;
      }

      id = R.id.practice_session_view;
      PracticeSessionView practiceSessionView = ViewBindings.findChildViewById(rootView, id);
      if (practiceSessionView == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      // Runs only after all seven children are found. The FrameLayout cast comes last, so a root
      // of another type throws ClassCastException only when every child exists.
      return new FragmentSavedKeyfactsBinding((FrameLayout) rootView, logoImage, layoutNoWords, headerFrame, streakView, practiceSessionView, itemRecyclerView, refreshLayout);
    }
    // The id still names the failed lookup. getResourceName expands it to package:id/name, so the
    // message shows for example layout_no_words rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
