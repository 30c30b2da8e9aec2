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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomNestedScrollView;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds direct references to the views of one inflated scroll layout, so callers reach them
 * without repeated lookups. Every field is final and marked non-null; bind builds it only after
 * every required view has been found.
 */
public final class ScrollLayoutBinding implements ViewBinding {
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShadowLayout buttonShadow;

  @NonNull
  public final CustomButton buttonTest;

  @NonNull
  public final CustomButton buttontextView4;

  @NonNull
  public final CustomButton buttontextView5;

  @NonNull
  public final FrameLayout cardThreeBg;

  @NonNull
  public final FrameLayout cardTwoBg;

  @NonNull
  public final ImageTitlesBinding cardViewOne;

  @NonNull
  public final ImageTitlesBinding cardViewThree;

  @NonNull
  public final ImageTitlesBinding cardViewTwo;

  @NonNull
  public final ImageTitlesBinding cardViewexampleCard5;

  @NonNull
  public final LinearLayout cardsLinear;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final AppCompatImageView imageView20;

  @NonNull
  public final RoundedImageView imageView21;

  @NonNull
  public final RoundedImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ShadowLayout linearShadow;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final LinearLayout wheelWraplayoutLayout;

  @NonNull
  public final CircularProgressIndicator wheeltextView10;

  @NonNull
  public final CircularProgressIndicator wheeltextView11;

  @NonNull
  public final FrameLayout wheelContanier;

  @NonNull
  public final ImageView wofimageView18;

  @NonNull
  public final FrameButtonBinding wofincludedViews;

  @NonNull
  public final FrameLayout wofline;

  @NonNull
  public final TextView wofsnippet0;

  @NonNull
  public final TextView wofsnippet1;

  @NonNull
  public final TextView wofsnippet10;

  @NonNull
  public final TextView wofsnippet11;

  @NonNull
  public final TextView wofsnippet2;

  @NonNull
  public final TextView wofsnippet3;

  @NonNull
  public final TextView wofsnippet5;

