package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binding for a panel with two text labels and a custom button.
 */
public final class ButtonPanelBinding2 implements ViewBinding {

 @NonNull
 public final ConstraintLayout rootView;

 // Custom button in the panel
 @NonNull
 public final CustomButton actionButton;

 // Two separate text views displayed in the panel
 @NonNull
 public final TextView primaryText;
 @NonNull
 public final TextView secondaryText;

 /**
  * The root is the third argument, after both TextViews. Passing primaryText and secondaryText in
  * reverse compiles but swaps the fields.
  */
 public ButtonPanelBinding2(
         @NonNull TextView primaryText,
         @NonNull TextView secondaryText,
         @NonNull ConstraintLayout rootView,
         @NonNull CustomButton actionButton
 ) {
  this.rootView = rootView;
  this.actionButton = actionButton;
  this.primaryText = primaryText;
  this.secondaryText = secondaryText;
 }

 /**
  * Returns the ConstraintLayout given as the third constructor argument.
  */
 @NonNull
 @Override
 public final View getRoot() {
  return rootView;
 }
}
