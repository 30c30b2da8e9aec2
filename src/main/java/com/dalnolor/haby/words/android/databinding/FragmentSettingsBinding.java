/*
 * Binds the settings layout: a ScrollView root with seven SettingsItemLayout views, a FrameLayout
 * named buttonSubscription, a ShadowLayout, a SwitchButton, a TabLayout and a title TextView. The
 * static entry point here is bind, which takes an already inflated root and finds twelve children
 * by id in a fixed order. When all twelve exist, bind casts the root to ScrollView and hands
 * everything to the constructor. If any child is absent, the search stops at it and a
 * NullPointerException reports its resource name.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.dalnolor.haby.words.android.presentation.settings.SettingsItemLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds the views of one settings screen so callers reach them as fields instead of repeated id
 * lookups. Every field is final and set once in the constructor.
 */
public final class FragmentSettingsBinding
    implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final SettingsItemLayout itemOne;

  @NonNull
  public final SettingsItemLayout itemTwo;

  @NonNull
  public final FrameLayout buttonSubscription;

  @NonNull
  public final SettingsItemLayout itemThree;

  @NonNull
  public final SettingsItemLayout itemFour;

  /**
   * Sits in the place of a fifth numbered item, between itemFour and itemSix, but is found by its
   * own id, change_password_settings_item_layout.
   */
  @NonNull
  public final SettingsItemLayout changePasswordSettingsItemLayout;

  @NonNull
  public final SettingsItemLayout itemSix;

  @NonNull
  public final SettingsItemLayout itemSeven;

  @NonNull
  public final ShadowLayout layoutActivated;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * Seven of the thirteen parameters are SettingsItemLayout and are matched by position alone.
   * Swapping any two of them compiles but binds the wrong views. The rootView argument is stored
   * in the field named root.
   */
  public FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SettingsItemLayout itemOne, @NonNull SettingsItemLayout itemTwo,
      @NonNull FrameLayout buttonSubscription, @NonNull SettingsItemLayout itemThree,
      @NonNull SettingsItemLayout itemFour, @NonNull SettingsItemLayout changePasswordSettingsItemLayout,
      @NonNull SettingsItemLayout itemSix, @NonNull SettingsItemLayout itemSeven,
      @NonNull ShadowLayout layoutActivated, @NonNull SwitchButton switchButton, @NonNull TabLayout tabLayout,
      @NonNull TextView title) {
    this.root = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.buttonSubscription = buttonSubscription;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.changePasswordSettingsItemLayout = changePasswordSettingsItemLayout;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.layoutActivated = layoutActivated;
    this.switchButton = switchButton;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  /**
   * Returns the scroll view passed as rootView, the top of this screen's hierarchy.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Inflates nothing and attaches rootView nowhere. rootView must already contain all twelve
   * children and must be a ScrollView.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // The lookups follow the constructor's parameter order, and the first absent view in that
      // order is the one reported. With item_four and title both missing, the message names
      // item_four.
      id = R.id.item_one;
      SettingsItemLayout itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_two;
      SettingsItemLayout itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.button_subscription;
      FrameLayout buttonSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubscription == null) {
        break missingId;
      }

      id = R.id.item_three;
      SettingsItemLayout itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_four;
      SettingsItemLayout itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.change_password_settings_item_layout;
      SettingsItemLayout changePasswordSettingsItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordSettingsItemLayout == null) {
        break missingId;
      }

      id = R.id.item_six;
      SettingsItemLayout itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.item_seven;
      SettingsItemLayout itemSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemSeven == null) {
        break missingId;
      }

      id = R.id.layout_activated;
      ShadowLayout layoutActivated = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivated == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The ScrollView cast runs after all twelve lookups, so a root of another type throws
      // ClassCastException only when every child exists.
      return new FragmentSettingsBinding((ScrollView) rootView, itemOne, itemTwo, buttonSubscription, itemThree, itemFour, changePasswordSettingsItemLayout, itemSix, itemSeven, layoutActivated, switchButton, tabLayout, title);
    }
    // At this point id still holds the failed lookup. getResourceName expands it to
    // package:id/name, so the message names the view's layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
