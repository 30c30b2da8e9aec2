package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout holding two images.
 */
public final class ImagePairBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView picture;

    /**
     * Both images share a type, so their order is checked only by position; picture is the last
     * argument.
     */
    public ImagePairBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView extra,
            @NonNull ImageView picture) {
        this.rootView = rootView;
        this.picture = picture;
    }

    /**
     * Returns the root view of this layout.
     * @return root FrameLayout
     */
    @NonNull
    @Override
    public final View getRoot() {
        // The FrameLayout root; neither ImageView is returned.
        return rootView;
    }
}
