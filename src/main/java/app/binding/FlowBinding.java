/*
 * Keeps ready references to a constraint-layout root, its frame container and a flow layout. The
 * constructor stores its three arguments as given, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

public final class FlowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerFlow;

    @NonNull
    public final FlowLayout flowLayout;

    /**
     * Nothing here ties the views together, so the caller must pass children of the given root.
     */
    public FlowBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout containerFlow,
        @NonNull FlowLayout flowLayout
    ) {
        this.rootView = rootView;
        this.containerFlow = containerFlow;
        this.flowLayout = flowLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
