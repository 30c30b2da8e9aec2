/*
 * Bundles a FrameLayout root, a CustomButton and a second FrameLayout, filled only through the
 * constructor. Because root and frame share a type, passing them swapped compiles but changes what
 * getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class FrameButtonPairBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final FrameLayout frame;

    public FrameButtonPairBinding(
            @NonNull FrameLayout root,
            @NonNull CustomButton button,
            @NonNull FrameLayout frame
    ) {
        this.root = root;
        this.button = button;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
