/*
 * Holds a constraint-layout root with an icon, a RoundedImageView photo and a caption. The
 * constructor stores the views as given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * photo requires a RoundedImageView, while icon accepts any ImageView.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView photo;

  @NonNull
  public final TextView caption;

  public RoundedImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull RoundedImageView photo, @NonNull TextView caption) {
    this.root = rootView;
    this.icon = icon;
    this.photo = photo;
    this.caption = caption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
