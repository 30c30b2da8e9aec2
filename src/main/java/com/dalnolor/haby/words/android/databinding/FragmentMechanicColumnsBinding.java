/*
 * Holds typed references to the views of the two-column layout: two LinearLayout columns, a frame
 * container, a border image, a scroll view and a condition text under a ConstraintLayout root.
 * Both inflate methods inflate the layout and pass it to bind. bind looks up the six children by
 * id in a fixed order and throws a NullPointerException naming the first id it cannot find. Only a
 * complete set reaches the constructor, which stores each argument as given.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Here optionsColumn is a LinearLayout, and the ScrollView is scrollView. Go by the declared
 * type, not the name.
 */
public final class FragmentMechanicColumnsBinding implements ViewBinding {
    /**
     * This holds the view handed to bind, cast to ConstraintLayout. It is the only field not found
     * by id.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout answersColumn;

    @NonNull
    public final FrameLayout columnsContainer;

    @NonNull
    public final ImageView imageCorrectResultBorder;

    @NonNull
    public final LinearLayout optionsColumn;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView conditionText;

    /**
     * answersColumn and optionsColumn are both LinearLayouts and sit next to each other. Their order
     * here must match the fields they are stored in.
     */
    public FragmentMechanicColumnsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout answersColumn,
        @NonNull FrameLayout columnsContainer,
        @NonNull ImageView imageCorrectResultBorder,
        @NonNull LinearLayout optionsColumn,
        @NonNull ScrollView scrollView,
        @NonNull TextView conditionText
    ) {
        this.rootView = rootView;
        this.answersColumn = answersColumn;
        this.columnsContainer = columnsContainer;
        this.imageCorrectResultBorder = imageCorrectResultBorder;
        this.optionsColumn = optionsColumn;
        this.scrollView = scrollView;
        this.conditionText = conditionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentMechanicColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicColumnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_mechanic_columns, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, and the view is added before bind
      // validates it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicColumnsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // For example, if answers_column and columns_container are found but
      // image_correct_result_border is missing, id stays at R.id.image_correct_result_border, and
      // options_column, scroll_view and condition_text are skipped.
      id = R.id.answers_column;
      LinearLayout answersColumn = ViewBindings.findChildViewById(rootView, id);
      if (answersColumn == null) {
        break missingId;
      }

      id = R.id.columns_container;
      FrameLayout columnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (columnsContainer == null) {
        break missingId;
      }

      id = R.id.image_correct_result_border;
      ImageView imageCorrectResultBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageCorrectResultBorder == null) {
        break missingId;
      }

      id = R.id.options_column;
      // Each column is found by its own id, so if the two ids were swapped in the layout, the two
      // LinearLayout fields would be silently swapped too.
      LinearLayout optionsColumn = ViewBindings.findChildViewById(rootView, id);
      if (optionsColumn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.condition_text;
      TextView conditionText = ViewBindings.findChildViewById(rootView, id);
      if (conditionText == null) {
        break missingId;
      }
      // The root is cast directly, so a root of another class throws ClassCastException here.
      return new FragmentMechanicColumnsBinding((ConstraintLayout) rootView, answersColumn, columnsContainer, imageCorrectResultBorder, optionsColumn, scrollView, conditionText);
    }
    // The message names the one id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
