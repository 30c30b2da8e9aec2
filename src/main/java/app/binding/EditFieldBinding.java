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
    public final EditText editText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView eyeIcon;

    // TextView for textError
    @NonNull
    public final TextView textError;

    // TextView for textLabel
    @NonNull
    public final TextView textLabel;

    // Constructor
    public EditFieldBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText editText,
            @NonNull ImageView icon,
            @NonNull ImageView eyeIcon,
            @NonNull TextView textError,
            @NonNull TextView textLabel
    ) {
        // The argument order matches the field order. icon and eyeIcon share a type, as do
        // textError and textLabel, so a swap within either pair compiles and stores the wrong view.
        this.rootView = rootView;
        this.editText = editText;
        this.icon = icon;
        this.eyeIcon = eyeIcon;
        this.textError = textError;
        this.textLabel = textLabel;
    }

    /**
     * Returns rootView, not editText.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
