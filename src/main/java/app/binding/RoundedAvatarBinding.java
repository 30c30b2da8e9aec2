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
 * Holds nine final references. avatar is a RoundedImageView, kept apart from the plain ImageView
 * image.
 */
public final class RoundedAvatarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * frameOne to frameThree share FrameLayout, and textOne and textTwo share TextView. Only
     * argument order assigns them, and swaps compile. No nulls are checked.
     */
    public RoundedAvatarBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull FrameLayout frameThree,
            @NonNull ImageView image,
            @NonNull RoundedImageView avatar,
            @NonNull CircularProgressIndicator progress,
            @NonNull TextView textOne,
            @NonNull TextView textTwo
    ) {
        this.root = root;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.image = image;
        this.avatar = avatar;
        this.progress = progress;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    /**
     * Returns the LinearLayout root, the same instance on each call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
