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
 * Binding for a progress indicator inside a ShadowLayout, with an image and a value text.
 */
public final class ShadowProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageGoogle;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final TextView valueText;

    // imageProgress is accepted but not kept as a field.
    public ShadowProgressBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView imageGoogle,
        @NonNull ImageView imageProgress,
        @NonNull CircularProgressIndicator progress,
        @NonNull ShadowLayout shadowLayout,
        @NonNull TextView valueText
    ) {
        // imageGoogle and imageProgress are adjacent ImageViews, and only the first is stored.
        // Passing them swapped keeps the wrong view without a compile error.
        this.rootView = rootView;
        this.imageGoogle = imageGoogle;
        this.progress = progress;
        this.shadowLayout = shadowLayout;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
