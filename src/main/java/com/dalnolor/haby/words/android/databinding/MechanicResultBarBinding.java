/*
 * Builds a typed holder for the views of the mechanic_result_bar layout. inflate creates the view
 * tree without attaching it, attaches it by hand if asked, and passes it to bind. bind looks up
 * four required child views by id and wraps them, with the root, in a holder whose fields are set
 * once in the constructor. A missing view ends in a NullPointerException naming its id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding class providing access to the views of a layout with a shadowed actionButton.
 */
public final class MechanicResultBarBinding implements ViewBinding {

    // Root layout of the XML
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout backgroundPanel;

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final FrameLayout buttonFlag;

    @NonNull
    public final TextView textTitle;

    public MechanicResultBarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout backgroundPanel,
            @NonNull CustomButton actionButton,
            @NonNull FrameLayout buttonFlag,
            @NonNull TextView textTitle
    ) {
        this.rootView = rootView;
        this.backgroundPanel = backgroundPanel;
        this.actionButton = actionButton;
        this.buttonFlag = buttonFlag;
        this.textTitle = textTitle;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root ConstraintLayout
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout, not backgroundPanel or buttonFlag.
        return rootView;
    }

  @NonNull
  public static MechanicResultBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MechanicResultBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here so that inflate returns the layout's own root rather than the
    // parent, which is what bind must search; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.mechanic_result_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MechanicResultBarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, the first one in this
      // sequence is the one reported.
      id = R.id.background_panel;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ShadowLayout backgroundPanel = ViewBindings.findChildViewById(rootView, id);
      if (backgroundPanel == null) {
        break missingId;
      }

      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button_flag;
      FrameLayout buttonFlag = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlag == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MechanicResultBarBinding((ConstraintLayout) rootView, backgroundPanel, actionButton, buttonFlag, textTitle);
    }
    // getResourceName gives the full name of the missing id, package included.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
