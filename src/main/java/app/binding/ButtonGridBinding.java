/*
 * Exposes two children of a layout rooted in a FrameLayout as fields. bind sets id, looks the
 * child up and, on the first null, breaks out of the labeled block. The code after the block turns
 * id into a resource name and throws a NullPointerException, so any binding bind returns holds
 * non-null views. getRoot returns the root given to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.inappmessaging.display.ktx.R;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

public final class ButtonGridBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CustomButton actionButton;

    @NonNull
    public final FrameLayout buttonContainer;

    /**
     * Assigns the views with no lookup or check; bind is the method that verifies each child
     * before calling it.
     */
    public ButtonGridBinding(
        @NonNull FrameLayout rootView,
        @NonNull CustomButton actionButton,
        @NonNull FrameLayout buttonContainer
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Checks seven children under rootView, but only actionButton and buttonContainer are stored in the
     * binding. A layout lacking any of the other five still fails here with NullPointerException.
     */
    @NonNull
    public static ButtonGridBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        missingId: {
            // Views below are required by the layout but not kept as fields.
            id = 2131362007;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362075;
            // The order of lookups decides which ID the error names: if iconImage is found but
            // this lookup fails, the message names 2131362075 even when later views are also
            // missing.
            CustomButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362177;
            ImageView decorImage = ViewBindings.findChildViewById(rootView, id);
            if (decorImage == null) {
                break missingId;
            }

            id = 2131362465;
            FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363218;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363298;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout; any other root type throws
            // ClassCastException here, after all seven lookups pass.
            return new ButtonGridBinding((FrameLayout) rootView, actionButton, buttonContainer);
        }

        // Reached only through a break; it converts the numeric ID into its resource name so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
