package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and container0 are both FrameLayouts, so the compiler cannot check their constructor
 * order.
 */
public final class FrameTextBinding3 implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container0;
    @NonNull
    public final TextView text0;
    @NonNull
    public final AppCompatImageView fav;

    public FrameTextBinding3(@NonNull FrameLayout rootView,
                             @NonNull FrameLayout container0,
                             @NonNull AppCompatImageView fav,
                             @NonNull TextView text0) {
        this.rootView = rootView;
        this.container0 = container0;
        this.fav = fav;
        this.text0 = text0;
    }

    /**
     * Returns rootView, never container0.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
