/*
 * Holds the views of one topic item under a ConstraintLayout root: a rounded image, a cover image,
 * an emoji text, a description text and a title, each fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image uses RoundedImageView from the makeramen library, while cover is a plain ImageView; the
   * two are separate views and are set independently.
   */
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView textEmoji;

  @NonNull
  public final TextView textTopicDescription;

  @NonNull
  public final TextView title;

  public ItemTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView image,
      @NonNull ImageView cover,
      @NonNull TextView textEmoji,
      @NonNull TextView textTopicDescription,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.cover = cover;
    this.textEmoji = textEmoji;
    this.textTopicDescription = textTopicDescription;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
