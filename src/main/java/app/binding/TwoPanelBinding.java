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
    public final CustomButton actionButton;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * leftPanel and rightPanel are both LinearLayout and come second and fourth, so a swap compiles
     * and stores each in the other's field.
     */
    public TwoPanelBinding(@NonNull ConstraintLayout rootView,
                           @NonNull LinearLayout leftPanel,
                           @NonNull CustomButton actionButton,
                           @NonNull LinearLayout rightPanel) {
        this.rootView = rootView;
        this.leftPanel = leftPanel;
        this.actionButton = actionButton;
        this.rightPanel = rightPanel;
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
