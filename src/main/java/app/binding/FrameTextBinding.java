/*
 * Wraps a frame root and the text view that shows a value. The constructor stores the two views,
 * and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView valueText;

    /**
     * Both views are kept exactly as passed, with no lookup.
     */
    public FrameTextBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
