package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    /**
     * regular is a nested CircularSeekBarBinding, not a View. Its views are reached through its
     * own fields or regular.getRoot().
     */
    @NonNull
    public final CircularSeekBarBinding regular;

    @NonNull
    public final FrameLayout stoicContainer;

    @NonNull
    public final FrameLayout stoicLabel;

    @NonNull
    public final LinearLayout stoicRegular;

    @NonNull
    public final LinearLayout stoicSeekBar;

    /**
     * stoicContainer and stoicLabel are adjacent FrameLayouts, and stoicRegular and stoicSeekBar
     * are adjacent LinearLayouts. Swapping either pair still compiles.
     */
    public NestedPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container,
        @NonNull View divider,
        @NonNull CircularSeekBarBinding regular,
        @NonNull FrameLayout stoicContainer,
        @NonNull FrameLayout stoicLabel,
        @NonNull LinearLayout stoicRegular,
        @NonNull LinearLayout stoicSeekBar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.regular = regular;
        this.stoicContainer = stoicContainer;
        this.stoicLabel = stoicLabel;
        this.stoicRegular = stoicRegular;
        this.stoicSeekBar = stoicSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
