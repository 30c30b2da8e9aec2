/*
 * Keeps references to a button-and-avatar layout: an outer frame, an inner content frame, an
 * action button, a rounded avatar image and two texts. The constructor just stores them, and
 * getRoot returns the outer frame, not contentFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FrameButtonImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * rootFrame and contentFrame share a type, as do the two texts, so argument order alone tells
   * them apart.
   */
  public FrameButtonImageBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout contentFrame,
      @NonNull CustomButton actionButton, @NonNull RoundedImageView avatarImage,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootFrame = rootFrame;
    this.contentFrame = contentFrame;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
