package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binds a layout with a ConstraintLayout root, one CustomButton and one RecyclerView. The
 * references are final and fixed at construction.
 */
public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final RecyclerView itemRecyclerView;

  public RecyclerButtonBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CustomButton actionButton, @NonNull RecyclerView itemRecyclerView) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.itemRecyclerView = itemRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
