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
 public final CustomButton button3;

 // Two separate text views displayed in the panel
 @NonNull
 public final TextView textView2;
 @NonNull
 public final TextView textView3;

 /**
  * The root is the third argument, after both TextViews. Passing textView2 and textView3 in
  * reverse compiles but swaps the fields.
  */
 public ButtonPanelBinding2(
         @NonNull TextView textView2,
         @NonNull TextView textView3,
         @NonNull ConstraintLayout rootView,
         @NonNull CustomButton button3
 ) {
  this.rootView = rootView;
  this.button3 = button3;
  this.textView2 = textView2;
  this.textView3 = textView3;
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
