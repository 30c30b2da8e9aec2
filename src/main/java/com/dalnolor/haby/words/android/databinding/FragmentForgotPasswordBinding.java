package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * Binding class for a layout containing an input field and a button.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {

    // Root FrameLayout
    @NonNull
    public final FrameLayout rootView;

    // Custom input view
    @NonNull
    public final CustomInputView inputEmailAddress;

    @NonNull
    public final CustomButton button;

    public FragmentForgotPasswordBinding(
            @NonNull FrameLayout rootView,
            @NonNull CustomButton button,
            @NonNull CustomInputView inputEmailAddress
    ) {
        // button comes before inputEmailAddress in the constructor, the reverse of the field order;
        // their types differ, so a swap fails to compile.
        this.rootView = rootView;
        this.inputEmailAddress = inputEmailAddress;
        this.button = button;
    }

    /**
     * Returns the FrameLayout root, not the input or the button.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.input_email_address;
      CustomInputView inputEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailAddress == null) {
        break missingId;
      }
      return new FragmentForgotPasswordBinding((FrameLayout) rootView, button, inputEmailAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
