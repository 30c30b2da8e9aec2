/*
 * Holds a FrameLayout root with a CustomButton, an ImageView and a TextView. There is no inflate
 * or bind, so a caller supplies all four views to the constructor in order, and getRoot returns
 * the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class FrameButtonBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public FrameButtonBinding(
            @NonNull FrameLayout root,
            @NonNull CustomButton button,
            @NonNull ImageView image,
            @NonNull TextView text
    ) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
