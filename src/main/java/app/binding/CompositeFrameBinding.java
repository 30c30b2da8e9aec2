/*
 * Groups a FrameLayout root with two nested bindings, DialogLeftBinding and DialogRightBinding, so
 * a caller reaches the views of both halves through one object that only the constructor fills.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CompositeFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final DialogLeftBinding dialogLeft;

    @NonNull
    public final DialogRightBinding dialogRight;

    /**
     * Stores the three references as given, with no checks.
     */
    public CompositeFrameBinding(
            @NonNull FrameLayout root,
            @NonNull DialogLeftBinding dialogLeft,
            @NonNull DialogRightBinding dialogRight
    ) {
        this.root = root;
        this.dialogLeft = dialogLeft;
        this.dialogRight = dialogRight;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
