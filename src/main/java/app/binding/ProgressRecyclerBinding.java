/*
 * Inflates R.layout.progress_recycler and exposes its ConstraintLayout root plus nine child views:
 * three FrameLayouts, a CustomButton, a CircularProgressIndicator, two ImageViews, a RecyclerView
 * and a TextView. Control goes from inflate to an optional attach and then to bind. bind fetches
 * each view by id in a fixed order and stops at the first one missing. A binding is therefore
 * either complete or not created at all.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutDisableLayer;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CircularProgressIndicator circularProgressIndicator;

  @NonNull
  public final ImageView imageHaby;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final FrameLayout layoutTextTitleContainer;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textSubtitle;

  /**
   * imageHaby and buttonBack are both ImageViews and three arguments are FrameLayouts, so each
   * argument's position, not its type, decides which field it lands in.
   */
  public ProgressRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutDisableLayer, @NonNull CustomButton actionButton,
      @NonNull CircularProgressIndicator circularProgressIndicator, @NonNull ImageView imageHaby,
      @NonNull ImageView buttonBack, @NonNull FrameLayout layoutTextTitleContainer, @NonNull FrameLayout frameThree,
      @NonNull RecyclerView listView, @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.layoutDisableLayer = layoutDisableLayer;
    this.actionButton = actionButton;
    this.circularProgressIndicator = circularProgressIndicator;
    this.imageHaby = imageHaby;
    this.buttonBack = buttonBack;
    this.layoutTextTitleContainer = layoutTextTitleContainer;
    this.frameThree = frameThree;
    this.listView = listView;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent. The result is detached, and its root gets no
    // LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so a true attachToParent is handled by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws even though the root is
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ProgressRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.layout_disable_layer;
      // Lookups run in this order, and only the first missing view met is reported. For example, a
      // layout lacking both action_button and list_view fails on action_button.
      FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableLayer == null) {
        break missingId;
      }

      id = R.id.action_button;
      CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.circular_progress_indicator;
      // The lookup result is cast to the declared type. A view that has this id but a different
      // class throws ClassCastException instead of the missing-view error.
      CircularProgressIndicator circularProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressIndicator == null) {
        break missingId;
      }

      id = R.id.image_haby;
      ImageView imageHaby = ViewBindings.findChildViewById(rootView, id);
      if (imageHaby == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.layout_text_title_container;
      FrameLayout layoutTextTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTitleContainer == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails here.
      return new ProgressRecyclerBinding((ConstraintLayout) rootView, layoutDisableLayer, actionButton, circularProgressIndicator, imageHaby, buttonBack, layoutTextTitleContainer, frameThree, listView, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
