package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a list row with a title and subtitle, a leading icon, an options icon and an action
 * image.
 */
public final class IconListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final FrameLayout itemFrame;

    @NonNull
    public final ImageView optionsIcon;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    /**
     * actionButton is an ImageView, not a Button, like icon and optionsIcon. The compiler cannot
     * tell these three apart, so their positions must not be swapped.
     */
    public IconListItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView actionButton,
        @NonNull ImageView icon,
        @NonNull FrameLayout itemFrame,
        @NonNull ImageView optionsIcon,
        @NonNull TextView textSubtitle,
        @NonNull TextView textTitle
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.itemFrame = itemFrame;
        this.optionsIcon = optionsIcon;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
