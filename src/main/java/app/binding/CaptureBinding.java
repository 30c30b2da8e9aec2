package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * A capture screen with counter and result layouts, a nested header binding, two frames and a text
 * view under a constraint layout root.
 */
public final class CaptureBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CaptureCounterLayout counter;

  @NonNull
  public final CaptureResultLayout result;

  /**
   * This field is a nested binding, not a view; reach its views through header.getRoot() or its
   * own fields.
   */
  @NonNull
  public final CircularSeekBarBinding header;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView text;

  public CaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull CaptureCounterLayout counter, @NonNull CaptureResultLayout result,
      @NonNull CircularSeekBarBinding header, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull TextView text) {
    this.root = rootView;
    this.counter = counter;
    this.result = result;
    this.header = header;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
