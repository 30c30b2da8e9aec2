/*
 * inflate creates the fragment_intentions tree and hands it to bind, which finds action_button and
 * then item_recycler_view by id and wraps them with the ConstraintLayout root. A missing child
 * stops bind with a NullPointerException naming that child, so no binding is ever built with an
 * absent view.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binds a layout with a ConstraintLayout root, one CustomButton and one RecyclerView. The
 * references are final and fixed at construction.
 */
public final class FragmentIntentionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final RecyclerView itemRecyclerView;

  /**
   * The three parameter types all differ, so a misordered call fails to compile.
   */
  public FragmentIntentionsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomButton actionButton, @NonNull RecyclerView itemRecyclerView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.itemRecyclerView = itemRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentIntentionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_intentions, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntentionsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.item_recycler_view;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentIntentionsBinding((ConstraintLayout) rootView, actionButton, itemRecyclerView);
    }
    // If action_button is absent, the lookups stop there: item_recycler_view is never checked and
    // the message names action_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
