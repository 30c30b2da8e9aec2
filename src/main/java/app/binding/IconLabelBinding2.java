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
    public final LinearLayout rootView;

    @NonNull
    public final ImageView imageView0;

    @NonNull
    public final TextView textView0;

    public IconLabelBinding2(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imageView0,
            @NonNull TextView textView0
    ) {
        // Each argument has its own type and the order matches the fields, so a misplaced argument
        // fails to compile.
        this.rootView = rootView;
        this.imageView0 = imageView0;
        this.textView0 = textView0;
    }

    /**
     * Returns the LinearLayout passed first.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
