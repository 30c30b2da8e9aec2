/*
 * Holds the views of a scrolling form layout as public final fields and returns the ScrollView
 * from getRoot. It only stores what its constructor receives and does not find or inflate any
 * views itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomInputView;

public final class InputFormBinding3 implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView caption;

    @NonNull
    public final CustomInputView phone;

    @NonNull
    public final CustomInputView pass;

    @NonNull
    public final CustomButton okay;

    @NonNull
    public final CustomButton or;

    @NonNull
    public final RoundedProgressBinding fb;

    @NonNull
    public final RoundedProgressBinding x;

    /**
     * The arguments come in a different order from the field declarations. The two CustomButton
     * parameters are second and sixth, the two CustomInputView parameters are fourth and fifth,
     * and the two RoundedProgressBinding parameters are last. A swap within any of these pairs
     * still compiles and stores the wrong view.
     */
    public InputFormBinding3(@NonNull ScrollView rootView,
                             @NonNull CustomButton okay,
                             @NonNull ImageView logo,
                             @NonNull CustomInputView phone,
                             @NonNull CustomInputView pass,
                             @NonNull CustomButton or,
                             @NonNull TextView caption,
                             @NonNull RoundedProgressBinding fb,
                             @NonNull RoundedProgressBinding x) {
        this.rootView = rootView;
        this.logo = logo;
        this.caption = caption;
        this.phone = phone;
        this.pass = pass;
        this.okay = okay;
        this.or = or;
        this.fb = fb;
        this.x = x;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
