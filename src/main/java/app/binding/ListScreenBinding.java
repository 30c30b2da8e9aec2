package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;

/**
 * headerView, footerView and overlayView are nested bindings. Their views are reached through
 * those bindings' own fields, not directly from this class.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final CustomButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameButtonPairBinding headerView;

  @NonNull
  public final ButtonPanelBinding footerView;

  @NonNull
  public final ButtonGridBinding overlayView;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final CustomRecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  public ListScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull CustomButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameButtonPairBinding headerView, @NonNull ButtonPanelBinding footerView,
      @NonNull ButtonGridBinding overlayView, @NonNull FrameLayout emptyFrame,
      @NonNull CustomRecyclerView itemList, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.headerView = headerView;
    this.footerView = footerView;
    this.overlayView = overlayView;
    this.emptyFrame = emptyFrame;
    this.itemList = itemList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
