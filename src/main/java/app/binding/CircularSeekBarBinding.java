/*
 * Gives typed access to a FrameLayout root holding an ImageView, a CircularSeekBar and a TextView.
 * bind checks the three children by ID in order and builds the binding only when all are present.
 * Otherwise id, left at the failing lookup, is turned into a resource name for a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public final class CircularSeekBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final CircularSeekBar seekBar;

    @NonNull
    public final TextView value;

    public CircularSeekBarBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView avatar,
        @NonNull CircularSeekBar seekBar,
        @NonNull TextView value
    ) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.seekBar = seekBar;
        this.value = value;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CircularSeekBarBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the path after the block knows which view was missing;
        // with avatar and seekBar found but value absent, it holds 2131363292.
        int id;
        missingId: {
            id = 2131362463;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131363093;
            CircularSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = 2131363292;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // rootView's type is not checked before this point; a root that is not a FrameLayout
            // fails here with ClassCastException.
            return new CircularSeekBarBinding((FrameLayout) rootView, avatar, seekBar, value);
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
