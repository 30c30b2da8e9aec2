/*
 * Binds the fragment_choose_avatar layout: a LinearLayout root with ten children, including a
 * button, a coins container, three texts, a scroll view and two list views of custom types.
 * inflate builds the views and passes the root to bind. bind looks up the ten children by id in a
 * fixed order and ends at the first one not found with a NullPointerException that names it. When
 * every lookup succeeds, bind casts the root and passes it with the ten views to the constructor.
 * The binding itself holds only these final references and does no other work.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CarouselRecyclerview;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;

/**
 * Holds eleven final references, root included. The recyclerColors and recyclerPoses are separate list views
 * of different custom types.
 */
public final class FragmentChooseAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout listTop;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final ConstraintLayout coinsContainer;

    @NonNull
    public final ImageView iconBuyFor;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final CarouselRecyclerview recyclerColors;

    @NonNull
    public final CustomRecyclerView recyclerPoses;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textTitle;

    /**
     * root and listTop are both LinearLayout, and textFirst, textSecond and textTitle are all
     * TextView. A swapped argument among them compiles and binds the wrong view.
     */
    public FragmentChooseAvatarBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout listTop,
            @NonNull CustomButton button,
            @NonNull ConstraintLayout coinsContainer,
            @NonNull ImageView iconBuyFor,
            @NonNull TextView textFirst,
            @NonNull CarouselRecyclerview recyclerColors,
            @NonNull CustomRecyclerView recyclerPoses,
            @NonNull ScrollView scrollView,
            @NonNull TextView textSecond,
            @NonNull TextView textTitle
    ) {
        this.root = root;
        this.listTop = listTop;
        this.button = button;
        this.coinsContainer = coinsContainer;
        this.iconBuyFor = iconBuyFor;
        this.textFirst = textFirst;
        this.recyclerColors = recyclerColors;
        this.recyclerPoses = recyclerPoses;
        this.scrollView = scrollView;
        this.textSecond = textSecond;
        this.textTitle = textTitle;
    }

    /**
     * Returns the LinearLayout root, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  /**
   * Same as inflate(inflater, null, false): the root is not attached and gets no parent layout
   * params.
   */
  @NonNull
  public static FragmentChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false so inflate returns the LinearLayout root that bind needs; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_choose_avatar, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookup order follows the constructor's argument order after root; the first missing id is
      // the one reported, even if later ids are also missing.
      id = R.id.list_top;
      LinearLayout listTop = ViewBindings.findChildViewById(rootView, id);
      if (listTop == null) {
        break missingId;
      }

      id = R.id.button;
      CustomButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.coins_container;
      ConstraintLayout coinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinsContainer == null) {
        break missingId;
      }

      id = R.id.icon_buy_for;
      ImageView iconBuyFor = ViewBindings.findChildViewById(rootView, id);
      if (iconBuyFor == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // Example: if list_top through text_first are all found but recycler_colors is not,
      // recycler_poses onward are never searched and the message ends in id/recycler_colors.
      id = R.id.recycler_colors;
      CarouselRecyclerview recyclerColors = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColors == null) {
        break missingId;
      }

      id = R.id.recycler_poses;
      CustomRecyclerView recyclerPoses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPoses == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      // Eleven arguments go in: the root cast to LinearLayout and the ten found children. A root
      // of another type throws ClassCastException.
      return new FragmentChooseAvatarBinding((LinearLayout) rootView, listTop, button, coinsContainer, iconBuyFor, textFirst, recyclerColors, recyclerPoses, scrollView, textSecond, textTitle);
    }
    // getResourceName turns the int id into the package:id/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
