/*
 * inflate creates the fragment_friends_list_tab tree and passes it to bind, and bind can also be
 * called directly on a tree built elsewhere. bind resolves five children by id in constructor
 * order, then either builds the binding around the root cast to FrameLayout or throws
 * NullPointerException naming the first absent id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root FrameLayout with two LinearLayout panels, a RecyclerView and two text views. Every
 * reference is final and is set once.
 */
public final class FragmentFriendsListTabBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * layoutEmptyList and layoutFriendsList share a type and come second and third in the
   * constructor, so swapping them still compiles.
   */
  @NonNull
  public final LinearLayout layoutEmptyList;

  @NonNull
  public final LinearLayout layoutFriendsList;

  @NonNull
  public final RecyclerView listView;

  /**
   * titleText precedes subtitleText in both the constructor and bind; both are TextView, so only
   * their position tells them apart.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments are stored as given, and null is not rejected here.
   */
  public FragmentFriendsListTabBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutEmptyList,
      @NonNull LinearLayout layoutFriendsList, @NonNull RecyclerView listView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.layoutEmptyList = layoutEmptyList;
    this.layoutFriendsList = layoutFriendsList;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means nothing is attached and no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsListTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false defers attachment to the explicit addView below, while parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_friends_list_tab, parent, false);
    // When true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsListTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.layout_empty_list;
      LinearLayout layoutEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyList == null) {
        break missingId;
      }

      id = R.id.layout_friends_list;
      LinearLayout layoutFriendsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriendsList == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a FrameLayout.
      return new FragmentFriendsListTabBinding((FrameLayout) rootView, layoutEmptyList, layoutFriendsList, listView, titleText, subtitleText);
    }
    // For example, if list_view is absent, id still holds its value and the message ends in
    // id/list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
