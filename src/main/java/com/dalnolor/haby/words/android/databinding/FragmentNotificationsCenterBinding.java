/*
 * Gives typed access to a layout whose FrameLayout root holds a RecyclerView, a SwipeRefreshLayout
 * and a TextView. Both inflate overloads inflate the layout, optionally add it to a parent, then
 * hand the root to bind. bind looks up the three children in order and builds the binding only
 * when all are present. Otherwise it throws NullPointerException naming the first missing id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a FrameLayout containing a RecyclerView.
 */
public final class FragmentNotificationsCenterBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView textNoNotifications;

    public FragmentNotificationsCenterBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView itemList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView textNoNotifications
    ) {
        // All four arguments have distinct types, so an order mistake fails to compile.
        this.rootView = rootView;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.textNoNotifications = textNoNotifications;
    }

    /**
     * Returns the FrameLayout; refreshLayout is a separate field, not the root.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentNotificationsCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the return value as the inflated
    // layout root. Passing true here would make inflate return the parent, which bind would then
    // search instead.
    View root = inflater.inflate(R.layout.fragment_notifications_center, parent, false);
    // parent is nullable, so attachToParent true with a null parent fails with
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsCenterBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_notifications;
      TextView textNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textNoNotifications == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException, but only after all three children were found.
      return new FragmentNotificationsCenterBinding((FrameLayout) rootView, itemList, refreshLayout, textNoNotifications);
    }
    // Reached only through a break, so id names the missing view, for example refresh_layout when
    // itemList was found but refreshLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
