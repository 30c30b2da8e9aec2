/*
 * Wraps one inflated fragment_dialogue_lesson_tab layout and exposes its views as final fields.
 * Callers either use inflate, which builds the view tree and forwards it to bind, or pass a tree
 * built elsewhere straight to bind. bind looks up each required child by id in a fixed order, then
 * either constructs the binding around the cast root or throws NullPointerException naming the
 * first absent id.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * root and scrollView are both NestedScrollView; getRoot returns the first constructor argument,
 * root.
 */
public final class FragmentDialogueLessonTabBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final TheoryTypesView theoryTypes;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout column;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * A swapped root and scrollView compiles, and getRoot then hands back the footer scroll
     * instead.
     */
    public FragmentDialogueLessonTabBinding(
            @NonNull NestedScrollView root,
            @NonNull TheoryTypesView theoryTypes,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout column,
            @NonNull NestedScrollView scrollView
    ) {
        this.root = root;
        this.theoryTypes = theoryTypes;
        this.recyclerView = recyclerView;
        this.column = column;
        this.scrollView = scrollView;
    }

    /**
     * Returns the same instance on each call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentDialogueLessonTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root has no container to build its layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogueLessonTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent
    // without adding the root to it; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.fragment_dialogue_lesson_tab, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogueLessonTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups run in constructor order, so when several views are absent the error names
      // theory_types before recycler_view, and so on.
      id = R.id.theory_types;
      TheoryTypesView theoryTypes = ViewBindings.findChildViewById(rootView, id);
      if (theoryTypes == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.column;
      LinearLayout column = ViewBindings.findChildViewById(rootView, id);
      if (column == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentDialogueLessonTabBinding((NestedScrollView) rootView, theoryTypes, recyclerView, column, scrollView);
    }
    // getResourceName gives the package:id/entry form, so a missing theory_types yields a message
    // ending in id/theory_types.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
