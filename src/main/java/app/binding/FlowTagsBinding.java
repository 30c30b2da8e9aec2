package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Two buttons, a flow layout and a text view under a linear layout root.
 */
public final class FlowTagsBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CustomButton buttonFirst;

  @NonNull
  public final CustomButton buttonSecond;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final TextView text;

  /**
   * Stores references only; children added to flowLayout later are not tracked by this binding.
   */
  public FlowTagsBinding(@NonNull LinearLayout rootView, @NonNull CustomButton buttonFirst,
      @NonNull CustomButton buttonSecond, @NonNull FlowLayout flowLayout, @NonNull TextView text) {
    this.root = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonSecond = buttonSecond;
    this.flowLayout = flowLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
