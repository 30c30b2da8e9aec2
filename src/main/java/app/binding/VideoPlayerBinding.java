package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding for a video layout: an ExoPlayer PlayerView with a title label, inside the FrameLayout
 * root that getRoot returns.
 */
public final class VideoPlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView labelTitle;

    @NonNull
    public final PlayerView playerView;

    public VideoPlayerBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView labelTitle,
        @NonNull PlayerView playerView
    ) {
        this.rootView = rootView;
        this.labelTitle = labelTitle;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
