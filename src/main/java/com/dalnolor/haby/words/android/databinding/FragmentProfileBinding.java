/*
 * Binds the profile screen's view tree. bind walks the root, finds each required child by its id
 * constant and wraps the four stat cards and the notification card in their own bindings. It then
 * passes everything to the constructor, which stores it in public final fields. The first lookup
 * that returns null raises a NullPointerException naming that resource, so a binding is returned
 * only when every listed view exists. The notification card's inner views are checked in a nested
 * pass with its own error path.
 */
package com.dalnolor.haby.words.android.databinding;

import app.binding.FrameButtonBinding;
import app.binding.ImageTitlesBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomNestedScrollView;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Scroll container at the top of the tree; bind casts its argument to this type and getRoot
   * returns it.
   */
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final FrameLayout editProfileContainer;

  @NonNull
  public final ShadowLayout buttonShadow;

  @NonNull
  public final CustomButton inviteButton;

  @NonNull
  public final CustomButton shareButton;

  @NonNull
  public final CustomButton subscribeButton;

  @NonNull
  public final FrameLayout mascotFrame;

  @NonNull
  public final FrameLayout notificationFrame;

  /**
   * Binding of an included card layout rather than a View; cardDays, cardStreak and cardExp below
   * are built the same way, each from its own include id.
   */
  @NonNull
  public final ImageTitlesBinding cardWords;

  @NonNull
  public final ImageTitlesBinding cardDays;

  @NonNull
  public final ImageTitlesBinding cardStreak;

  @NonNull
  public final ImageTitlesBinding cardExp;

  @NonNull
  public final LinearLayout layoutFollowButtons;

  @NonNull
  public final FrameLayout subscriptionContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageNotificationCircle;

  @NonNull
  public final AppCompatImageView ivProfileType;

  @NonNull
  public final RoundedImageView imageProfilePhoto;

  @NonNull
  public final RoundedImageView cardContainerTwo;

  @NonNull
  public final ImageView profileTypeImageView;

  @NonNull
  public final ShadowLayout linearShadow;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final LinearLayout layoutCoinsContainer;

  @NonNull
  public final CircularProgressIndicator loadingIndicatorAvatar;

  @NonNull
  public final CircularProgressIndicator loadingIndicatorProfile;

  @NonNull
  public final FrameLayout profileSettingsButton;

  @NonNull
  public final ImageView iconAddFriend;

  /**
   * Built in bind by hand from views found inside the included card, not through a static bind on
   * FrameButtonBinding.
   */
  @NonNull
  public final FrameButtonBinding cardNotifications;

  @NonNull
  public final FrameLayout separatorSubscription;

  @NonNull
  public final TextView followersCount;

  @NonNull
  public final TextView followingCount;

  @NonNull
  public final TextView coinsNumberImageView;

  @NonNull
  public final TextView subscribeTitle;

  @NonNull
  public final TextView textFreeTrailMessage;

  @NonNull
  public final TextView editProfileButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are stored in the order given, which matches the field order and the argument list
   * built in bind. Many neighbours share a type: four ImageTitlesBinding cards, three
   * CustomButtons, six FrameLayouts and eight TextViews. A swap in either place compiles and
   * silently stores a view under the wrong name.
   */
  public FragmentProfileBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull FrameLayout editProfileContainer, @NonNull ShadowLayout buttonShadow,
      @NonNull CustomButton inviteButton, @NonNull CustomButton shareButton,
      @NonNull CustomButton subscribeButton, @NonNull FrameLayout mascotFrame,
      @NonNull FrameLayout notificationFrame, @NonNull ImageTitlesBinding cardWords,
      @NonNull ImageTitlesBinding cardDays, @NonNull ImageTitlesBinding cardStreak,
      @NonNull ImageTitlesBinding cardExp, @NonNull LinearLayout layoutFollowButtons,
      @NonNull FrameLayout subscriptionContainer, @NonNull ImageView imageAvatar,
      @NonNull ImageView imageNotificationCircle, @NonNull AppCompatImageView ivProfileType,
      @NonNull RoundedImageView imageProfilePhoto, @NonNull RoundedImageView cardContainerTwo,
      @NonNull ImageView profileTypeImageView, @NonNull ShadowLayout linearShadow,
      @NonNull TextView userNameTextView, @NonNull ConstraintLayout top,
      @NonNull LinearLayout layoutCoinsContainer,
      @NonNull CircularProgressIndicator loadingIndicatorAvatar,
      @NonNull CircularProgressIndicator loadingIndicatorProfile, @NonNull FrameLayout profileSettingsButton,
      @NonNull ImageView iconAddFriend, @NonNull FrameButtonBinding cardNotifications,
      @NonNull FrameLayout separatorSubscription, @NonNull TextView followersCount, @NonNull TextView followingCount,
      @NonNull TextView coinsNumberImageView, @NonNull TextView subscribeTitle, @NonNull TextView textFreeTrailMessage,
      @NonNull TextView editProfileButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.editProfileContainer = editProfileContainer;
    this.buttonShadow = buttonShadow;
    this.inviteButton = inviteButton;
    this.shareButton = shareButton;
    this.subscribeButton = subscribeButton;
    this.mascotFrame = mascotFrame;
    this.notificationFrame = notificationFrame;
    this.cardWords = cardWords;
    this.cardDays = cardDays;
    this.cardStreak = cardStreak;
    this.cardExp = cardExp;
    this.layoutFollowButtons = layoutFollowButtons;
    this.subscriptionContainer = subscriptionContainer;
    this.imageAvatar = imageAvatar;
    this.imageNotificationCircle = imageNotificationCircle;
    this.ivProfileType = ivProfileType;
    this.imageProfilePhoto = imageProfilePhoto;
    this.cardContainerTwo = cardContainerTwo;
    this.profileTypeImageView = profileTypeImageView;
    this.linearShadow = linearShadow;
    this.userNameTextView = userNameTextView;
    this.top = top;
    this.layoutCoinsContainer = layoutCoinsContainer;
    this.loadingIndicatorAvatar = loadingIndicatorAvatar;
    this.loadingIndicatorProfile = loadingIndicatorProfile;
    this.profileSettingsButton = profileSettingsButton;
    this.iconAddFriend = iconAddFriend;
    this.cardNotifications = cardNotifications;
    this.separatorSubscription = separatorSubscription;
    this.followersCount = followersCount;
    this.followingCount = followingCount;
    this.coinsNumberImageView = coinsNumberImageView;
    this.subscribeTitle = subscribeTitle;
    this.textFreeTrailMessage = textFreeTrailMessage;
    this.editProfileButton = editProfileButton;
    this.titleText = titleText;
  }

  /**
   * Returns the CustomNestedScrollView that bind cast from its own argument, the same object bind
   * was given.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the profile layout and a CustomNestedScrollView. A child that is
   * found but is of another class fails with ClassCastException on assignment to its typed local,
   * not with the missing-view error.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets every failed outer lookup leave through one break to a single error
    // path; the block cannot fall through, because it ends in a return.
    missingId: {
      // Lookups run in ascending order of id constant, so when several views are missing, the
      // exception names the lowest one. Each view is checked only after all earlier ones were
      // found.
      id = 2131362009;
      FrameLayout editProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (editProfileContainer == null) {
        break missingId;
      }

      id = 2131362051;
      ShadowLayout buttonShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadow == null) {
        break missingId;
      }

      id = 2131362053;
      CustomButton inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = 2131362054;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = 2131362059;
      CustomButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131362070;
      CustomButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = 2131362108;
      FrameLayout mascotFrame = ViewBindings.findChildViewById(rootView, id);
      if (mascotFrame == null) {
        break missingId;
      }

      id = 2131362124;
      FrameLayout notificationFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationFrame == null) {
        break missingId;
      }

      id = 2131362151;
      // The stat cards are included layouts. Each is found as a plain View under its include id
      // and handed to ImageTitlesBinding.bind, and only the resulting binding is kept.
      View cardWords = ViewBindings.findChildViewById(rootView, id);
      if (cardWords == null) {
        break missingId;
      }
      // binding_cardViewOne is passed in the cardWords position of the constructor.
      ImageTitlesBinding binding_cardViewOne = ImageTitlesBinding.bind(cardWords);

      id = 2131362152;
      View cardDays = ViewBindings.findChildViewById(rootView, id);
      if (cardDays == null) {
        break missingId;
      }
      // Despite its name, binding_cardViewThree wraps the cardDays view and fills the second card
      // slot, cardDays.
      ImageTitlesBinding binding_cardViewThree = ImageTitlesBinding.bind(cardDays);

      id = 2131362153;
      View cardStreak = ViewBindings.findChildViewById(rootView, id);
      if (cardStreak == null) {
        break missingId;
      }
      // binding_cardViewTwo wraps cardStreak and fills the third card slot.
      ImageTitlesBinding binding_cardViewTwo = ImageTitlesBinding.bind(cardStreak);

      id = 2131362154;
      View cardExp = ViewBindings.findChildViewById(rootView, id);
      if (cardExp == null) {
        break missingId;
      }
      // binding_cardViewexampleCard5 wraps cardExp and fills the fourth slot; renaming any of
      // these four locals means changing the constructor call at the end to match.
      ImageTitlesBinding binding_cardViewexampleCard5 = ImageTitlesBinding.bind(cardExp);

      id = 2131362198;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362224;
      LinearLayout layoutFollowButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollowButtons == null) {
        break missingId;
      }

      id = 2131362226;
      FrameLayout subscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionContainer == null) {
        break missingId;
      }

      id = 2131362439;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = 2131362453;
      ImageView imageNotificationCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageNotificationCircle == null) {
        break missingId;
      }

      id = 2131362469;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362501;
      AppCompatImageView ivProfileType = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileType == null) {
        break missingId;
      }

      id = 2131362504;
      RoundedImageView imageProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imageProfilePhoto == null) {
        break missingId;
      }

      id = 2131362569;
      RoundedImageView cardContainerTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardContainerTwo == null) {
        break missingId;
      }

      id = 2131362574;
      ImageView profileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileTypeImageView == null) {
        break missingId;
      }

      id = 2131362575;
      ShadowLayout linearShadow = ViewBindings.findChildViewById(rootView, id);
      if (linearShadow == null) {
        break missingId;
      }

      id = 2131362580;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = 2131362608;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131362617;
      LinearLayout layoutCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoinsContainer == null) {
        break missingId;
      }

      id = 2131362680;
      CircularProgressIndicator loadingIndicatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorAvatar == null) {
        break missingId;
      }

      id = 2131362681;
      CircularProgressIndicator loadingIndicatorProfile = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorProfile == null) {
        break missingId;
      }

      id = 2131362689;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363000;
      FrameLayout profileSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSettingsButton == null) {
        break missingId;
      }

      // The cast sits in the middle of the walk. A root that is not a CustomNestedScrollView
      // throws ClassCastException here, before the remaining views are looked up.
      CustomNestedScrollView scrollRoot = (CustomNestedScrollView) rootView;

      id = 2131363101;
      ImageView iconAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (iconAddFriend == null) {
        break missingId;
      }

      id = 2131363106;
      // cardNotifications is an included layout; its own children are checked below before the
      // walk of the root goes on.
      View cardNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cardNotifications == null) {
        break missingId;
      }

      // The included layout's own required views are looked up inside it.
      FrameButtonBinding binding_wofincludedViews = null;
      // includedId plays the role of id for the nested block, holding the inner view last looked
      // up so the error can name it.
      int includedId;
      // A break from this inner block leaves binding_wofincludedViews null rather than jumping to
      // the outer error path. At that point id still holds the card's own id constant, so the
      // outer path would name the container instead of the missing inner view.
      missingIncludedId: {
        includedId = 2131362127;
        // Inner lookups search within cardNotifications, not rootView, so a view with the same id
        // elsewhere in the profile tree does not satisfy them.
        CustomButton includedButton = ViewBindings.findChildViewById(cardNotifications, includedId);
        if (includedButton == null) {
          break missingIncludedId;
        }

        includedId = 2131362465;
        ImageView includedImage = ViewBindings.findChildViewById(cardNotifications, includedId);
        if (includedImage == null) {
          break missingIncludedId;
        }

        includedId = 2131363218;
        TextView includedTitle = ViewBindings.findChildViewById(cardNotifications, includedId);
        if (includedTitle == null) {
          break missingIncludedId;
        }

        includedId = 2131363298;
        TextView includedSubtitle = ViewBindings.findChildViewById(cardNotifications, includedId);
        if (includedSubtitle == null) {
          break missingIncludedId;
        }

        // Reaching this line means all four inner lookups succeeded. The included root is cast to
        // FrameLayout, so an include whose root is another class throws ClassCastException here.
        binding_wofincludedViews = new FrameButtonBinding((FrameLayout) cardNotifications,
            includedButton, includedImage, includedTitle);
      }
      // Null here means the inner block was left by a break, since the assignment above is its
      // last statement. The message is built as in the outer path, through the resources of
      // cardNotifications.
      if (binding_wofincludedViews == null) {
        String missingIncluded = cardNotifications.getResources().getResourceName(includedId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIncluded));
      }

      // From here the walk is back in the root tree, and id again tracks the outer lookups.
      id = 2131363166;
      FrameLayout separatorSubscription = ViewBindings.findChildViewById(rootView, id);
      if (separatorSubscription == null) {
        break missingId;
      }

      id = 2131363210;
      TextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = 2131363233;
      TextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = 2131363234;
      TextView coinsNumberImageView = ViewBindings.findChildViewById(rootView, id);
      if (coinsNumberImageView == null) {
        break missingId;
      }

      id = 2131363237;
      TextView subscribeTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeTitle == null) {
        break missingId;
      }

      id = 2131363268;
      TextView textFreeTrailMessage = ViewBindings.findChildViewById(rootView, id);
      if (textFreeTrailMessage == null) {
        break missingId;
      }

      id = 2131363286;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363287;
      TextView editProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (editProfileButton == null) {
        break missingId;
      }

      id = 2131363300;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The four card bindings and binding_wofincludedViews go where the constructor expects
      // ImageTitlesBinding and FrameButtonBinding; the remaining arguments follow field order one
      // for one.
      return new FragmentProfileBinding(scrollRoot, editProfileContainer, buttonShadow,
          inviteButton, shareButton, subscribeButton, mascotFrame, notificationFrame,
          binding_cardViewOne, binding_cardViewThree, binding_cardViewTwo,
          binding_cardViewexampleCard5, layoutFollowButtons, subscriptionContainer, imageAvatar, imageNotificationCircle,
          ivProfileType, imageProfilePhoto, cardContainerTwo, profileTypeImageView, linearShadow, userNameTextView, top,
          layoutCoinsContainer, loadingIndicatorAvatar, loadingIndicatorProfile, profileSettingsButton, iconAddFriend,
          binding_wofincludedViews, separatorSubscription, followersCount, followingCount, coinsNumberImageView, subscribeTitle,
          textFreeTrailMessage, editProfileButton, titleText);
    }
    // Reached only through a break from the outer block. getResourceName turns id into its full
    // package:type/entry name, and throws Resources.NotFoundException instead if the id is not
    // defined in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, as in the other bind methods here; being
    // unchecked, it needs no throws clause on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
