package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Keeps the player view with its scroll view and text. The references are final and never
 * reassigned.
 */
public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final PlayerView player;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text;

    public PlayerBinding(
            @NonNull ConstraintLayout root,
            @NonNull PlayerView player,
            @NonNull ScrollView scrollView,
            @NonNull TextView text
    ) {
        this.root = root;
        this.player = player;
        this.scrollView = scrollView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
