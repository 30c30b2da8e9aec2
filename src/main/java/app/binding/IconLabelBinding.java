/*
 * Pairs an ImageView and a TextView under a LinearLayout root, filled only through the constructor
 * and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView label;

    /**
     * The icon parameter is stored in imageView; callers reach it under that field name, not as
     * icon.
     */
    public IconLabelBinding(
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
