/*
 * Connects the lesson_topics_type layout to code: inflate creates the view tree and hands it to
 * bind, which finds theory_types_container and wraps it with the root in a new binding. bind can
 * also be called on a view inflated elsewhere. A missing child ends in a NullPointerException
 * naming that id, and a root that is not a LinearLayout fails the cast.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * A linear layout root holding one theoryTypesContainer layout; children added to theoryTypesContainer later are not tracked here.
 */
public final class LessonTopicsTypeBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FlowLayout theoryTypesContainer;

  public LessonTopicsTypeBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout theoryTypesContainer) {
    this.root = rootView;
    this.theoryTypesContainer = theoryTypesContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LessonTopicsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonTopicsTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is passed as false so the inflater only uses parent to build layout params
    // for the root; attaching happens just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.lesson_topics_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonTopicsTypeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.theory_types_container;
      FlowLayout theoryTypesContainer = ViewBindings.findChildViewById(rootView, id);
      if (theoryTypesContainer == null) {
        break missingId;
      }
      return new LessonTopicsTypeBinding((LinearLayout) rootView, theoryTypesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
