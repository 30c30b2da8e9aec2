package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.RoundedView;

/**
 * Binding for a card whose imageView field is a RoundedView, not an ImageView.
 */
public final class RoundedCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageCard;

    @NonNull
    public final ImageView imageContent;

    @NonNull
    public final ImageView imageText;

    @NonNull
    public final RoundedView imageView;

    @NonNull
    public final TextView textInfo;

    // imageBackground is accepted but not kept as a field.
    public RoundedCardBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView imageBackground,
        @NonNull ImageView imageCard,
        @NonNull ImageView imageContent,
        @NonNull ImageView imageText,
        @NonNull RoundedView imageView,
        @NonNull TextView textInfo
    ) {
        // Four ImageViews arrive in a row, and the first, imageBackground, is dropped. Shifting
        // the arguments by one stores every image in the wrong field without a compile error.
        this.rootView = rootView;
        this.imageCard = imageCard;
        this.imageContent = imageContent;
        this.imageText = imageText;
        this.imageView = imageView;
        this.textInfo = textInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
