/*
 * Builds the binding for the check_list_item layout: inflate creates the view tree, and bind looks
 * up six children by id in order and wraps them with the frame root. The first id not found ends
 * the lookups and becomes the NullPointerException message. A layout missing several ids therefore
 * reports only the earliest one in bind's order.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * An info shadowMessage: a linear layout button with an icon, a shadow layout and three text views under
 * a frame root.
 */
public final class CheckListItemBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShadowLayout shadowMessage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textTitle;

  /**
   * titleText, textDescription and textTitle are all TextView, so only their position in the argument list
   * decides which field each one fills.
   */
  public CheckListItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout button,
      @NonNull ImageView icon, @NonNull ShadowLayout shadowMessage, @NonNull TextView titleText,
      @NonNull TextView textDescription, @NonNull TextView textTitle) {
    this.root = rootView;
    this.button = button;
    this.icon = icon;
    this.shadowMessage = shadowMessage;
    this.titleText = titleText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static CheckListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here so inflate returns the new root rather than the parent, which
    // bind needs. A non-null parent still supplies layout params for the root, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.check_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckListItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shadow_message;
      ShadowLayout shadowMessage = ViewBindings.findChildViewById(rootView, id);
      if (shadowMessage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Reached only when all six lookups returned a view; a root of another type fails the
      // FrameLayout cast.
      return new CheckListItemBinding((FrameLayout) rootView, button, icon, shadowMessage, titleText, textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
