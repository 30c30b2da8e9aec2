/*
 * Keeps references to a card layout under a constraint root: a rounded image, an icon, an avatar,
 * three texts and a seek bar. The constructor takes one more view than it stores, so the argument
 * list and the field list do not line up one to one. getRoot returns the constraint root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.RoundedView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class SeekBarCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final SeekBar volumeSeekBar;

  // The RoundedView is accepted but not kept as a field.
  public SeekBarCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundedImageView roundedImage, @NonNull ImageView iconImage,
      @NonNull AppCompatImageView avatarImage, @NonNull RoundedView imageContainer,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull SeekBar volumeSeekBar) {
    // Each field is filled from the argument of the same name. imageContainer sits fifth, between
    // avatarImage and titleText, so callers must still pass a view in that slot even though
    // nothing reads it later.
    this.rootLayout = rootLayout;
    this.roundedImage = roundedImage;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
