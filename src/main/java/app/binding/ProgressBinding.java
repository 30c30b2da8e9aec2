/*
 * Holds a FrameLayout root and five views inside it: two ImageViews, a LinearLayout row, a
 * Material circular progress indicator and a TextView. No lookup happens here; the caller passes
 * every view to the constructor, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final TextView label;

    /**
     * imageStart and imageEnd share ImageView, so only argument position keeps them apart; a swap
     * compiles.
     */
    public ProgressBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView imageStart,
            @NonNull ImageView imageEnd,
            @NonNull LinearLayout contentRow,
            @NonNull CircularProgressIndicator progress,
            @NonNull TextView label
    ) {
        this.root = root;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.contentRow = contentRow;
        this.progress = progress;
        this.label = label;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
