/*
 * Binds a FrameLayout root to four children: an ImageView, a RoundedImageView, a
 * CircularProgressIndicator and a TextView. bind looks each one up by ID in a fixed order within a
 * labeled block and calls the constructor only after all four are found. The first missing child
 * ends the block with id holding its value, which is turned into a resource name and thrown in a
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView imageAffirmation;

    @NonNull
    public final RoundedImageView imageProfile;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView textInfo;

    public RoundedProgressBinding(
        @NonNull FrameLayout rootView,
        @NonNull ImageView imageAffirmation,
        @NonNull RoundedImageView imageProfile,
        @NonNull CircularProgressIndicator progress,
        @NonNull TextView textInfo
    ) {
        this.rootView = rootView;
        this.imageAffirmation = imageAffirmation;
        this.imageProfile = imageProfile;
        this.progress = progress;
        this.textInfo = textInfo;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RoundedProgressBinding bind(@NonNull View rootView) {
        // Kept outside the block so its last assigned value survives a break; for example, if
        // imageAffirmation and imageProfile are found but progress is not, id is 2131362679 when
        // the exception is built.
        int id;
        missingId: {
            id = 2131362047;
            ImageView imageAffirmation = ViewBindings.findChildViewById(rootView, id);
            if (imageAffirmation == null) {
                break missingId;
            }

            id = 2131362453;
            RoundedImageView imageProfile = ViewBindings.findChildViewById(rootView, id);
            if (imageProfile == null) {
                break missingId;
            }

            id = 2131362679;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = 2131363293;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the cast fails with
            // ClassCastException for a root that is not a FrameLayout.
            return new RoundedProgressBinding(
                (FrameLayout) rootView,
                imageAffirmation,
                imageProfile,
                progress,
                textInfo
            );
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
