/*
 * Inflates R.layout.popup_active_days_streak, whose top view is a ScrollView, and binds seven
 * children, including a ShadowLayout and a CustomButton. Both inflate overloads hand the inflated
 * root to bind, which looks up each ID in order and throws on the first one missing, naming it.
 * The constructor just stores references, so it can also be called with views found elsewhere.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

public final class ScrollCardBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CustomButton buttonStart;

    @NonNull
    public final ImageView animationFire;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView subtitle;

    /**
     * image and animationFire are both ImageViews, and textTitle and subtitle are both TextViews.
     * Only position tells them apart, so swapped arguments compile.
     */
    public ScrollCardBinding(
            @NonNull ScrollView root,
            @NonNull ImageView image,
            @NonNull ShadowLayout shadowLayout,
            @NonNull FrameLayout frame,
            @NonNull CustomButton buttonStart,
            @NonNull ImageView animationFire,
            @NonNull TextView textTitle,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.image = image;
        this.shadowLayout = shadowLayout;
        this.frame = frame;
        this.buttonStart = buttonStart;
        this.animationFire = animationFire;
        this.textTitle = textTitle;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attaching false keeps the inflater from adding the view but still
    // builds layout params from that parent. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_active_days_streak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollCardBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves its ID here. For example, if image and shadow_layout exist but
    // frame does not, the message names frame and the later lookups never run.
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.button_start;
      CustomButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.animationFire;
      ImageView animationFire = ViewBindings.findChildViewById(rootView, id);
      if (animationFire == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      // The cast ties the binding to a ScrollView top view; any other root type throws
      // ClassCastException here.
      return new ScrollCardBinding((ScrollView) rootView, image, shadowLayout, frame, buttonStart, animationFire, textTitle, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
