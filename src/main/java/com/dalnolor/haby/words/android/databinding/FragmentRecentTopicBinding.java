/*
 * Turns the fragment_recent_topic layout into a typed holder for its LinearLayout root and two
 * RecentTopicCard children. Callers either inflate the layout, which then hands its root to bind,
 * or call bind on a view tree they already have. bind finds each card by id under the root and
 * passes both to the constructor. If a card is absent it fails with a NullPointerException naming
 * that id.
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

import com.dalnolor.haby.words.android.presentation.topics.tabs.RecentTopicCard;

/**
 * Holds a left and a right topic card inside a LinearLayout root.
 */
public final class FragmentRecentTopicBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecentTopicCard topicCardLeft;

  @NonNull
  public final RecentTopicCard topicCardRight;

  /**
   * Both cards share one type, so only the argument order decides which becomes left and which
   * right.
   */
  public FragmentRecentTopicBinding(@NonNull LinearLayout rootView,
      @NonNull RecentTopicCard topicCardLeft, @NonNull RecentTopicCard topicCardRight) {
    this.rootView = rootView;
    this.topicCardLeft = topicCardLeft;
    this.topicCardRight = topicCardRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, so inflate returns the layout root
    // that bind needs rather than the parent, while the parent still supplies layout params. With
    // attachToParent true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_recent_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentTopicBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.topic_card_left;
      RecentTopicCard topicCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (topicCardLeft == null) {
        break missingId;
      }

      id = R.id.topic_card_right;
      RecentTopicCard topicCardRight = ViewBindings.findChildViewById(rootView, id);
      if (topicCardRight == null) {
        break missingId;
      }
      // The root is cast only after both cards are found, so a root of another type throws
      // ClassCastException only when both children exist.
      return new FragmentRecentTopicBinding((LinearLayout) rootView, topicCardLeft, topicCardRight);
    }
    // getResourceName gives the full package:id/name form, so the message names topic_card_right
    // when only the left card was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
