package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * Binding class for a layout containing an input field and a button.
 */
public final class InputButtonBinding implements ViewBinding {

    // Root FrameLayout
    @NonNull
    public final FrameLayout rootView;

    // Custom input view
    @NonNull
    public final CustomInputView customInput;

    @NonNull
    public final CustomButton button0;

    public InputButtonBinding(
            @NonNull FrameLayout rootView,
            @NonNull CustomButton button0,
            @NonNull CustomInputView customInput
    ) {
        // button0 comes before customInput in the constructor, the reverse of the field order;
        // their types differ, so a swap fails to compile.
        this.rootView = rootView;
        this.customInput = customInput;
        this.button0 = button0;
    }

    /**
     * Returns the FrameLayout root, not the input or the button.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
