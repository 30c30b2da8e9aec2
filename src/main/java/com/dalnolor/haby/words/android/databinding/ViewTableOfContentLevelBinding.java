/*
 * Binds a LinearLayout root and eight children, from the button frame and level texts to a
 * progress bar, arrow, divider and a RecyclerView. It works on a view the caller has already
 * inflated, since only bind is offered. bind looks the ids up in a fixed order and stops at the
 * first one missing with a NullPointerException naming it; a root of any other type fails the
 * LinearLayout cast.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewTableOfContentLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout button;

  @NonNull
  public final TextView levelNumber;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final TextView lessonsText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView arrow;

  /**
   * divider is a plain View, so any widget type under the divider id satisfies this binding.
   */
  @NonNull
  public final View divider;

  /**
   * recyclerView is only stored here; its adapter and layout manager are left for the caller to
   * set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The eight child parameters follow the root in field order; levelNumber, levelTitle and
   * lessonsText are all TextViews, so swapping any two of them still compiles.
   */
  public ViewTableOfContentLevelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout button,
      @NonNull TextView levelNumber,
      @NonNull TextView levelTitle,
      @NonNull TextView lessonsText,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView arrow,
      @NonNull View divider,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.levelNumber = levelNumber;
    this.levelTitle = levelTitle;
    this.lessonsText = lessonsText;
    this.progressBar = progressBar;
    this.arrow = arrow;
    this.divider = divider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returning LinearLayout instead of View lets callers add or inspect children of the private
    // root without a cast.
    return rootView;
  }

  @NonNull
  public static ViewTableOfContentLevelBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.level_number;
      TextView levelNumber = ViewBindings.findChildViewById(rootView, id);
      if (levelNumber == null) {
        break missingId;
      }

      id = R.id.level_title;
      TextView levelTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTitle == null) {
        break missingId;
      }

      id = R.id.lessons_text;
      TextView lessonsText = ViewBindings.findChildViewById(rootView, id);
      if (lessonsText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Example: if only arrow and recycler_view are missing, the five lookups before this one
      // pass and the exception names arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new ViewTableOfContentLevelBinding((LinearLayout) rootView, button, levelNumber, levelTitle, lessonsText, progressBar, arrow, divider, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
