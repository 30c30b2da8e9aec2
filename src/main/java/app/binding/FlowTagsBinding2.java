/*
 * Holds direct references to the views of a FrameLayout-rooted row: an image, a FlowLayout and two
 * text views. getRoot returns the root to ViewBinding callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowTagsBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Assigns each argument to its field without checks. titleText and subtitleText share a type, so
   * swapped arguments compile and bind the wrong views.
   */
  public FlowTagsBinding2(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull FlowLayout flowLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.image = image;
    this.flowLayout = flowLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
