/*
 * Keeps references to the freeze store views under a FrameLayout root: the buy and close buttons,
 * the coin container and value, the freeze layout, the crystal images, the descriptive texts and a
 * disable layer. The class has only a constructor and getRoot, so it does no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class FreezeStoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton buttonBuyFreeze;

  @NonNull
  public final CustomButton buttonClose;

  @NonNull
  public final ConstraintLayout coinsContainer;

  @NonNull
  public final FrameLayout disableLayer;

  @NonNull
  public final FrameLayout freezeContainer;

  @NonNull
  public final ImageView iconBuyFor;

  /**
   * The two crystal images are AppCompatImageView, unlike iconBuyFor, which is a platform
   * ImageView, so AppCompat image support applies only to them.
   */
  @NonNull
  public final AppCompatImageView imageCristalFirst;

  @NonNull
  public final AppCompatImageView imageCristalSecond;

  @NonNull
  public final TextView actionButtonText;

  @NonNull
  public final LinearLayout layoutFreezes;

  @NonNull
  public final TextView textCareful;

  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEquipped;

  /**
   * Takes the root and 14 children in field order and stores them unchanged; with no checks,
   * swapping two same-typed arguments such as buttonBuyFreeze and buttonClose would go unnoticed.
   */
  public FreezeStoreBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton buttonBuyFreeze,
      @NonNull CustomButton buttonClose,
      @NonNull ConstraintLayout coinsContainer,
      @NonNull FrameLayout disableLayer,
      @NonNull FrameLayout freezeContainer,
      @NonNull ImageView iconBuyFor,
      @NonNull AppCompatImageView imageCristalFirst,
      @NonNull AppCompatImageView imageCristalSecond,
      @NonNull TextView actionButtonText,
      @NonNull LinearLayout layoutFreezes,
      @NonNull TextView textCareful,
      @NonNull TextView coinsValue,
      @NonNull TextView textDescription,
      @NonNull TextView textEquipped) {
    this.rootView = rootView;
    this.buttonBuyFreeze = buttonBuyFreeze;
    this.buttonClose = buttonClose;
    this.coinsContainer = coinsContainer;
    this.disableLayer = disableLayer;
    this.freezeContainer = freezeContainer;
    this.iconBuyFor = iconBuyFor;
    this.imageCristalFirst = imageCristalFirst;
    this.imageCristalSecond = imageCristalSecond;
    this.actionButtonText = actionButtonText;
    this.layoutFreezes = layoutFreezes;
    this.textCareful = textCareful;
    this.coinsValue = coinsValue;
    this.textDescription = textDescription;
    this.textEquipped = textEquipped;
  }

  /**
   * Returns the FrameLayout root given to the constructor.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
