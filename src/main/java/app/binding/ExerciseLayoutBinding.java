/*
 * Inflates R.layout.popup_topic_purchase and binds its twelve named child views, plus its
 * ConstraintLayout root, into final fields. Both inflate overloads end in bind, which looks up
 * each view by ID in a fixed order and stops at the first one absent, throwing with that view's
 * resource name. The constructor only stores references, so a caller holding views found another
 * way can build the binding directly. getRoot hands back the same root that bind cast from the
 * inflated view.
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
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ExerciseLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomButton buttonBuy;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CustomButton secondaryButton;

    @NonNull
    public final CustomButton tertiaryButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout layoutDisableLayer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Argument order alone decides which field gets which view. The three CustomButtons, the three
     * FrameLayouts and the four TextViews share types, so a swapped pair still compiles.
     */
    public ExerciseLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull CustomButton buttonBuy,
            @NonNull FrameLayout frame,
            @NonNull CustomButton secondaryButton,
            @NonNull CustomButton tertiaryButton,
            @NonNull ConstraintLayout container,
            @NonNull ImageView image,
            @NonNull TextView label,
            @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout layoutDisableLayer,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText
    ) {
        this.root = root;
        this.buttonBuy = buttonBuy;
        this.frame = frame;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.container = container;
        this.image = image;
        this.label = label;
        this.frameFirst = frameFirst;
        this.layoutDisableLayer = layoutDisableLayer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ExerciseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_topic_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached.
    return bind(root);
  }

  @NonNull
  public static ExerciseLayoutBinding bind(@NonNull View rootView) {
    // Lookups run top to bottom, so when several views are missing only the first in this order is
    // reported. For example, with frame and label both absent, id is R.id.frame at the break.
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.button_buy;
      // findChildViewById searches below rootView, not rootView itself, and yields null when the
      // ID is not found. The result type comes from the assignment, so a view of another class
      // under this ID fails with ClassCastException.
      CustomButton buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      CustomButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      CustomButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.frame_first;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.layout_disable_layer;
      FrameLayout layoutDisableLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDisableLayer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the cast requires the layout's top view to be a
      // ConstraintLayout.
      return new ExerciseLayoutBinding((ConstraintLayout) rootView, buttonBuy, frame, secondaryButton, tertiaryButton, container, image, label, frameFirst, layoutDisableLayer, titleText, subtitleText, footerText);
    }
    // getResourceName turns the saved id into its package-qualified name, so the message points at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
