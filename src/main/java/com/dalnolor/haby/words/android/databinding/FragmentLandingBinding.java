/*
 * Binds the fragment_landing layout: a FrameLayout root with four CustomButtons, two
 * LinearLayouts, two inner FrameLayouts, three TextViews and a nested LinearTextBinding. inflate
 * builds the view tree and passes it to bind, which can also be used on an existing tree. bind
 * resolves twelve children by id in constructor order and wraps the streak_binding view in
 * LinearTextBinding. It then either constructs the binding or throws NullPointerException naming
 * the first absent id.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import app.binding.LinearTextBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binds the main menu layout. All fields are final references fixed at construction.
 */
public final class FragmentLandingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * The four buttons are found by the ids first_button through fourth_button, in that order, and
   * fill the constructor's second to fifth parameters.
   */
  @NonNull
  public final CustomButton firstButton;

  @NonNull
  public final CustomButton secondButton;

  @NonNull
  public final CustomButton thirdButton;

  @NonNull
  public final CustomButton fourthButton;

  /**
   * topLinearLayout is sixth in the constructor and bottomLinearLayout last; both are
   * LinearLayout, so swapping them would still compile.
   */
  @NonNull
  public final LinearLayout topLinearLayout;

  /**
   * firstFrame and secondFrame are inner frames found by id, separate from rootFrame even though
   * all three are FrameLayout.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * This is a nested binding rather than a view. Its views are reached as streakBinding.firstText
   * and streakBinding.secondText.
   */
  @NonNull
  public final LinearTextBinding streakBinding;

  /**
   * These three TextViews are fields of this binding itself, looked up by first_text, second_text
   * and third_text beneath the root.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final LinearLayout bottomLinearLayout;

  /**
   * There are thirteen positional parameters, several sharing a type: four buttons, three frames
   * and three texts. A reordered call still compiles, so keep the order in step with the fields.
   */
  public FragmentLandingBinding(@NonNull FrameLayout rootFrame, @NonNull CustomButton firstButton,
      @NonNull CustomButton secondButton, @NonNull CustomButton thirdButton,
      @NonNull CustomButton fourthButton, @NonNull LinearLayout topLinearLayout,
      @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull LinearTextBinding streakBinding, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull LinearLayout bottomLinearLayout) {
    this.rootFrame = rootFrame;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.topLinearLayout = topLinearLayout;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.streakBinding = streakBinding;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.bottomLinearLayout = bottomLinearLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false defers attachment to the explicit addView below, while parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.first_button;
      CustomButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      CustomButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      CustomButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      CustomButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.top_linear_layout;
      LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLinearLayout == null) {
        break missingId;
      }

      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // streak_binding is read as a plain View so that the nested LinearTextBinding can be built
      // over it.
      id = R.id.streak_binding;
      View streakBindingView = ViewBindings.findChildViewById(rootView, id);
      if (streakBindingView == null) {
        break missingId;
      }
      // Reached only with a non-null view; the nested bind's result becomes the ninth constructor
      // argument.
      LinearTextBinding streakBinding = LinearTextBinding.bind(streakBindingView);

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.bottom_linear_layout;
      LinearLayout bottomLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLinearLayout == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentLandingBinding((FrameLayout) rootView, firstButton, secondButton, thirdButton, fourthButton, topLinearLayout, firstFrame, secondFrame, streakBinding, firstText, secondText, thirdText, bottomLinearLayout);
    }
    // When, say, second_frame is absent, bind stops there after the first six lookups succeed, and
    // the message ends in id/second_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
