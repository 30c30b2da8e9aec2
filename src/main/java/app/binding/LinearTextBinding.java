package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a LinearLayout root with two TextViews. MainMenuBinding keeps an instance of this class as
 * streakBinding.
 */
public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public LinearTextBinding(@NonNull LinearLayout linearLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.linearLayout = linearLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return linearLayout;
  }
}
