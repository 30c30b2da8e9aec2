package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * An icon, a shadow layout and a label under a constraint layout root. Unlike ImageTitlesBinding,
 * this class keeps the shadow view as a field.
 */
public final class ShadowImageBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShadowLayout shadow;

  @NonNull
  public final TextView label;

  public ShadowImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ShadowLayout shadow, @NonNull TextView label) {
    this.root = rootView;
    this.icon = icon;
    this.shadow = shadow;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
