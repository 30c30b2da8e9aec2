/*
 * Carries the views of a LinearLayout-rooted layout: three FrameLayouts, an ordinary image, a
 * rounded photo, a circular progress indicator and two text views. Nothing here inflates or looks
 * views up. A caller finds each view and passes it to the constructor, and getRoot then exposes
 * the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds nine final references. imageProfilePhoto is a RoundedImageView, kept apart from the plain ImageView
 * image.
 */
public final class RoundedAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout btnAdd;

    @NonNull
    public final FrameLayout icFollowBack;

    @NonNull
    public final ImageView image;

    /**
     * The declared type lets callers use RoundedImageView methods directly, with no cast.
     */
    @NonNull
    public final RoundedImageView imageProfilePhoto;

    /**
     * Typed as the Material CircularProgressIndicator, so its progress methods are reachable
     * without a cast.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * frameOne to icFollowBack share FrameLayout, and textOne and textTwo share TextView. Only
     * argument order assigns them, and swaps compile. No nulls are checked.
     */
    public RoundedAvatarBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout btnAdd,
            @NonNull FrameLayout icFollowBack,
            @NonNull ImageView image,
            @NonNull RoundedImageView imageProfilePhoto,
            @NonNull CircularProgressIndicator loadingIndicator,
            @NonNull TextView textOne,
            @NonNull TextView textTwo
    ) {
        this.root = root;
        this.frameOne = frameOne;
        this.btnAdd = btnAdd;
        this.icFollowBack = icFollowBack;
        this.image = image;
        this.imageProfilePhoto = imageProfilePhoto;
        this.loadingIndicator = loadingIndicator;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
