/*
 * Binds the fragment_change_password layout: a ScrollView root with a CustomButton and three
 * CustomInputView children found under the old, new and confirm password ids. inflate builds the
 * views from that layout and passes the root to bind. bind looks up the four children by id, stops
 * at the first one missing and throws NullPointerException with its resource name. When all four
 * are found, the binding keeps final references tied to that root.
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
 * Root is a ScrollView, returned by getRoot as a plain View.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final CustomInputView inputViewOldPassword;

    @NonNull
    public final CustomInputView inputViewNewPassword;

    @NonNull
    public final CustomInputView inputViewConfirmPassword;

    /**
     * The three CustomInputView arguments share a type. Passing them out of order compiles and
     * binds inputs to the wrong fields.
     */
    public FragmentChangePasswordBinding(
            @NonNull ScrollView root,
            @NonNull CustomButton button,
            @NonNull CustomInputView inputViewOldPassword,
            @NonNull CustomInputView inputViewNewPassword,
            @NonNull CustomInputView inputViewConfirmPassword
    ) {
        this.root = root;
        this.button = button;
        this.inputViewOldPassword = inputViewOldPassword;
        this.inputViewNewPassword = inputViewNewPassword;
        this.inputViewConfirmPassword = inputViewConfirmPassword;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here keeps inflate returning the new ScrollView root rather than the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The three input ids are checked in old, new, confirm order, and each result goes to the
      // field of the same name.
      id = R.id.input_view_old_password;
      CustomInputView inputViewOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputViewOldPassword == null) {
        break missingId;
      }

      id = R.id.input_view_new_password;
      CustomInputView inputViewNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputViewNewPassword == null) {
        break missingId;
      }

      id = R.id.input_view_confirm_password;
      CustomInputView inputViewConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputViewConfirmPassword == null) {
        break missingId;
      }
      // A root that is not a ScrollView throws ClassCastException at this cast.
      return new FragmentChangePasswordBinding((ScrollView) rootView, button, inputViewOldPassword, inputViewNewPassword, inputViewConfirmPassword);
    }
    // Example: if input_view_new_password is missing, id equals R.id.input_view_new_password here
    // and the message ends in id/input_view_new_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
