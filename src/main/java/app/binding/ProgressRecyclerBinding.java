package app.binding;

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

/**
 * Binds a ConstraintLayout root to three frames, an action button, a progress indicator, two
 * images, a RecyclerView and one text view. The fields are set only by the constructor.
 */
public final class ProgressRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView textView;

  /**
   * The three FrameLayout and two ImageView parameters share types. Passing them in the wrong
   * order compiles and binds the wrong views.
   */
  public ProgressRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameOne, @NonNull CustomButton actionButton,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull FrameLayout frameTwo, @NonNull FrameLayout frameThree,
      @NonNull RecyclerView listView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.listView = listView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
