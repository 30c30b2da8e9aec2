/*
 * Binds a layout with a ConstraintLayout root to typed fields for two FlowLayouts, two
 * FrameLayouts and a condition text. Its inflate overloads read the fragment_sentence_gap
 * resource. bind searches that tree for each id in field order and throws a NullPointerException
 * with the first absent id's name. Otherwise it casts the root and calls the constructor. The
 * object only stores references, so it stays tied to the views of the tree it was built from.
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

import com.nex3z.flowlayout.FlowLayout;

/**
 * References are final and fixed at construction.
 */
public final class FragmentMechanicSentenceGapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FlowLayout sentenceFlowLayout;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FrameLayout dividersContainer;

    @NonNull
    public final FlowLayout optionsFlowLayout;

    @NonNull
    public final TextView conditionTextView;

    /**
     * sentenceFlowLayout and optionsFlowLayout share a type, as do contentContainer and dividersContainer. Argument order is
     * the only thing linking each one to its field.
     */
    public FragmentMechanicSentenceGapBinding(
            @NonNull ConstraintLayout root,
            @NonNull FlowLayout sentenceFlowLayout,
            @NonNull FrameLayout contentContainer,
            @NonNull FrameLayout dividersContainer,
            @NonNull FlowLayout optionsFlowLayout,
            @NonNull TextView conditionTextView
    ) {
        this.root = root;
        this.sentenceFlowLayout = sentenceFlowLayout;
        this.contentContainer = contentContainer;
        this.dividersContainer = dividersContainer;
        this.optionsFlowLayout = optionsFlowLayout;
        this.conditionTextView = conditionTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns root typed as View; the public root field gives the same object with its
        // ConstraintLayout type.
        return root;
    }

  @NonNull
  public static FragmentMechanicSentenceGapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicSentenceGapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Reads fragment_sentence_gap; bind below accepts any tree that holds these five ids with
    // matching view classes.
    View root = inflater.inflate(R.layout.fragment_sentence_gap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicSentenceGapBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.sentence_flow_layout;
      // Each lookup is stored in a typed local, so an id bound to a view of another class throws
      // ClassCastException at that assignment instead of breaking out.
      FlowLayout sentenceFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (sentenceFlowLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dividers_container;
      FrameLayout dividersContainer = ViewBindings.findChildViewById(rootView, id);
      if (dividersContainer == null) {
        break missingId;
      }

      id = R.id.options_flow_layout;
      // options_flow_layout is checked after both frames, so a tree missing it and
      // condition_text_view reports options_flow_layout.
      FlowLayout optionsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlowLayout == null) {
        break missingId;
      }

      id = R.id.condition_text_view;
      TextView conditionTextView = ViewBindings.findChildViewById(rootView, id);
      if (conditionTextView == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all five children were found.
      return new FragmentMechanicSentenceGapBinding((ConstraintLayout) rootView, sentenceFlowLayout, contentContainer, dividersContainer, optionsFlowLayout, conditionTextView);
    }
    // id names the lookup that broke out; a missing condition_text_view, for example, yields its
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
