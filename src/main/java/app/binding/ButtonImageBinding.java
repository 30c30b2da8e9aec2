package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Binding for a framed button with an image. imageButton is a CustomButton, and imageView is a
 * separate ImageView.
 */
public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final CustomButton imageButton;

    @NonNull
    public final ImageView imageView;

    /**
     * frameContainer, imageButton and imageView all differ in type, so a call with them in the
     * wrong order fails to compile.
     */
    public ButtonImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameContainer,
        @NonNull CustomButton imageButton,
        @NonNull ImageView imageView
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.imageButton = imageButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
