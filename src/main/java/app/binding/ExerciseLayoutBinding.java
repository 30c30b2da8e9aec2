package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Holds thirteen final view references, root included. Each is set once in the constructor and
 * never replaced.
 */
public final class ExerciseLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CustomButton primaryButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CustomButton secondaryButton;

    @NonNull
    public final CustomButton tertiaryButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Arguments are positional and many share a type: three CustomButtons, two ConstraintLayouts,
     * three FrameLayouts and four TextViews. Swapping any two of one type compiles but binds the
     * wrong view.
     */
    public ExerciseLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull CustomButton primaryButton,
            @NonNull FrameLayout frame,
            @NonNull CustomButton secondaryButton,
            @NonNull CustomButton tertiaryButton,
            @NonNull ConstraintLayout container,
            @NonNull ImageView image,
            @NonNull TextView label,
            @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText
    ) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.frame = frame;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.container = container;
        this.image = image;
        this.label = label;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Returns root as a plain View; callers needing the ConstraintLayout type use the typed field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
