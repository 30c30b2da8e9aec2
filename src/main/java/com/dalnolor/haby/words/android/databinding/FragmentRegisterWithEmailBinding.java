/*
 * Binds the fragment_register_with_email layout: a ScrollView root holding a submit button and
 * four text inputs for name, email, password and password confirmation. inflate creates the view
 * tree and hands its root to bind, which looks up each child by id in a fixed order and only then
 * builds the binding. The first id found absent stops the lookups and is reported in a
 * NullPointerException. The binding stores view references and keeps no other state.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * Binds a form of four CustomInputView fields plus a submit button. The root is the ScrollView
 * itself, so getRoot() returns a scrolling container.
 */
public final class FragmentRegisterWithEmailBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomButton submitButton;

  @NonNull
  public final CustomInputView inputName;

  @NonNull
  public final CustomInputView inputEmailAddress;

  @NonNull
  public final CustomInputView inputPassword;

  @NonNull
  public final CustomInputView inputConfirmPassword;

  /**
   * The four inputs share a type and are matched by position only. Passing them out of order
   * compiles but binds the wrong fields.
   */
  public FragmentRegisterWithEmailBinding(@NonNull ScrollView scrollView, @NonNull CustomButton submitButton,
      @NonNull CustomInputView inputName, @NonNull CustomInputView inputEmailAddress,
      @NonNull CustomInputView inputPassword, @NonNull CustomInputView inputConfirmPassword) {
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.inputName = inputName;
    this.inputEmailAddress = inputEmailAddress;
    this.inputPassword = inputPassword;
    this.inputConfirmPassword = inputConfirmPassword;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

  @NonNull
  public static FragmentRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root is returned detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterWithEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root; attaching is done by
    // hand below, and only when asked. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_with_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterWithEmailBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups run submit button first, then the inputs top to bottom. If input_password and
      // input_confirm_password are both absent, only input_password is reported, because the block
      // is left at the first null.
      id = R.id.submit_button;
      CustomButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.input_name;
      CustomInputView inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.input_email_address;
      CustomInputView inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailAddress == null) {
        break missingId;
      }

      id = R.id.input_password;
      CustomInputView inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.input_confirm_password;
      CustomInputView inputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirmPassword == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. The root cast comes last, so a root that is
      // not a ScrollView throws ClassCastException rather than the missing-view error.
      return new FragmentRegisterWithEmailBinding((ScrollView) rootView, submitButton, inputName, inputEmailAddress, inputPassword, inputConfirmPassword);
    }
    // The id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
