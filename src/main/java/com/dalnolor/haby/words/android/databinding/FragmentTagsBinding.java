/*
 * Binds the fragment_tags layout: a LinearLayout root with two CustomButtons, a FlowLayout and a
 * title TextView. inflate builds the view tree without attaching it, adds it to the given parent
 * only when asked, then calls bind. bind finds the four children by id in order and builds the
 * binding. If a child is missing, it throws a NullPointerException naming the first missing id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Two buttons, a flow layout and a textTitle view under a linear layout root.
 */
public final class FragmentTagsBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomButton buttonFirst;

  @NonNull
  public final CustomButton buttonSecond;

  @NonNull
  public final FlowLayout tagsFlowLayout;

  @NonNull
  public final TextView textTitle;

  /**
   * Stores references only; children added to tagsFlowLayout later are not tracked by this binding.
   */
  public FragmentTagsBinding(@NonNull LinearLayout rootView, @NonNull CustomButton buttonFirst,
      @NonNull CustomButton buttonSecond, @NonNull FlowLayout tagsFlowLayout, @NonNull TextView textTitle) {
    this.root = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.tagsFlowLayout = tagsFlowLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and its root has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent while
    // keeping the returned view as the layout root, which bind needs. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // buttonFirst and buttonSecond share a type, so only these two ids keep them apart. The
      // lookup order also decides which one is reported if both are absent: button_first.
      id = R.id.button_first;
      CustomButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.button_second;
      CustomButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.tags_flow_layout;
      FlowLayout tagsFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlowLayout == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. A root that is not a LinearLayout then throws
      // ClassCastException at this cast.
      return new FragmentTagsBinding((LinearLayout) rootView, buttonFirst, buttonSecond, tagsFlowLayout, textTitle);
    }
    // getResourceName expands the failed id to package:id/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
