package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded avatar, a list and a title under a constraint layout root. The binding keeps the
 * recycler view but sets no adapter or layout manager on it.
 */
public final class RoundedListBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  public RoundedListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.root = rootView;
    this.avatar = avatar;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
