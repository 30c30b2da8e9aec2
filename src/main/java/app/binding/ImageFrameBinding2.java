package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root outlives construction, so getRoot is the sole way back into this view tree.
 */
public final class ImageFrameBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    // The image view is accepted but not kept as a field.
    public ImageFrameBinding2(
            @NonNull FrameLayout root,
            @NonNull ImageView image
    ) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
