package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView value;

    public ButtonPanelBinding(
        @NonNull FrameLayout rootView,
        @NonNull CustomButton button,
        @NonNull FrameLayout container,
        @NonNull TextView value
    ) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the three required children under rootView and throws if any is absent. rootView
     * itself must be a FrameLayout, or the cast below throws ClassCastException.
     */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID of the lookup that just ran. On a break it names the first
        // missing view, and only that one is reported.
        missingId: {
            id = 2131362074;
            CustomButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131362618;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131363238;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new ButtonPanelBinding((FrameLayout) rootView, button, container, value);
        }

        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
