package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * root and footerScroll are both NestedScrollView; getRoot returns the first constructor argument,
 * root.
 */
public final class NestedTheoryBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView root;

    @NonNull
    public final TheoryTypesView theoryTypes;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final LinearLayout column;

    @NonNull
    public final NestedScrollView footerScroll;

    /**
     * A swapped root and footerScroll compiles, and getRoot then hands back the footer scroll
     * instead.
     */
    public NestedTheoryBinding(
            @NonNull NestedScrollView root,
            @NonNull TheoryTypesView theoryTypes,
            @NonNull RecyclerView recycler,
            @NonNull LinearLayout column,
            @NonNull NestedScrollView footerScroll
    ) {
        this.root = root;
        this.theoryTypes = theoryTypes;
        this.recycler = recycler;
        this.column = column;
        this.footerScroll = footerScroll;
    }

    /**
     * Returns the same instance on each call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
