package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * ViewBinding class for the streak card layout.
 */
public final class StreakCardBinding implements ViewBinding {

    // Root view: main ConstraintLayout
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout card_top;

    @NonNull
    public final ConstraintLayout textConstraintLayout;

    @NonNull
    public final ShadowLayout imageView5;

    /**
     * activeDateStreakText1 is both declared and passed before activeDateStreakText0; the digit
     * suffix does not follow that order.
     */
    @NonNull
    public final TextView activeDateStreakText1;

    @NonNull
    public final TextView activeDateStreakText0;

    @NonNull
    public final AppCompatImageView fire;

    /**
     * The order differs from the fields, with fire third here. Three ConstraintLayouts (first,
     * fourth, fifth) and two TextViews (seventh, eighth) share types, so swaps within them compile
     * silently.
     */
    public StreakCardBinding(@NonNull ConstraintLayout rootView,
                             @NonNull FrameLayout container,
                             @NonNull AppCompatImageView fire,
                             @NonNull ConstraintLayout card_top,
                             @NonNull ConstraintLayout textConstraintLayout,
                             @NonNull ShadowLayout imageView5,
                             @NonNull TextView activeDateStreakText1,
                             @NonNull TextView activeDateStreakText0) {
        this.rootView = rootView;
        this.container = container;
        this.fire = fire;
        this.card_top = card_top;
        this.textConstraintLayout = textConstraintLayout;
        this.imageView5 = imageView5;
        this.activeDateStreakText1 = activeDateStreakText1;
        this.activeDateStreakText0 = activeDateStreakText0;
    }

    /**
     * Returns the root view of this binding.
     *
     * @return the root ConstraintLayout
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the outer ConstraintLayout, not card_top or textConstraintLayout.
        return rootView;
    }
}
