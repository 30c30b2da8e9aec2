/*
 * Binds a ConstraintLayout view holding a title, a subtitle, a separator, a badge image and two
 * frames. bind looks up the six children in a fixed order and stops at the first one not found,
 * reporting its resource name in a NullPointerException. Otherwise it builds the binding with the
 * root cast to ConstraintLayout. The fields are final, so one binding stays tied to the views it
 * was built with.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewWordGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final FrameLayout button;

  /**
   * title and subtitle are both TextView, and progressFrame and button are both FrameLayout, so
   * their order in the call decides which field each one fills.
   */
  public ViewWordGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull View separator,
      @NonNull ImageView badge,
      @NonNull FrameLayout progressFrame,
      @NonNull FrameLayout button) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.separator = separator;
    this.badge = badge;
    this.progressFrame = progressFrame;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWordGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after the block can still read the last id
    // tried.
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.progress_frame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.button;
      FrameLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails here with ClassCastException, even though all
      // six children were found.
      return new ViewWordGameBinding((ConstraintLayout) rootView, title, subtitle, separator, badge, progressFrame, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
