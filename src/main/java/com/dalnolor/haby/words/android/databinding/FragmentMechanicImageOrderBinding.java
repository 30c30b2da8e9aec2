/*
 * Gives typed access to eleven child views of a LinearLayout-rooted layout: a title and a
 * condition text, left and right option frames with their texts, answer and option rows, a title
 * frame, and a zoomed image with its frame. bind looks each one up by id beneath the given root,
 * in field order. It stops at the first view that is absent and throws a NullPointerException
 * naming it. Otherwise it casts the root to LinearLayout and fills the constructor. No inflate
 * method exists, so the root view must come from the caller.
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
import androidx.viewbinding.ViewBinding;

public final class FragmentMechanicImageOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textCondition;

  @NonNull
  public final FrameLayout layoutLeftOptionContainer;

  @NonNull
  public final TextView textLeftOption;

  @NonNull
  public final FrameLayout layoutRightOptionContainer;

  @NonNull
  public final TextView textRightOption;

  @NonNull
  public final LinearLayout answersContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final FrameLayout containerTextTitle;

  @NonNull
  public final FrameLayout containerImageZoomed;

  @NonNull
  public final ImageView imageZoomed;

  /**
   * Eleven views follow the root by position, and several share a class: four TextViews, four
   * FrameLayouts and two LinearLayouts besides the root. Misordered arguments therefore still
   * compile and land in the wrong fields.
   */
  public FragmentMechanicImageOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textTitle,
      @NonNull TextView textCondition,
      @NonNull FrameLayout layoutLeftOptionContainer,
      @NonNull TextView textLeftOption,
      @NonNull FrameLayout layoutRightOptionContainer,
      @NonNull TextView textRightOption,
      @NonNull LinearLayout answersContainer,
      @NonNull LinearLayout optionsContainer,
      @NonNull FrameLayout containerTextTitle,
      @NonNull FrameLayout containerImageZoomed,
      @NonNull ImageView imageZoomed) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.textCondition = textCondition;
    this.layoutLeftOptionContainer = layoutLeftOptionContainer;
    this.textLeftOption = textLeftOption;
    this.layoutRightOptionContainer = layoutRightOptionContainer;
    this.textRightOption = textRightOption;
    this.answersContainer = answersContainer;
    this.optionsContainer = optionsContainer;
    this.containerTextTitle = containerTextTitle;
    this.containerImageZoomed = containerImageZoomed;
    this.imageZoomed = imageZoomed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind cast and stored, so no further cast is needed.
    return rootView;
  }

  @NonNull
  public static FragmentMechanicImageOrderBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.text_title;
      // Lookups run in field order, so when several views are missing the message names the
      // earliest one, starting with text_title.
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_condition;
      TextView textCondition = ViewBindings.findChildViewById(rootView, id);
      if (textCondition == null) {
        break missingId;
      }

      id = R.id.layout_left_option_container;
      // Each option frame is checked before its text, so a layout lacking both left views reports
      // layout_left_option_container.
      FrameLayout layoutLeftOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeftOptionContainer == null) {
        break missingId;
      }

      id = R.id.text_left_option;
      TextView textLeftOption = ViewBindings.findChildViewById(rootView, id);
      if (textLeftOption == null) {
        break missingId;
      }

      id = R.id.layout_right_option_container;
      FrameLayout layoutRightOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightOptionContainer == null) {
        break missingId;
      }

      id = R.id.text_right_option;
      TextView textRightOption = ViewBindings.findChildViewById(rootView, id);
      if (textRightOption == null) {
        break missingId;
      }

      id = R.id.answers_container;
      LinearLayout answersContainer = ViewBindings.findChildViewById(rootView, id);
      if (answersContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.container_text_title;
      // container_text_title is looked up on its own after text_title; every search starts from
      // rootView, so bind does not check that one sits inside the other.
      FrameLayout containerTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTextTitle == null) {
        break missingId;
      }

      id = R.id.container_image_zoomed;
      FrameLayout containerImageZoomed = ViewBindings.findChildViewById(rootView, id);
      if (containerImageZoomed == null) {
        break missingId;
      }

      id = R.id.image_zoomed;
      // image_zoomed is the last check, so reaching the return means all eleven views were found.
      ImageView imageZoomed = ViewBindings.findChildViewById(rootView, id);
      if (imageZoomed == null) {
        break missingId;
      }
      // The root is cast last; a root that is not a LinearLayout throws ClassCastException only
      // after every child lookup succeeded.
      return new FragmentMechanicImageOrderBinding((LinearLayout) rootView, textTitle, textCondition, layoutLeftOptionContainer, textLeftOption, layoutRightOptionContainer, textRightOption, answersContainer, optionsContainer, containerTextTitle, containerImageZoomed, imageZoomed);
    }
    // id still holds the lookup that broke out, so the message names exactly one view, the first
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
