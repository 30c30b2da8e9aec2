/*
 * Holds a FrameLayout root and three of its children once bind has confirmed that each one exists.
 * bind looks them up by ID in a fixed order inside a labeled block. A null result breaks out with
 * id set to the missing child, and that child's resource name goes into a NullPointerException, so
 * a returned binding holds only non-null views.
 */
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
    public final CustomButton actionButton;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView label;

    public ButtonPanelBinding(
        @NonNull FrameLayout rootView,
        @NonNull CustomButton actionButton,
        @NonNull FrameLayout frame,
        @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.frame = frame;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order sets which ID is reported: if actionButton is found but frame is not,
            // the message names 2131362618, whether or not label exists.
            id = 2131362074;
            CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362618;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = 2131363238;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout.
            return new ButtonPanelBinding((FrameLayout) rootView, actionButton, frame, label);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
