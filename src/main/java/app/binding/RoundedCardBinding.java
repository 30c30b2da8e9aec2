/*
 * Holds a FrameLayout root and six child views passed straight to the constructor. No lookup
 * method exists here, so the fields hold whatever views the caller supplies.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.RoundedView;

/**
 * Binding for a card whose roundedView field is a RoundedView, not an ImageView.
 */
public final class RoundedCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView imgBorder;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final RoundedView roundedView;

    @NonNull
    public final TextView label;

    /**
     * image, imgBorder, overlay and arrow are four ImageView parameters in a row, so passing any
     * two of them swapped still compiles and leaves the fields pointing at the wrong views.
     */
    public RoundedCardBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView image,
        @NonNull ImageView imgBorder,
        @NonNull ImageView overlay,
        @NonNull ImageView arrow,
        @NonNull RoundedView roundedView,
        @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.image = image;
        this.imgBorder = imgBorder;
        this.overlay = overlay;
        this.arrow = arrow;
        this.roundedView = roundedView;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
