/*
 * Wraps a card layout that holds a list, images, a button and two texts. inflate builds the view
 * tree from a layout resource and passes its root to bind. bind looks up each child by id, stops
 * at the first one not found and throws with that id's resource name. When every lookup succeeds,
 * bind passes the views to the constructor, which keeps them as final fields with the outer
 * FrameLayout as root.
 */
package app.binding;

import com.dalnolor.haby.words.android.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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
 public final FrameLayout rootFrame;

 @NonNull
 public final FrameLayout contentFrame;
 @NonNull
 public final ImageView buttonHide;

 @NonNull
 public final ImageView thumbnailImage;

 // Circular avatar image
 @NonNull
 public final RoundedImageView avatarImage;

 // Custom buttons
 @NonNull
 public final CustomButton actionButton;

 // RecyclerView for items
 @NonNull
 public final CustomRecyclerView itemList;

 // Texts
 @NonNull
 public final TextView titleText;
 @NonNull
 public final TextView subtitleText;

 /**
  * The first parameter is stored as rootFrame, and the parameter order differs from the field
  * order. The two FrameLayout parameters share a type, as do the two ImageViews in fourth and
  * fifth place and the two TextViews, so a swap within any pair compiles.
  */
 public RecyclerCardBinding(@NonNull FrameLayout rootView,
                            @NonNull FrameLayout contentFrame,
                            @NonNull CustomButton actionButton,
                            @NonNull ImageView buttonHide,
                            @NonNull ImageView thumbnailImage,
                            @NonNull RoundedImageView avatarImage,
                            @NonNull CustomRecyclerView itemList,
                            @NonNull TextView titleText,
                            @NonNull TextView subtitleText) {
  this.rootFrame = rootView;
  this.buttonHide = buttonHide;
  this.contentFrame = contentFrame;
  this.thumbnailImage = thumbnailImage;
  this.avatarImage = avatarImage;
  this.actionButton = actionButton;
  this.itemList = itemList;
  this.titleText = titleText;
  this.subtitleText = subtitleText;
 }

 @NonNull
 public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
     boolean attachToParent) {
  // Passing false here lets parent supply layout params without adding the view, so the addView
  // below runs once, and only when attachToParent asks for it.
  View root = inflater.inflate(R.layout.recycler_card, parent, false);
  if (attachToParent) {
   parent.addView(root);
  }
  return bind(root);
 }

 // Finds every required child of the given root; views checked only for presence are not kept
 @NonNull
 public static RecyclerCardBinding bind(@NonNull View view) {
  // Id of the view being looked up, reported if it is missing
  int id = 2131362094;
  FrameLayout contentFrame = ViewBindings.findChildViewById(view, 2131362094);
  if (contentFrame != null) {
   id = 2131362111;
   CustomButton actionButton = ViewBindings.findChildViewById(view, 2131362111);
   if (actionButton != null) {
    id = 2131362119;
    ImageView thumbnailImage = ViewBindings.findChildViewById(view, 2131362119);
    if (thumbnailImage != null) {
     id = 2131362490;
     ImageView buttonHide = ViewBindings.findChildViewById(view, 2131362490);
     if (buttonHide != null) {
      id = 2131362516;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(view, 2131362516);
      if (avatarImage != null) {
       id = 2131362645;
       // The explicit cast means a view with this id that is not a ShadowLayout throws a
       // ClassCastException instead of counting as present.
       if ((ShadowLayout) ViewBindings.findChildViewById(view, 2131362645) != null) {
        id = 2131363024;
        CustomRecyclerView itemList = ViewBindings.findChildViewById(view, 2131363024);
        if (itemList != null) {
         id = 2131363103;
         if ((ShadowLayout) ViewBindings.findChildViewById(view, 2131363103) != null) {
          id = 2131363218;
          TextView titleText = ViewBindings.findChildViewById(view, 2131363218);
          if (titleText != null) {
           id = 2131363302;
           TextView subtitleText = ViewBindings.findChildViewById(view, 2131363302);
           if (subtitleText != null) {
            // The root itself is cast to FrameLayout, so a root of another type makes bind fail
            // with a ClassCastException rather than the missing-view error.
            return new RecyclerCardBinding((FrameLayout) view, contentFrame, actionButton, buttonHide, thumbnailImage,
                    avatarImage, itemList, titleText, subtitleText);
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
  // Control reaches here only by falling out of the nesting, so id still holds the lookup that
  // failed. For example, if the first four views are found and the fifth is missing, id keeps the
  // value set just before that fifth lookup, and its resource name is what the exception reports.
  String resourceName = view.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
 }

 @NonNull
 @Override
 public final View getRoot() {
  return rootFrame;
 }

}
