package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding class providing access to the views of a layout with a shadowed button.
 */
public final class ShadowButtonBinding implements ViewBinding {

    // Root layout of the XML
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final FrameLayout buttonCardFrame;

    @NonNull
    public final TextView textView;

    /**
     * Each argument has its own type and the order matches the fields, so a misplaced argument
     * fails to compile instead of swapping views silently.
     */
    public ShadowButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShadowLayout shadowLayout,
            @NonNull CustomButton button,
            @NonNull FrameLayout buttonCardFrame,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.shadowLayout = shadowLayout;
        this.button = button;
        this.buttonCardFrame = buttonCardFrame;
        this.textView = textView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root ConstraintLayout
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ConstraintLayout, not shadowLayout or buttonCardFrame.
        return rootView;
    }
}
