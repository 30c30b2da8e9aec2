package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for the Settings screen layout.
 * This class holds references to the views in the layout.
 */
public final class SettingsBinding implements ViewBinding {

    // Root ScrollView of the layout
    @NonNull
    public final ScrollView rootView;

    // First section container
    @NonNull
    public final FrameLayout hak_sosyal;

    // Second section container
    @NonNull
    public final FrameLayout streaks;

    // Third section container
    @NonNull
    public final FrameLayout buttonCardFrame1;

    @NonNull
    public final CustomRecyclerView recyclerview2;

    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final TextView textView;

    /**
     * The order is root, hak_sosyal, streaks, recyclerview2, switchButton, buttonCardFrame1,
     * textView. The three FrameLayouts share a type, so swapping any of them compiles and stores
     * the wrong section.
     */
    public SettingsBinding(
            @NonNull ScrollView rootView,
            @NonNull FrameLayout hak_sosyal,
            @NonNull FrameLayout streaks,
            @NonNull CustomRecyclerView recyclerview2,
            @NonNull SwitchButton switchButton,
            @NonNull FrameLayout buttonCardFrame1,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.hak_sosyal = hak_sosyal;
        this.streaks = streaks;
        this.buttonCardFrame1 = buttonCardFrame1;
        this.recyclerview2 = recyclerview2;
        this.switchButton = switchButton;
        this.textView = textView;
    }

    /**
     * Returns the root view of this binding.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the ScrollView passed first.
        return rootView;
    }
}
