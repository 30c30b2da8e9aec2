package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for a loadingIndicator indicator inside a ShadowLayout, with an image and a value text.
 */
public final class ShadowProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView textButton;

    public ShadowProgressBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView button,
        @NonNull ImageView icon,
        @NonNull CircularProgressIndicator loadingIndicator,
        @NonNull ShadowLayout shadowLayout,
        @NonNull TextView textButton
    ) {
        // button and icon are adjacent ImageViews; passing them swapped keeps the wrong views
        // without a compile error.
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.loadingIndicator = loadingIndicator;
        this.shadowLayout = shadowLayout;
        this.textButton = textButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
