package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

/**
 * Root is a ScrollView, returned by getRoot as a plain View.
 */
public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final CustomInputView inputOne;

    @NonNull
    public final CustomInputView inputTwo;

    @NonNull
    public final CustomInputView inputThree;

    /**
     * The three CustomInputView arguments share a type. Passing them out of order compiles and
     * binds inputs to the wrong fields.
     */
    public InputFormBinding2(
            @NonNull ScrollView root,
            @NonNull CustomButton button,
            @NonNull CustomInputView inputOne,
            @NonNull CustomInputView inputTwo,
            @NonNull CustomInputView inputThree
    ) {
        this.root = root;
        this.button = button;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.inputThree = inputThree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
