/*
 * Binds a layout built around a card stack and two buttons. bind looks up eight required children
 * of the root and wraps the included word-details layout in a RecyclerCardBinding. It then casts
 * the root to FrameLayout and passes everything to the constructor, which stores each reference in
 * a public final field. The first missing child ends bind with a NullPointerException naming that
 * child's resource.
 */
package com.dalnolor.haby.words.android.databinding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import app.binding.RecyclerCardBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Binding for layout containing a CardStackView and two buttons.
 */
public final class FragmentNewWordsBinding implements ViewBinding {

    // Root view: FrameLayout
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout layoutWords;

    @NonNull
    public final FrameLayout overlayFrame;

    // CardStackView for displaying swipeable cards
    @NonNull
    public final CardStackView cardStack;

    @NonNull
    public final CustomButton leftButton;

    @NonNull
    public final CustomButton rightButton;

    @NonNull
    public final ConstraintLayout layoutNoWords;

    /**
     * Holds a binding for the included word-details layout, not a View; bind builds it with
     * RecyclerCardBinding.bind.
     */
    @NonNull
    public final RecyclerCardBinding layoutWordDetails;

    @NonNull
    public final ConstraintLayout layoutAfterRegistration;

    /**
     * Argument order differs from field order and follows bind's lookup order. leftButton and
     * rightButton share a type, as do rootView and overlayFrame, and so do the three
     * ConstraintLayouts, so a swap within any of these groups compiles and stores the wrong view.
     */
    public FragmentNewWordsBinding(
            @NonNull FrameLayout rootView,
            @NonNull CustomButton leftButton,
            @NonNull FrameLayout overlayFrame,
            @NonNull CustomButton rightButton,
            @NonNull CardStackView cardStack,
            @NonNull ConstraintLayout layoutNoWords,
            @NonNull ConstraintLayout layoutWords,
            @NonNull RecyclerCardBinding layoutWordDetails,
            @NonNull ConstraintLayout layoutAfterRegistration) {
        this.rootView = rootView;
        this.layoutWords = layoutWords;
        this.overlayFrame = overlayFrame;
        this.cardStack = cardStack;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.layoutNoWords = layoutNoWords;
        this.layoutWordDetails = layoutWordDetails;
        this.layoutAfterRegistration = layoutAfterRegistration;
    }

    /**
     * Returns the root view of this layout.
     *
     * @return The root FrameLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the FrameLayout passed first, not overlayFrame, which is the third argument.
        return rootView;
    }

  @NonNull
  public static FragmentNewWordsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Each lookup sets id first, so a break leaves id naming the view that was not found. For
      // example, if card_stack is absent, the three lookups before it succeed and the exception
      // names card_stack.
      id = R.id.left_button;
      CustomButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.right_button;
      CustomButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.card_stack;
      CardStackView cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.layout_no_words;
      ConstraintLayout layoutNoWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoWords == null) {
        break missingId;
      }

      id = R.id.layout_words;
      ConstraintLayout layoutWords = ViewBindings.findChildViewById(rootView, id);
      if (layoutWords == null) {
        break missingId;
      }

      id = R.id.layout_word_details;
      // The include is found as a plain View because only its binding is kept.
      // RecyclerCardBinding.bind wraps it before lookup goes on to layout_after_registration.
      View layoutWordDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWordDetailsView == null) {
        break missingId;
      }
      RecyclerCardBinding layoutWordDetails = RecyclerCardBinding.bind(layoutWordDetailsView);

      id = R.id.layout_after_registration;
      ConstraintLayout layoutAfterRegistration = ViewBindings.findChildViewById(rootView, id);
      if (layoutAfterRegistration == null) {
        break missingId;
      }
      // The root is cast only once every child has been found, so a root that is not a FrameLayout
      // gets this far and fails with ClassCastException rather than the missing-view message.
      return new FragmentNewWordsBinding((FrameLayout) rootView, leftButton, overlayFrame, rightButton, cardStack, layoutNoWords, layoutWords, layoutWordDetails, layoutAfterRegistration);
    }
    // getResourceName turns id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
