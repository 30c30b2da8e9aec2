/*
 * Gives typed access to the suggest_topic_section layout: inflate builds it and hands it to bind,
 * which finds the suggest_section ImageView below the root and returns a binding holding both.
 * bind alone works on a view inflated elsewhere, as long as its root is a ConstraintLayout and the
 * image is present; otherwise it throws.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The only bound child is suggestSection, inside the ConstraintLayout root that getRoot returns.
 */
public final class SuggestTopicSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView suggestSection;

    public SuggestTopicSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView suggestSection
    ) {
        this.rootView = rootView;
        this.suggestSection = suggestSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static SuggestTopicSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestTopicSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while keeping attach false gives the root layout params from that container
    // without adding it. The addView below attaches it only when asked, and parent cannot be null
    // then.
    View root = inflater.inflate(R.layout.suggest_topic_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestTopicSectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.suggest_section;
      ImageView suggestSection = ViewBindings.findChildViewById(rootView, id);
      if (suggestSection == null) {
        break missingId;
      }
      return new SuggestTopicSectionBinding((ConstraintLayout) rootView, suggestSection);
    }
    // Here the message can only ever name suggest_section, the single id this block looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
