/*
 * Ties a ConstraintLayout root to a title TextView, a subtitle TextView and two CustomButtons. The
 * references come only from the constructor and are never reassigned, so the binding always
 * reflects the views given at creation.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final CustomButton primaryButton;

    @NonNull
    public final CustomButton secondaryButton;

    /**
     * Both text views and both buttons share types; argument order is what keeps titleText from
     * subtitleText and primaryButton from secondaryButton.
     */
    public TwoButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull CustomButton primaryButton,
            @NonNull CustomButton secondaryButton
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
