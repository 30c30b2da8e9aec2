package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout list;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final LinearLayout footer;

    /**
     * list and footer share a type, as do frameFirst and frameSecond, so swapping either pair
     * still compiles.
     */
    public LinearContainerBinding2(
            @NonNull ConstraintLayout root,
            @NonNull LinearLayout list,
            @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond,
            @NonNull LinearLayout footer
    ) {
        this.root = root;
        this.list = list;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.footer = footer;
    }

    /**
     * Returns the ConstraintLayout root typed as View, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
