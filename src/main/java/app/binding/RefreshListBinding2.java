package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a FrameLayout containing a RecyclerView.
 */
public final class RefreshListBinding2 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView cardstackview2;

    @NonNull
    public final SwipeRefreshLayout swipe_to_refresh;

    @NonNull
    public final TextView textHint;

    public RefreshListBinding2(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView cardstackview2,
            @NonNull SwipeRefreshLayout swipe_to_refresh,
            @NonNull TextView textHint
    ) {
        // All four arguments have distinct types, so an order mistake fails to compile.
        this.rootView = rootView;
        this.cardstackview2 = cardstackview2;
        this.swipe_to_refresh = swipe_to_refresh;
        this.textHint = textHint;
    }

    /**
     * Returns the FrameLayout; swipe_to_refresh is a separate field, not the root.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
