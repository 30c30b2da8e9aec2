/*
 * Binds the fragment_checklist layout: a FrameLayout root with a CustomButton, an inner
 * FrameLayout, a RecyclerView and a title TextView. inflate creates the views and hands the root
 * to bind. bind finds the four children by id and wraps them, or throws NullPointerException
 * naming the first one absent. The binding only holds references; it sets no listeners or data.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Root and frame are both FrameLayout; getRoot returns the one passed first to the constructor.
 */
public final class FragmentChecklistBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recyclerKeyFacts;

    @NonNull
    public final TextView textTitle;

    public FragmentChecklistBinding(
            @NonNull FrameLayout root,
            @NonNull CustomButton button,
            @NonNull FrameLayout frame,
            @NonNull RecyclerView recyclerKeyFacts,
            @NonNull TextView textTitle
    ) {
        this.root = root;
        this.button = button;
        this.frame = frame;
        this.recyclerKeyFacts = recyclerKeyFacts;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the view is added after inflation by
   * addView.
   */
  @NonNull
  public static FragmentChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from that
    // parent while still returning the root itself for bind.
    View root = inflater.inflate(R.layout.fragment_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Example: with button found and frame missing, the remaining lookups are skipped and the
      // message names id/frame.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.recycler_key_facts;
      RecyclerView recyclerKeyFacts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerKeyFacts == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // All four lookups succeeded, so only the root cast to FrameLayout can still fail here, with
      // ClassCastException.
      return new FragmentChecklistBinding((FrameLayout) rootView, button, frame, recyclerKeyFacts, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
