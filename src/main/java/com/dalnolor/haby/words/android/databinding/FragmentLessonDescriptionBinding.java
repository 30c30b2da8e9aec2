/*
 * Holds typed references to the views of the lesson description layout, made either by inflating
 * that layout or by binding a view tree that is already inflated. Both inflate methods end in
 * bind. bind looks up eleven child views by resource id in a fixed order and passes them, with the
 * cast root, to the constructor. The first lookup that returns null ends the search with a
 * NullPointerException that names that id, so bind returns a binding only after all eleven lookups
 * succeed. The fields are final, so an instance never changes after it is built.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binds the exercise detail layout: three FrameLayouts, two images, two ShadowLayouts, two
 * CustomRecyclerViews, a FlowLayout, a button and a title.
 */
public final class FragmentLessonDescriptionBinding implements ViewBinding {
  /**
   * This is the view handed to bind itself, cast to FrameLayout, and not a child found by id.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ShadowLayout layoutTableOfContent;

  @NonNull
  public final ShadowLayout layoutTags;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final CustomRecyclerView recyclerKeyFacts;

  @NonNull
  public final CustomRecyclerView secondRecyclerView;

  @NonNull
  public final FlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Twelve positional parameters with repeated types. rootFrame must come first because getRoot()
   * returns it, and each same-typed pair is bound by position alone.
   */
  public FragmentLessonDescriptionBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame,
      @NonNull CustomButton actionButton, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ShadowLayout layoutTableOfContent,
      @NonNull ShadowLayout layoutTags, @NonNull FrameLayout headerFrame,
      @NonNull CustomRecyclerView recyclerKeyFacts, @NonNull CustomRecyclerView secondRecyclerView,
      @NonNull FlowLayout tagFlowLayout, @NonNull TextView titleText) {
    // Arguments are stored without any checks, so the @NonNull promise rests on the caller. bind
    // keeps it by calling this constructor only after every lookup has succeeded.
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.layoutTableOfContent = layoutTableOfContent;
    this.layoutTags = layoutTags;
    this.headerFrame = headerFrame;
    this.recyclerKeyFacts = recyclerKeyFacts;
    this.secondRecyclerView = secondRecyclerView;
    this.tagFlowLayout = tagFlowLayout;
    this.titleText = titleText;
  }

  /**
   * Returns rootFrame. contentFrame and headerFrame are also FrameLayout but are never returned
   * here.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentLessonDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params for the root, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Attaching is done by hand below, so the returned view is always the layout's own root and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_lesson_description, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs after the view is attached, so a layout that lacks a view is still added to the
    // parent before the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentLessonDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups run in this fixed order. For example, if content_frame and action_button are found
      // but first_image is not, id is left at R.id.first_image, the block is left, and the last
      // eight views are never searched.
      id = R.id.content_frame;
      // The lookup's result is cast to the declared type when it is assigned, so a view of another
      // class under this id throws ClassCastException instead of counting as missing.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.layout_table_of_content;
      ShadowLayout layoutTableOfContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableOfContent == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      ShadowLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.header_frame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.recycler_key_facts;
      CustomRecyclerView recyclerKeyFacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeyFacts == null) {
        break missingId;
      }

      id = R.id.second_recycler_view;
      CustomRecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      FlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast directly and never looked up. A root that is not a FrameLayout throws
      // ClassCastException here, even after all eleven children were found.
      return new FragmentLessonDescriptionBinding((FrameLayout) rootView, contentFrame, actionButton, firstImage, secondImage, layoutTableOfContent, layoutTags, headerFrame, recyclerKeyFacts, secondRecyclerView, tagFlowLayout, titleText);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name, so the message names exactly one view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers who want to recover must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
