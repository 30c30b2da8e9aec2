package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binding class for a layout with two panels and a button.
 * Provides access to views in the layout.
 */
public final class TwoPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomButton button0;

    @NonNull
    public final LinearLayout button1;

    @NonNull
    public final LinearLayout frameLayout;

    /**
     * button1 and frameLayout are both LinearLayout and come second and fourth, so a swap compiles
     * and stores each in the other's field.
     */
    public TwoPanelBinding(@NonNull ConstraintLayout rootView,
                           @NonNull LinearLayout button1,
                           @NonNull CustomButton button0,
                           @NonNull LinearLayout frameLayout) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button0 = button0;
        this.frameLayout = frameLayout;
    }

    /**
     * Returns the ConstraintLayout passed first.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
