package app.binding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * ViewBinding class for the streak card layout.
 */
public final class StreakCardBinding implements ViewBinding {

    // Root view: main ConstraintLayout
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ShadowLayout shadowCard;

    /**
     * subtitleText is both declared and passed before titleText; the digit
     * suffix does not follow that order.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * The order differs from the fields, with iconImage third here. Three ConstraintLayouts (first,
     * fourth, fifth) and two TextViews (seventh, eighth) share types, so swaps within them compile
     * silently.
     */
    public StreakCardBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull FrameLayout contentFrame,
                             @NonNull AppCompatImageView iconImage,
                             @NonNull ConstraintLayout topLayout,
                             @NonNull ConstraintLayout bottomLayout,
                             @NonNull ShadowLayout shadowCard,
                             @NonNull TextView subtitleText,
                             @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.shadowCard = shadowCard;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return the root ConstraintLayout
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the outer ConstraintLayout, not topLayout or bottomLayout.
        return rootLayout;
    }

  @NonNull
  public static StreakCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.explanation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.shadow_card;
      ShadowLayout shadowCard = ViewBindings.findChildViewById(rootView, id);
      if (shadowCard == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      return new StreakCardBinding((ConstraintLayout) rootView, contentFrame, iconImage, topLayout, bottomLayout, shadowCard, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