  /**
   * Stores each reference as given and checks nothing itself. Many parameters share a type
   * (several FrameLayout, TextView and CustomButton), so swapped arguments still compile and put
   * the wrong view in a field.
   */
  public ScrollLayoutBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull FrameLayout adContainer, @NonNull ShadowLayout buttonShadow,
      @NonNull CustomButton buttonTest, @NonNull CustomButton buttontextView4,
      @NonNull CustomButton buttontextView5, @NonNull FrameLayout cardThreeBg,
      @NonNull FrameLayout cardTwoBg, @NonNull ImageTitlesBinding cardViewOne,
      @NonNull ImageTitlesBinding cardViewThree, @NonNull ImageTitlesBinding cardViewTwo,
      @NonNull ImageTitlesBinding cardViewexampleCard5, @NonNull LinearLayout cardsLinear,
      @NonNull FrameLayout container, @NonNull ImageView imageView16,
      @NonNull ImageView imageView19, @NonNull AppCompatImageView imageView20,
      @NonNull RoundedImageView imageView21, @NonNull RoundedImageView imageView22,
      @NonNull ImageView imageView23, @NonNull ShadowLayout linearShadow,
      @NonNull TextView textView3, @NonNull ConstraintLayout top,
      @NonNull LinearLayout wheelWraplayoutLayout,
      @NonNull CircularProgressIndicator wheeltextView10,
      @NonNull CircularProgressIndicator wheeltextView11, @NonNull FrameLayout wheelContanier,
      @NonNull ImageView wofimageView18, @NonNull FrameButtonBinding wofincludedViews,
      @NonNull FrameLayout wofline, @NonNull TextView wofsnippet0, @NonNull TextView wofsnippet1,
      @NonNull TextView wofsnippet10, @NonNull TextView wofsnippet11, @NonNull TextView wofsnippet2,
      @NonNull TextView wofsnippet3, @NonNull TextView wofsnippet5) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.buttonShadow = buttonShadow;
    this.buttonTest = buttonTest;
    this.buttontextView4 = buttontextView4;
    this.buttontextView5 = buttontextView5;
    this.cardThreeBg = cardThreeBg;
    this.cardTwoBg = cardTwoBg;
    this.cardViewOne = cardViewOne;
    this.cardViewThree = cardViewThree;
    this.cardViewTwo = cardViewTwo;
    this.cardViewexampleCard5 = cardViewexampleCard5;
    this.cardsLinear = cardsLinear;
    this.container = container;
    this.imageView16 = imageView16;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.linearShadow = linearShadow;
    this.textView3 = textView3;
    this.top = top;
    this.wheelWraplayoutLayout = wheelWraplayoutLayout;
    this.wheeltextView10 = wheeltextView10;
    this.wheeltextView11 = wheeltextView11;
    this.wheelContanier = wheelContanier;
    this.wofimageView18 = wofimageView18;
    this.wofincludedViews = wofincludedViews;
    this.wofline = wofline;
    this.wofsnippet0 = wofsnippet0;
    this.wofsnippet1 = wofsnippet1;
    this.wofsnippet10 = wofsnippet10;
    this.wofsnippet11 = wofsnippet11;
    this.wofsnippet2 = wofsnippet2;
    this.wofsnippet3 = wofsnippet3;
    this.wofsnippet5 = wofsnippet5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Finds every required child of rootView by id and wraps the cards and the included layout in
   * their own bindings. Throws NullPointerException naming the first id, in lookup order, with no
   * view. It never returns a partial binding.
   */
  @NonNull
  public static ScrollLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any break out of this block lands on the throw below with id still holding the view that was
    // not found, so id must be set before each lookup.
    missingId: {
      id = 2131362009;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = 2131362051;
      ShadowLayout buttonShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonShadow == null) {
        break missingId;
      }

      id = 2131362053;
      CustomButton buttonTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonTest == null) {
        break missingId;
      }

      id = 2131362054;
      // This view is required too: if it is absent, bind throws, even though no field keeps it.
      // The same holds for the other lookups kept only in locals.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = 2131362059;
      CustomButton buttontextView4 = ViewBindings.findChildViewById(rootView, id);
      if (buttontextView4 == null) {
        break missingId;
      }

      id = 2131362070;
      CustomButton buttontextView5 = ViewBindings.findChildViewById(rootView, id);
      if (buttontextView5 == null) {
        break missingId;
      }

      id = 2131362108;
      FrameLayout cardThreeBg = ViewBindings.findChildViewById(rootView, id);
      if (cardThreeBg == null) {
        break missingId;
      }

      id = 2131362124;
      FrameLayout cardTwoBg = ViewBindings.findChildViewById(rootView, id);
      if (cardTwoBg == null) {
        break missingId;
      }

      id = 2131362151;
      // The card is found as a plain View first, so a missing card is reported under this layout's
      // id before ImageTitlesBinding.bind runs on it.
      View cardViewOne = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOne == null) {
        break missingId;
      }
      ImageTitlesBinding binding_cardViewOne = ImageTitlesBinding.bind(cardViewOne);

      id = 2131362152;
      View cardViewThree = ViewBindings.findChildViewById(rootView, id);
      if (cardViewThree == null) {
        break missingId;
      }
      ImageTitlesBinding binding_cardViewThree = ImageTitlesBinding.bind(cardViewThree);

      id = 2131362153;
      View cardViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTwo == null) {
        break missingId;
      }
      ImageTitlesBinding binding_cardViewTwo = ImageTitlesBinding.bind(cardViewTwo);

      id = 2131362154;
      View cardViewexampleCard5 = ViewBindings.findChildViewById(rootView, id);
      if (cardViewexampleCard5 == null) {
        break missingId;
      }
      ImageTitlesBinding binding_cardViewexampleCard5 = ImageTitlesBinding.bind(cardViewexampleCard5);

      id = 2131362198;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362224;
      LinearLayout cardsLinear = ViewBindings.findChildViewById(rootView, id);
      if (cardsLinear == null) {
        break missingId;
      }

      id = 2131362226;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362439;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = 2131362453;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = 2131362469;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362501;
      AppCompatImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = 2131362504;
      RoundedImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = 2131362569;
      RoundedImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = 2131362574;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = 2131362575;
      ShadowLayout linearShadow = ViewBindings.findChildViewById(rootView, id);
      if (linearShadow == null) {
        break missingId;
      }

      id = 2131362580;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131362608;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = 2131362617;
      LinearLayout wheelWraplayoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (wheelWraplayoutLayout == null) {
        break missingId;
      }

      id = 2131362680;
      CircularProgressIndicator wheeltextView10 = ViewBindings.findChildViewById(rootView, id);
      if (wheeltextView10 == null) {
        break missingId;
      }

      id = 2131362681;
      CircularProgressIndicator wheeltextView11 = ViewBindings.findChildViewById(rootView, id);
      if (wheeltextView11 == null) {
        break missingId;
      }

      id = 2131362689;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363000;
      FrameLayout wheelContanier = ViewBindings.findChildViewById(rootView, id);
      if (wheelContanier == null) {
        break missingId;
      }

      // The root is cast only here, after the earlier lookups. A root that is not a
      // CustomNestedScrollView fails with ClassCastException, not the missing-view message.
      CustomNestedScrollView scrollRoot = (CustomNestedScrollView) rootView;

      id = 2131363101;
      ImageView wofimageView18 = ViewBindings.findChildViewById(rootView, id);
      if (wofimageView18 == null) {
        break missingId;
      }

      id = 2131363106;
      // Its children are then searched inside this included view, not inside rootView.
      View wofincludedViews = ViewBindings.findChildViewById(rootView, id);
      if (wofincludedViews == null) {
        break missingId;
      }

      // The included layout's own required views are looked up inside it.
      FrameButtonBinding binding_wofincludedViews = null;
      int includedId;
      // This inner block has its own id variable and label, so a failure names the included child,
      // not an id of the outer layout.
      missingIncludedId: {
        includedId = 2131362127;
        CustomButton includedButton = ViewBindings.findChildViewById(wofincludedViews, includedId);
        if (includedButton == null) {
          break missingIncludedId;
        }

        // The image, title and subtitle only have to exist. The nested binding is built from the
        // included root and the button alone.
        includedId = 2131362465;
        ImageView includedImage = ViewBindings.findChildViewById(wofincludedViews, includedId);
        if (includedImage == null) {
          break missingIncludedId;
        }

        includedId = 2131363218;
        TextView includedTitle = ViewBindings.findChildViewById(wofincludedViews, includedId);
        if (includedTitle == null) {
          break missingIncludedId;
        }

        includedId = 2131363298;
        TextView includedSubtitle = ViewBindings.findChildViewById(wofincludedViews, includedId);
        if (includedSubtitle == null) {
          break missingIncludedId;
        }

        // The cast requires the included root to be a FrameLayout; any other type throws
        // ClassCastException.
        binding_wofincludedViews = new FrameButtonBinding((FrameLayout) wofincludedViews,
            includedButton);
      }
      // Still null only when one of the four inner lookups broke out, leaving includedId on that
      // view.
      if (binding_wofincludedViews == null) {
        // The name is resolved through the included view's resources, not the outer root's.
        String missingIncluded = wofincludedViews.getResources().getResourceName(includedId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIncluded));
      }

      id = 2131363166;
      FrameLayout wofline = ViewBindings.findChildViewById(rootView, id);
      if (wofline == null) {
        break missingId;
      }

      id = 2131363210;
      TextView wofsnippet0 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet0 == null) {
        break missingId;
      }

      id = 2131363233;
      TextView wofsnippet1 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet1 == null) {
        break missingId;
      }

      id = 2131363234;
      TextView wofsnippet10 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet10 == null) {
        break missingId;
      }

      id = 2131363237;
      TextView wofsnippet11 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet11 == null) {
        break missingId;
      }

      id = 2131363268;
      TextView wofsnippet2 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet2 == null) {
        break missingId;
      }

      id = 2131363286;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363287;
      TextView wofsnippet3 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet3 == null) {
        break missingId;
      }

      id = 2131363300;
      TextView wofsnippet5 = ViewBindings.findChildViewById(rootView, id);
      if (wofsnippet5 == null) {
        break missingId;
      }

      // scrollRoot and rootView are the same object. The nested card and included bindings are
      // passed in place of their raw views.
      return new ScrollLayoutBinding(scrollRoot, adContainer, buttonShadow,
          buttonTest, buttontextView4, buttontextView5, cardThreeBg, cardTwoBg,
          binding_cardViewOne, binding_cardViewThree, binding_cardViewTwo,
          binding_cardViewexampleCard5, cardsLinear, container, imageView16, imageView19,
          imageView20, imageView21, imageView22, imageView23, linearShadow, textView3, top,
          wheelWraplayoutLayout, wheeltextView10, wheeltextView11, wheelContanier, wofimageView18,
          binding_wofincludedViews, wofline, wofsnippet0, wofsnippet1, wofsnippet10, wofsnippet11,
          wofsnippet2, wofsnippet3, wofsnippet5);
    }
    // Reached only through a break, so id is the first view found missing. getResourceName throws
    // Resources.NotFoundException for an id with no resource name, and that would replace this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
