package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Here contentScroll is a LinearLayout, and the ScrollView is scoreScroll. Go by the declared
 * type, not the name.
 */
public final class ScrollContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final FrameLayout containerImage;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final LinearLayout contentScroll;

    @NonNull
    public final ScrollView scoreScroll;

    @NonNull
    public final TextView scoreText;

    /**
     * container and contentScroll are both LinearLayouts and sit next to each other. Their order
     * here must match the fields they are stored in.
     */
    public ScrollContentBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout container,
        @NonNull FrameLayout containerImage,
        @NonNull ImageView contentImage,
        @NonNull LinearLayout contentScroll,
        @NonNull ScrollView scoreScroll,
        @NonNull TextView scoreText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.containerImage = containerImage;
        this.contentImage = contentImage;
        this.contentScroll = contentScroll;
        this.scoreScroll = scoreScroll;
        this.scoreText = scoreText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
