/*
 * Holds typed references to the views of the captcha layout. Both inflate methods inflate that
 * layout and pass it to bind. bind finds four children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The constructor is reached from bind
 * only with a complete set.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * An icon, a itemsContainer layout, a frame and a text view under a constraint layout root.
 */
public final class FragmentMechanicCaptchaBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  /**
   * bind casts the found view to FlowLayout, so a view of a different class under items_container
   * throws ClassCastException.
   */
  @NonNull
  public final FlowLayout itemsContainer;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView text;

  public FragmentMechanicCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull FlowLayout itemsContainer, @NonNull FrameLayout frame, @NonNull TextView text) {
    this.root = rootView;
    this.icon = icon;
    this.itemsContainer = itemsContainer;
    this.frame = frame;
    this.text = text;
  }

  /**
   * Returns the constraint layout passed as rootView, not the inner frame.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMechanicCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMechanicCaptchaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for building layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_mechanic_captcha, parent, false);
    if (attachToParent) {
      // This line throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMechanicCaptchaBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // For example, if icon is present but items_container is missing, id stays at
      // R.id.items_container, frame and text are skipped, and the exception names the
      // items_container resource.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.items_container;
      FlowLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Here the root is cast, not looked up, and it must be a ConstraintLayout.
      return new FragmentMechanicCaptchaBinding((ConstraintLayout) rootView, icon, itemsContainer, frame, text);
    }
    // Only the first missing id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
