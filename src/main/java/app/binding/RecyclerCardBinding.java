package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding class implementing [ViewBinding].
 */
public final class RecyclerCardBinding implements ViewBinding {

 @NonNull
 public final FrameLayout rootView;

 @NonNull
 public final FrameLayout frameLayout;

 @NonNull
 public final ImageView lottie;

 // Circular avatar image
 @NonNull
 public final RoundedImageView circleimageview;

 // Custom buttons
 @NonNull
 public final CustomButton main_click_button;

 // RecyclerView for items
 @NonNull
 public final CustomRecyclerView cardRecyclerView;

 // Texts
 @NonNull
 public final TextView title;
 @NonNull
 public final TextView subtitle;

 public RecyclerCardBinding(@NonNull FrameLayout rootView,
                            @NonNull FrameLayout frameLayout,
                            @NonNull CustomButton main_click_button,
                            @NonNull ImageView lottie,
                            @NonNull RoundedImageView circleimageview,
                            @NonNull CustomRecyclerView cardRecyclerView,
                            @NonNull TextView title,
                            @NonNull TextView subtitle) {
  this.rootView = rootView;
  this.frameLayout = frameLayout;
  this.lottie = lottie;
  this.circleimageview = circleimageview;
  this.main_click_button = main_click_button;
  this.cardRecyclerView = cardRecyclerView;
  this.title = title;
  this.subtitle = subtitle;
 }

 // Finds every required child of the given root; views checked only for presence are not kept
 @NonNull
 public static RecyclerCardBinding bind(@NonNull View view) {
  // Id of the view being looked up, reported if it is missing
  int id = 2131362094;
  // The lookups are nested, so they stop at the first absent view and later ids are never
  // searched.
  FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131362094);
  if (frameLayout != null) {
   // id is set before each lookup so that, on failure, it still names the view that was not found.
   id = 2131362111;
   // A view found under an id but of another class throws ClassCastException here, not the
   // missing-view error.
   CustomButton main_click_button = ViewBindings.findChildViewById(view, 2131362111);
   if (main_click_button != null) {
    id = 2131362119;
    ImageView lottie = ViewBindings.findChildViewById(view, 2131362119);
    if (lottie != null) {
     id = 2131362490;
     // This view is required but not stored, like those checked at 637 and 642; removing any of
     // them from the layout makes bind throw.
     if ((ImageView) ViewBindings.findChildViewById(view, 2131362490) != null) {
      id = 2131362516;
      RoundedImageView circleimageview = ViewBindings.findChildViewById(view, 2131362516);
      if (circleimageview != null) {
       id = 2131362645;
       if ((ShadowLayout) ViewBindings.findChildViewById(view, 2131362645) != null) {
        id = 2131363024;
        CustomRecyclerView cardRecyclerView = ViewBindings.findChildViewById(view, 2131363024);
        if (cardRecyclerView != null) {
         id = 2131363103;
         if ((ShadowLayout) ViewBindings.findChildViewById(view, 2131363103) != null) {
          id = 2131363218;
          TextView title = ViewBindings.findChildViewById(view, 2131363218);
          if (title != null) {
           id = 2131363302;
           TextView subtitle = ViewBindings.findChildViewById(view, 2131363302);
           if (subtitle != null) {
            // The root itself is cast to FrameLayout, so any other root type throws
            // ClassCastException after every child was found.
            return new RecyclerCardBinding((FrameLayout) view, frameLayout, main_click_button, lottie,
                    circleimageview, cardRecyclerView, title, subtitle);
           }
          }
         }
        }
       }
      }
     }
    }
   }
  }
  String resourceName = view.getResources().getResourceName(id);
  // A missing view surfaces as a NullPointerException carrying the resource name, not as a
  // dedicated exception type.
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
 }

 @NonNull
 @Override
 public final View getRoot() {
  return rootView;
 }

}
