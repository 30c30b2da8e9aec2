package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Binding for layout containing a CardStackView and two buttons.
 */
public final class CardStackBinding implements ViewBinding {

    // Root view: FrameLayout
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout frame;

    @NonNull
    public final FrameLayout frameLayout;

    // CardStackView for displaying swipeable cards
    @NonNull
    public final CardStackView cardStackView;

    @NonNull
    public final CustomButton button_left;

    @NonNull
    public final CustomButton button_right;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * A nested binding; RecyclerCardBinding.bind throws if any of its required children is
     * missing.
     */
    @NonNull
    public final RecyclerCardBinding option_card;

    @NonNull
    public final ConstraintLayout bottom_frame;

    /**
     * The order differs from the fields. Three ConstraintLayouts (sixth, seventh, ninth), two
     * FrameLayouts (first, third) and two CustomButtons (second, fourth) share types, so a swap
     * within any group compiles.
     */
    public CardStackBinding(
            @NonNull FrameLayout rootView,
            @NonNull CustomButton button_left,
            @NonNull FrameLayout frameLayout,
            @NonNull CustomButton button_right,
            @NonNull CardStackView cardStackView,
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout frame,
            @NonNull RecyclerCardBinding option_card,
            @NonNull ConstraintLayout bottom_frame) {
        this.rootView = rootView;
        this.frame = frame;
        this.frameLayout = frameLayout;
        this.cardStackView = cardStackView;
        this.button_left = button_left;
        this.button_right = button_right;
        this.constraintLayout = constraintLayout;
        this.option_card = option_card;
        this.bottom_frame = bottom_frame;
    }

    /**
     * Returns the root view of this layout.
     *
     * @return The root FrameLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the FrameLayout passed first, not frameLayout, which is the third argument.
        return rootView;
    }
}
