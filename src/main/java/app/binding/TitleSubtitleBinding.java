package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * title comes before subtitle. Both are TextViews, so the compiler will not catch them
     * passed in reverse.
     */
    public TitleSubtitleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView title,
        @NonNull TextView subtitle
    ) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
