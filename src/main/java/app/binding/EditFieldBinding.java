package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for an edit field layout.
 * This class holds references to the views in the layout.
 */
public final class EditFieldBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    // EditText field for user input
    @NonNull
    public final EditText inputField;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public final ImageView endIcon;

    // TextView for title
    @NonNull
    public final TextView title;

    // TextView for description
    @NonNull
    public final TextView description;

    // Constructor
    public EditFieldBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText inputField,
            @NonNull ImageView startIcon,
            @NonNull ImageView endIcon,
            @NonNull TextView title,
            @NonNull TextView description
    ) {
        // The argument order matches the field order. startIcon and endIcon share a type, as do
        // title and description, so a swap within either pair compiles and stores the wrong view.
        this.rootView = rootView;
        this.inputField = inputField;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.title = title;
        this.description = description;
    }

    /**
     * Returns rootView, not inputField.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
