/*
 * Keeps a LinearLayout root with one ImageView and one TextView, each set once by the constructor
 * and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView label;

    /**
     * The icon argument lands in the imageView field, which is the name callers must use.
     */
    public IconRowBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView icon,
            @NonNull TextView label
    ) {
        this.root = root;
        this.imageView = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
