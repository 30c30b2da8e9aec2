/*
 * Connects the view_table_of_content_lesson layout to its views: inflate builds the tree and
 * passes it to bind. bind finds six children one after another and hands them, with the root cast
 * to ConstraintLayout, to the constructor. The order of lookups decides which id an error reports,
 * and the constructor receives the views in the order the fields are declared. bind also works on
 * a view inflated elsewhere that has the same ids.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list row with a title and subtitle, a leading imageComplete, an options imageComplete and an action
 * image.
 */
public final class ViewTableOfContentLessonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    public final ImageView imageComplete;

    /**
     * divider is typed FrameLayout here, so the layout's divider element has to be a FrameLayout
     * or a subclass, or assigning the lookup result in bind fails with a ClassCastException.
     */
    @NonNull
    public final FrameLayout divider;

    @NonNull
    public final ImageView imageHighlight;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    /**
     * imageArrow is an ImageView, not a Button, like imageComplete and imageHighlight. The compiler cannot
     * tell these three apart, so their positions must not be swapped.
     */
    public ViewTableOfContentLessonBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageArrow,
        @NonNull ImageView imageComplete,
        @NonNull FrameLayout divider,
        @NonNull ImageView imageHighlight,
        @NonNull TextView textSubtitle,
        @NonNull TextView textTitle
    ) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageComplete = imageComplete;
        this.divider = divider;
        this.imageHighlight = imageHighlight;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewTableOfContentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes from the XML are not turned into layout params,
    // so the row takes its params from whatever container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableOfContentLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is only consulted for layout params here; the row is added below when attachToParent
    // is true, and parent must not be null then.
    View root = inflater.inflate(R.layout.view_table_of_content_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableOfContentLessonBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_complete;
      ImageView imageComplete = ViewBindings.findChildViewById(rootView, id);
      if (imageComplete == null) {
        break missingId;
      }

      // Example: if divider and text_title are both absent, image_arrow and image_complete
      // succeed, this lookup breaks out, and the message names divider, never text_title.
      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_highlight;
      ImageView imageHighlight = ViewBindings.findChildViewById(rootView, id);
      if (imageHighlight == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      return new ViewTableOfContentLessonBinding((ConstraintLayout) rootView, imageArrow, imageComplete, divider, imageHighlight, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
