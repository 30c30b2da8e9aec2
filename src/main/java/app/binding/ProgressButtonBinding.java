/*
 * Inflates R.layout.popup_subscription_activated and binds its views into final fields. inflate
 * creates the view tree, optionally adds it to a parent, then hands it to bind, which looks up
 * seven child views by id. bind either returns a complete binding or throws an exception naming
 * the first id it could not find, so no caller gets a partly filled object. getRoot returns the
 * FrameLayout root.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout centerFrame;

  @NonNull
  public final CustomButton buttonContinue;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final TextView textFreeTrailMessage;

  @NonNull
  public final TextView textInfoMessage;

  public ProgressButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout leftFrame,
      @NonNull FrameLayout centerFrame, @NonNull CustomButton buttonContinue,
      @NonNull ConstraintLayout layoutContainer,
      @NonNull CircularProgressIndicator loader, @NonNull TextView textFreeTrailMessage,
      @NonNull TextView textInfoMessage) {
    this.rootView = rootView;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.buttonContinue = buttonContinue;
    this.layoutContainer = layoutContainer;
    this.loader = loader;
    this.textFreeTrailMessage = textFreeTrailMessage;
    this.textInfoMessage = textInfoMessage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container's
    // LayoutParams and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the root get layout params suited to
    // that parent, while the lines below decide whether to attach it. When attachToParent is true,
    // parent must be non-null or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.popup_subscription_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.left_frame;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup. Such a root therefore fails at this first lookup, with
      // left_frame named as missing.
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout centerFrame = ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.button_continue;
      CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.layout_container;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text_free_trail_message;
      TextView textFreeTrailMessage = ViewBindings.findChildViewById(rootView, id);
      if (textFreeTrailMessage == null) {
        break missingId;
      }

      id = R.id.text_info_message;
      TextView textInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (textInfoMessage == null) {
        break missingId;
      }
      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException, and only after every lookup has passed.
      return new ProgressButtonBinding((FrameLayout) rootView, leftFrame, centerFrame, buttonContinue, layoutContainer, loader, textFreeTrailMessage, textInfoMessage);
    }
    // getResourceName turns the int id into its full resource name, in the form package:id/name,
    // so the message names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
