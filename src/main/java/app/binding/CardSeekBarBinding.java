/*
 * Holds direct references to the views of one card layout under a constraint root: two icons, two
 * texts, an action button, two linear sections, a seek bar and a rounded progress container. The
 * constructor only stores what the caller passes, so the caller decides which view fills each
 * field. getRoot hands back the constraint root for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.RoundedView;

public final class CardSeekBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final LinearLayout layoutRemovedKeyfact;

  @NonNull
  public final LinearLayout layoutTopic;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public final RoundedView progressContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Several arguments share a type: two ImageViews, two LinearLayouts and two TextViews. Swapping
   * neighbours still compiles but binds the wrong view, so callers must keep this exact order.
   */
  public CardSeekBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull CustomButton actionButton,
      @NonNull LinearLayout layoutRemovedKeyfact, @NonNull LinearLayout layoutTopic,
      @NonNull SeekBar volumeSeekBar, @NonNull RoundedView progressContainer, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.actionButton = actionButton;
    this.layoutRemovedKeyfact = layoutRemovedKeyfact;
    this.layoutTopic = layoutTopic;
    this.volumeSeekBar = volumeSeekBar;
    this.progressContainer = progressContainer;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
