/*
 * Gives typed access to the lottery popup views under a ConstraintLayout root: the close area,
 * title texts, gift images and lock, coin and result containers, a GiftCoinView and the continue
 * button. inflate builds the tree from R.layout.popup_lottery, optionally adds it to a parent, and
 * passes the new root to bind. bind finds the 14 children by id and throws a NullPointerException
 * naming the first one absent. Once built, the object is a fixed set of references read through
 * its fields and getRoot.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.profile.lottery.GiftCoinView;

public final class LotteryPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final ImageView imageHaby;

  @NonNull
  public final ImageView imageStars;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final FrameLayout layoutGiftContainer;

  @NonNull
  public final ImageView imageGiftBottom;

  @NonNull
  public final ImageView imageGiftTop;

  @NonNull
  public final ImageView imageLock;

  @NonNull
  public final LinearLayout layoutCoinsContainer;

  @NonNull
  public final FrameLayout layoutGiftResult;

  @NonNull
  public final ImageView imageGift;

  /**
   * A GiftCoinView, a custom view of this app; this binding only holds the reference and does not
   * reach into its children.
   */
  @NonNull
  public final GiftCoinView giftCoin;

  @NonNull
  public final CustomButton buttonContinue;

  public LotteryPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout closeLayout,
      @NonNull ImageView imageHaby,
      @NonNull ImageView imageStars,
      @NonNull TextView textTitle,
      @NonNull TextView textSubtitle,
      @NonNull FrameLayout layoutGiftContainer,
      @NonNull ImageView imageGiftBottom,
      @NonNull ImageView imageGiftTop,
      @NonNull ImageView imageLock,
      @NonNull LinearLayout layoutCoinsContainer,
      @NonNull FrameLayout layoutGiftResult,
      @NonNull ImageView imageGift,
      @NonNull GiftCoinView giftCoin,
      @NonNull CustomButton buttonContinue) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.imageHaby = imageHaby;
    this.imageStars = imageStars;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.layoutGiftContainer = layoutGiftContainer;
    this.imageGiftBottom = imageGiftBottom;
    this.imageGiftTop = imageGiftTop;
    this.imageLock = imageLock;
    this.layoutCoinsContainer = layoutCoinsContainer;
    this.layoutGiftResult = layoutGiftResult;
    this.imageGift = imageGift;
    this.giftCoin = giftCoin;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * container to apply to; the caller adds getRoot() to a view tree later if needed.
   */
  @NonNull
  public static LotteryPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the popup's own root rather than
    // parent, which is the view bind needs; parent is still passed so the inflater can create
    // layout params suited to it.
    View root = inflater.inflate(R.layout.popup_lottery, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, since addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so if bind then throws for a missing child, the view is
    // already in the parent.
    return bind(root);
  }

  /**
   * Checks the 14 ids in order and constructs the binding only when all are found. A missing
   * image_lock, for instance, stops the search after eight views are found and leaves id at
   * R.id.image_lock for the message.
   */
  @NonNull
  public static LotteryPopupBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // The local's type sets the cast: a view under close_layout that is not a FrameLayout throws
      // ClassCastException rather than taking the missingId break.
      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.image_haby;
      ImageView imageHaby = ViewBindings.findChildViewById(rootView, id);
      if (imageHaby == null) {
        break missingId;
      }

      id = R.id.image_stars;
      ImageView imageStars = ViewBindings.findChildViewById(rootView, id);
      if (imageStars == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.layout_gift_container;
      FrameLayout layoutGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftContainer == null) {
        break missingId;
      }

      id = R.id.image_gift_bottom;
      ImageView imageGiftBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftBottom == null) {
        break missingId;
      }

      id = R.id.image_gift_top;
      ImageView imageGiftTop = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftTop == null) {
        break missingId;
      }

      id = R.id.image_lock;
      ImageView imageLock = ViewBindings.findChildViewById(rootView, id);
      if (imageLock == null) {
        break missingId;
      }

      id = R.id.layout_coins_container;
      LinearLayout layoutCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinsContainer == null) {
        break missingId;
      }

      id = R.id.layout_gift_result;
      FrameLayout layoutGiftResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftResult == null) {
        break missingId;
      }

      id = R.id.image_gift;
      ImageView imageGift = ViewBindings.findChildViewById(rootView, id);
      if (imageGift == null) {
        break missingId;
      }

      id = R.id.gift_coin;
      GiftCoinView giftCoin = ViewBindings.findChildViewById(rootView, id);
      if (giftCoin == null) {
        break missingId;
      }

      id = R.id.button_continue;
      CustomButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all children were found, so a root of
      // another type fails here.
      return new LotteryPopupBinding((ConstraintLayout) rootView, closeLayout, imageHaby, imageStars, textTitle, textSubtitle, layoutGiftContainer, imageGiftBottom, imageGiftTop, imageLock, layoutCoinsContainer, layoutGiftResult, imageGift, giftCoin, buttonContinue);
    }
    // Turns id, which still holds the failed lookup, into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
