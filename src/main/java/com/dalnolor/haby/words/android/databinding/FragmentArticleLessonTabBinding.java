/*
 * Binds the fragment_article_lesson_tab layout: a ConstraintLayout root holding a TheoryTypesView,
 * a ScrollView and a TextView. Both inflate and bind end by returning a binding from bind. bind
 * looks up each child by id and throws NullPointerException naming the first one missing.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * Fields are final, so these views stay tied to this root for the binding's life.
 */
public final class FragmentArticleLessonTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TheoryTypesView theoryTypes;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text;

    public FragmentArticleLessonTabBinding(
            @NonNull ConstraintLayout root,
            @NonNull TheoryTypesView theoryTypes,
            @NonNull ScrollView scrollView,
            @NonNull TextView text
    ) {
        this.root = root;
        this.theoryTypes = theoryTypes;
        this.scrollView = scrollView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentArticleLessonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added to parent after inflation, so parent must then be
   * non-null.
   */
  @NonNull
  public static FragmentArticleLessonTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root take layout params built for that parent, while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.fragment_article_lesson_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleLessonTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups run in this order, so when more than one id is missing the error names
      // theory_types before scroll_view and text.
      id = R.id.theory_types;
      TheoryTypesView theoryTypes = ViewBindings.findChildViewById(rootView, id);
      if (theoryTypes == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout; any other root type throws ClassCastException even
      // after every child was found.
      return new FragmentArticleLessonTabBinding((ConstraintLayout) rootView, theoryTypes, scrollView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
