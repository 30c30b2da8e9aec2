/*
 * Inflates or binds a FrameLayout-rooted panel and keeps a direct reference to each of its views:
 * a button, images, a progress indicator, a recycler, a scroll view and several text views.
 * inflate builds the view tree from a layout resource and hands the root to bind. bind looks up
 * every child by id and then either passes them all to the constructor or throws, naming the first
 * one that is absent. Callers then reach the views through the public fields and getRoot.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame2;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView layoutDisableLayer;

  @NonNull
  public final CircularProgressIndicator loadingIndicatorProfile;

  @NonNull
  public final CustomRecyclerView recycler;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView layoutDidYouKnow;

  /**
   * Stores references unchecked. rootView and frame2 are both FrameLayout, and textOne,
   * textTwo and layoutDidYouKnow are all TextView, so a swapped argument compiles and binds the wrong
   * view to the field.
   */
  public RecyclerPanelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frame2, @NonNull CustomButton button, @NonNull ImageView image,
      @NonNull ConstraintLayout constraintContainer, @NonNull TextView textOne,
      @NonNull ImageView layoutDisableLayer, @NonNull CircularProgressIndicator loadingIndicatorProfile,
      @NonNull CustomRecyclerView recycler, @NonNull ScrollView scrollView,
      @NonNull TextView textTwo, @NonNull TextView layoutDidYouKnow) {
    this.rootView = rootView;
    this.frame2 = frame2;
    this.button = button;
    this.image = image;
    this.constraintContainer = constraintContainer;
    this.textOne = textOne;
    this.layoutDisableLayer = layoutDisableLayer;
    this.loadingIndicatorProfile = loadingIndicatorProfile;
    this.recycler = recycler;
    this.scrollView = scrollView;
    this.textTwo = textTwo;
    this.layoutDidYouKnow = layoutDidYouKnow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached for the
   * caller to add.
   */
  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the inflated root itself
    // rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.popup_subscriptions, parent, false);
    // Adding after inflation gives the same result as an unattached inflate followed by addView.
    // This branch calls addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in a fixed order, frame2 first and layoutDidYouKnow last, and stops at the
   * first lookup that returns null. A binding is built only when all eleven are found.
   */
  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Setting id before each lookup is what lets the break report the right view. For example,
      // if frame2 is found but button is not, id still equals R.id.button when control leaves the
      // block.
      id = R.id.frame2;
      FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
      if (frame2 == null) {
        break missingId;
      }

      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.layout_disable_layer;
      ImageView layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableLayer == null) {
        break missingId;
      }

      id = R.id.loading_indicator_profile;
      CircularProgressIndicator loadingIndicatorProfile = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorProfile == null) {
        break missingId;
      }

      id = R.id.recycler;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.layout_did_you_know;
      TextView layoutDidYouKnow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDidYouKnow == null) {
        break missingId;
      }
      // Reached only after every lookup succeeds. The root is cast to FrameLayout, so a root of
      // any other type throws ClassCastException here.
      return new RecyclerPanelBinding((FrameLayout) rootView, frame2, button, image, constraintContainer, textOne, layoutDisableLayer, loadingIndicatorProfile, recycler, scrollView, textTwo, layoutDidYouKnow);
    }
    // getResourceName turns the integer id into its full resource name, which is appended to the
    // message of the NullPointerException thrown to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
