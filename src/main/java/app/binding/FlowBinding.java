package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * A linear layout root holding one flow layout; children added to flow later are not tracked here.
 */
public final class FlowBinding
    implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FlowLayout flow;

  public FlowBinding(@NonNull LinearLayout rootView, @NonNull FlowLayout flow) {
    this.root = rootView;
    this.flow = flow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
