/*
 * Binds the fragment_mechanic_word_search layout, whose root is a ScrollView, to typed fields: an
 * inner ScrollView, a title, a flow of options, a custom WordSearchView grid and the
 * ConstraintLayout around it. inflate creates the tree and hands the root to bind. bind finds each
 * child by id and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * casts the root to ScrollView and builds the binding. bind's lookup order follows the
 * constructor's parameters, not the field order.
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

import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binding class for the Word Search screen layout.
 */
public final class FragmentMechanicWordSearchBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootScroll;

    // The word search grid
    @NonNull
    public final WordSearchView wordsGrid;

    @NonNull
    public final FlowLayout optionsFlowLayout;

    @NonNull
    public final ConstraintLayout wordsGridContainer;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ScrollView contentScroll;

    /**
     * Arguments are matched by position, and their order differs from the field order. rootScroll
     * and contentScroll are both ScrollViews, so swapping them compiles and stores each in the
     * other's field.
     */
    public FragmentMechanicWordSearchBinding(
            @NonNull ScrollView rootScroll,
            @NonNull FlowLayout optionsFlowLayout,
            @NonNull ScrollView contentScroll,
            @NonNull TextView textTitle,
            @NonNull WordSearchView wordsGrid,
            @NonNull ConstraintLayout wordsGridContainer) {
        this.rootScroll = rootScroll;
        this.optionsFlowLayout = optionsFlowLayout;
        this.contentScroll = contentScroll;
        this.textTitle = textTitle;
        this.wordsGrid = wordsGrid;
        this.wordsGridContainer = wordsGridContainer;
    }

    /**
     * Returns the ScrollView passed first, never contentScroll.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootScroll;
    }

  @NonNull
  public static FragmentMechanicWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicWordSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; when attachToParent is true the root is added to parent before bind,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_mechanic_word_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicWordSearchBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.options_flow_layout;
      FlowLayout optionsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsFlowLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      // Only descendants of rootView are searched, so content_scroll must be a view other than the
      // root ScrollView, which comes only from the cast below.
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.words_grid;
      // WordSearchView is a project view class; a view of another class under words_grid throws
      // ClassCastException at this assignment.
      WordSearchView wordsGrid = ViewBindings.findChildViewById(rootView, id);
      if (wordsGrid == null) {
        break missingId;
      }

      id = R.id.words_grid_container;
      // words_grid_container is checked after the grid itself, so a tree missing both reports
      // words_grid.
      ConstraintLayout wordsGridContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordsGridContainer == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order, with the cast root first and
      // contentScroll third.
      return new FragmentMechanicWordSearchBinding((ScrollView) rootView, optionsFlowLayout, contentScroll, textTitle, wordsGrid, wordsGridContainer);
    }
    // Reached only by a break, with id naming the failed lookup; a missing text_title, for
    // example, puts its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
