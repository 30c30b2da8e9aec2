package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * An info card: a linear layout container with an icon, a shadow layout and three text views under
 * a frame root.
 */
public final class ShadowInfoBinding
    implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShadowLayout card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  /**
   * titleText, subtitle and caption are all TextView, so only their position in the argument list
   * decides which field each one fills.
   */
  public ShadowInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView icon, @NonNull ShadowLayout card, @NonNull TextView titleText,
      @NonNull TextView subtitle, @NonNull TextView caption) {
    this.root = rootView;
    this.container = container;
    this.icon = icon;
    this.card = card;
    this.titleText = titleText;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
