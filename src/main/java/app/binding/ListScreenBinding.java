/*
 * Bundles the views of one screen: a FrameLayout root, frameTop, an action button,
 * cardSubscription, layoutDisableLayer, the itemList recycler and three TextViews, plus three
 * nested bindings for sub-panels. Everything comes in through the constructor and is kept in final
 * fields. The object is therefore a fixed map from roles to views for as long as that view tree is
 * in use. getRoot returns the FrameLayout root.
 */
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
 * chestContainer, footerView and overlayView are nested bindings. Their views are reached through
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
  public final ConstraintLayout cardSubscription;

  @NonNull
  public final FrameButtonPairBinding chestContainer;

  @NonNull
  public final ButtonPanelBinding footerView;

  @NonNull
  public final ButtonGridBinding overlayView;

  @NonNull
  public final FrameLayout layoutDisableLayer;

  @NonNull
  public final CustomRecyclerView itemList;

  @NonNull
  public final TextView textChestTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textGems;

  /**
   * frameTop and layoutDisableLayer are both FrameLayouts and the three TextViews share a type, so
   * the compiler cannot catch swapped arguments among them. The nested bindings are taken already
   * built.
   */
  public ListScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameTop,
      @NonNull CustomButton actionButton, @NonNull ConstraintLayout cardSubscription,
      @NonNull FrameButtonPairBinding chestContainer, @NonNull ButtonPanelBinding footerView,
      @NonNull ButtonGridBinding overlayView, @NonNull FrameLayout layoutDisableLayer,
      @NonNull CustomRecyclerView itemList, @NonNull TextView textChestTitle,
      @NonNull TextView subtitleText, @NonNull TextView textGems) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.actionButton = actionButton;
    this.cardSubscription = cardSubscription;
    this.chestContainer = chestContainer;
    this.footerView = footerView;
    this.overlayView = overlayView;
    this.layoutDisableLayer = layoutDisableLayer;
    this.itemList = itemList;
    this.textChestTitle = textChestTitle;
    this.subtitleText = subtitleText;
    this.textGems = textGems;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
