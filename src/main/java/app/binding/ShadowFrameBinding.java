package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for layout with a shadow overlay, image views, a button and a text label.
 * Only the root view is kept.
 */
public final class ShadowFrameBinding implements ViewBinding {

    // Root view (FrameLayout)
    @NonNull
    public final FrameLayout rootView;

    public ShadowFrameBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShadowLayout shadowLayout,
            @NonNull ImageView setting,
            @NonNull CustomButton master,
            @NonNull ImageView share,
            @NonNull ImageView favourites,
            @NonNull ImageView sound,
            @NonNull ImageView imageView,
            @NonNull TextView title    ) {
        this.rootView = rootView;
    }

    /**
     * Returns the only view this binding keeps.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
