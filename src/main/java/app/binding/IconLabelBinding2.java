package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for a layout with an ImageView and a TextView.
 * Provides access to ImageView and TextView.
 */
public final class IconLabelBinding2 implements ViewBinding {

    // Root layout containing all views
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    public IconLabelBinding2(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView labelText
    ) {
        // Each argument has its own type and the order matches the fields, so a misplaced argument
        // fails to compile.
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    /**
     * Returns the LinearLayout passed first.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
