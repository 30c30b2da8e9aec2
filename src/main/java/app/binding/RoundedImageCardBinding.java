/*
 * Keeps a ConstraintLayout root with a RoundedImageView, a status ImageView and two TextViews, all
 * set once by the constructor and exposed as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView image;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * titleText and valueText share the TextView type, so passing them in reverse is not a compile
     * error and stores each in the other's field.
     */
    public RoundedImageCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RoundedImageView image,
        @NonNull ImageView statusImage,
        @NonNull TextView titleText,
        @NonNull TextView valueText
    ) {
        this.rootView = rootView;
        this.image = image;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
