package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Holds fixed references to the card's views. Every field is final and set once, so a binding
 * always points at the views it was built with.
 */
public final class ScrollCardBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Two ImageView and two TextView parameters share types, so swapped arguments still compile.
     */
    public ScrollCardBinding(
            @NonNull ScrollView root,
            @NonNull ImageView image,
            @NonNull ShadowLayout shadowLayout,
            @NonNull FrameLayout frame,
            @NonNull CustomButton button,
            @NonNull ImageView icon,
            @NonNull TextView title,
            @NonNull TextView subtitle
    ) {
        this.root = root;
        this.image = image;
        this.shadowLayout = shadowLayout;
        this.frame = frame;
        this.button = button;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
