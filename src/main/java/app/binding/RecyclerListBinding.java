/*
 * Wraps a ConstraintLayout root holding a CustomButton, a RecyclerView, a FrameLayout and two
 * TextViews. Everything comes in through the constructor, which stores the references without
 * checks, and getRoot exposes the ConstraintLayout as the binding's top view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * textFirst and textSecond are both TextViews, so swapping them compiles and silently
     * exchanges their fields.
     */
    public RecyclerListBinding(
            @NonNull ConstraintLayout root,
            @NonNull CustomButton button,
            @NonNull RecyclerView recycler,
            @NonNull FrameLayout frame,
            @NonNull TextView textFirst,
            @NonNull TextView textSecond
    ) {
        this.root = root;
        this.button = button;
        this.recycler = recycler;
        this.frame = frame;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
