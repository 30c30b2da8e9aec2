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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the layout containing a ViewPager and TabLayout.
 */
public final class FragmentFriendsBinding implements ViewBinding {

    // Root layout: LinearLayout
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnFind;

    // ViewPager for swiping between pages
    @NonNull
    public final ViewPager viewPager;

    /**
     * tabs is passed before viewPager, the reverse of the field order.
     */
    @NonNull
    public final TabLayout tabs;

    /**
     * rootView and btnFind are both LinearLayouts and come first and second; swapping them
     * compiles and makes getRoot return btnFind's view.
     */
    public FragmentFriendsBinding(@NonNull LinearLayout rootView,
                           @NonNull LinearLayout btnFind,
                           @NonNull TabLayout tabs,
                           @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnFind = btnFind;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.btn_find;
      LinearLayout btnFind = ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new FragmentFriendsBinding((LinearLayout) rootView, btnFind, tabs, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
