/*
 * Binds the notification settings layout. inflate builds the view tree from the layout resource.
 * bind then looks up six required children and passes them, with the root cast to ScrollView, to
 * the constructor, which keeps them in public final fields. A missing child stops bind with a
 * NullPointerException naming that child's resource, so a binding is returned only when all six
 * are present.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for the Settings screen layout.
 * This class holds references to the views in the layout.
 */
public final class FragmentNotificationSettingsBinding implements ViewBinding {

    // Root ScrollView of the layout
    @NonNull
    public final ScrollView rootView;

    // First section container
    @NonNull
    public final FrameLayout sectionOne;

    // Second section container
    @NonNull
    public final FrameLayout streaks;

    // Third section container
    @NonNull
    public final FrameLayout buttonCardFrame1;

    @NonNull
    public final CustomRecyclerView recyclerNotificationTypes;

    @NonNull
    public final SwitchButton toggleSwitch;

    @NonNull
    public final TextView footerText;

    /**
     * The order is root, sectionOne, streaks, recyclerNotificationTypes, toggleSwitch, buttonCardFrame1,
     * footerText. The three FrameLayouts share a type, so swapping any of them compiles and stores
     * the wrong section.
     */
    public FragmentNotificationSettingsBinding(
            @NonNull ScrollView rootView,
            @NonNull FrameLayout sectionOne,
            @NonNull FrameLayout streaks,
            @NonNull CustomRecyclerView recyclerNotificationTypes,
            @NonNull SwitchButton toggleSwitch,
            @NonNull FrameLayout buttonCardFrame1,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.streaks = streaks;
        this.buttonCardFrame1 = buttonCardFrame1;
        this.recyclerNotificationTypes = recyclerNotificationTypes;
        this.toggleSwitch = toggleSwitch;
        this.footerText = footerText;
    }

    /**
     * Returns the root view of this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent, so the root takes no layout params from a parent and nothing is
   * attached.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens below only when asked;
    // passing parent still lets the inflated root take layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  /**
   * The lookup order matches the constructor's argument order, so the first missing view in that
   * order is the one reported. For example, if streaks and footer_text are both absent, the
   * message names streaks.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.section_one;
      FrameLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.streaks;
      FrameLayout streaks = ViewBindings.findChildViewById(rootView, id);
      if (streaks == null) {
        break missingId;
      }

      id = R.id.recycler_notification_types;
      CustomRecyclerView recyclerNotificationTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotificationTypes == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchButton toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.button_card_frame1;
      FrameLayout buttonCardFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCardFrame1 == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // The root is cast to ScrollView only after all six lookups succeed, so a root of another
      // class fails with ClassCastException instead of the missing-view error.
      return new FragmentNotificationSettingsBinding((ScrollView) rootView, sectionOne, streaks, recyclerNotificationTypes, toggleSwitch, buttonCardFrame1, footerText);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of id,
    // and throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
