package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * An image, a shadowLayout layout and a label under a constraint layout root. Unlike ImageTitlesBinding,
 * this class keeps the shadowLayout view as a field.
 */
public final class ShadowImageBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView label;

  public ShadowImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ShadowLayout shadowLayout, @NonNull TextView label) {
    this.root = rootView;
    this.image = image;
    this.shadowLayout = shadowLayout;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
