/*
 * Binds the fragment_mechanic_image_text_gap layout: a ConstraintLayout root holding two
 * LinearLayout columns and two FrameLayouts, one for an image and one for connectors. The inflate
 * overloads create the layout and pass its root to bind. bind searches the root's descendants for
 * each id and either builds the binding or throws a NullPointerException naming the first id not
 * found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentMechanicImageTextGapBinding implements ViewBinding {
    /**
     * Public and typed ConstraintLayout, while getRoot hands out the same object typed as View.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout answersColumn;

    @NonNull
    public final FrameLayout connectorsContainer;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final LinearLayout optionsColumn;

    /**
     * answersColumn and optionsColumn share a type, as do connectorsContainer and imageContainer, so swapping either pair
     * still compiles.
     */
    public FragmentMechanicImageTextGapBinding(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout answersColumn,
            @NonNull FrameLayout connectorsContainer,
            @NonNull FrameLayout imageContainer,
            @NonNull LinearLayout optionsColumn
    ) {
        this.root = root;
        this.answersColumn = answersColumn;
        this.connectorsContainer = connectorsContainer;
        this.imageContainer = imageContainer;
        this.optionsColumn = optionsColumn;
    }

    /**
     * Returns the ConstraintLayout root typed as View, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentMechanicImageTextGapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicImageTextGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and attached by hand only when asked; passing parent still
    // lets the inflater build layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_mechanic_image_text_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicImageTextGapBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.answers_column;
      // The columns and frames are checked in constructor order, so the first null decides which
      // id the error reports.
      LinearLayout answersColumn = ViewBindings.findChildViewById(rootView, id);
      if (answersColumn == null) {
        break missingId;
      }

      id = R.id.connectors_container;
      FrameLayout connectorsContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectorsContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.options_column;
      LinearLayout optionsColumn = ViewBindings.findChildViewById(rootView, id);
      if (optionsColumn == null) {
        break missingId;
      }
      // The root is cast only after all four children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentMechanicImageTextGapBinding((ConstraintLayout) rootView, answersColumn, connectorsContainer, imageContainer, optionsColumn);
    }
    // Read only after a break, so id is always assigned; for example, a missing image_container
    // yields its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
