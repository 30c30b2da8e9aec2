/*
 * Binds the fragment_trivia layout: a ConstraintLayout root with a RoundedImageView, a
 * RecyclerView and a title TextView. inflate builds the view tree, attaches it to a parent only on
 * request and passes the root to bind. bind looks up the three children by id in order and
 * constructs the binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded imageTrivia, a list and a title under a constraint layout root. The binding keeps the
 * recycler view but sets no adapter or layout manager on it.
 */
public final class FragmentTriviaBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView imageTrivia;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * The rootView argument is stored in the field root. The other three references are stored as
   * given, with no checks.
   */
  public FragmentTriviaBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView imageTrivia,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.root = rootView;
    this.imageTrivia = imageTrivia;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTriviaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriviaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root bind expects. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_trivia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriviaBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // The order image_trivia, list, title decides which id is named when several are missing.
      // With list and title both absent, the message names list.
      id = R.id.image_trivia;
      RoundedImageView imageTrivia = ViewBindings.findChildViewById(rootView, id);
      if (imageTrivia == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The ConstraintLayout cast happens only after all three children are found.
      return new FragmentTriviaBinding((ConstraintLayout) rootView, imageTrivia, list, title);
    }
    // getResourceName turns the failed id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
