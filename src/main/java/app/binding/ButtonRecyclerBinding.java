/*
 * Holds typed references to the views of one layout: a ConstraintLayout root with two
 * FrameLayouts, a CustomButton, a RecyclerView and two TextViews. Callers reach these views
 * through the fields instead of looking them up. The constructor only stores what it is given, and
 * getRoot returns the ConstraintLayout root, the view a caller places on screen.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Argument order matters here. frameLayout and frameTwo share a type, as do titleText and
   * subtitleText, so swapped arguments still compile but put the wrong view in each field.
   */
  public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CustomButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.frameTwo = frameTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
