/*
 * Wraps a LinearLayout root for ViewBinding; the class has no bind or inflate, so instances come
 * only from its constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // The text views are accepted but not kept as fields.
    public LinearContainerBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView textName,
        @NonNull TextView textValue
    ) {
        // Only the root is retained, so callers reach the text views through getRoot.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
