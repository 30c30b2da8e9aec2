package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar;

/**
 * Final references to this screen's frames, result bar, scroll view and toolbar; none change after
 * construction.
 */
public final class ResultToolbarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final LinearLayout column;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final MechanicResultBar resultBar;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * root, frameOne, frameTwo and frameThree are all FrameLayout, so a reordering compiles
     * silently and binds the wrong frames.
     */
    public ResultToolbarBinding(
            @NonNull FrameLayout root,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull LinearLayout column,
            @NonNull FrameLayout frameThree,
            @NonNull MechanicResultBar resultBar,
            @NonNull ScrollView scrollView,
            @NonNull CustomToolbar toolbar
    ) {
        this.root = root;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.column = column;
        this.frameThree = frameThree;
        this.resultBar = resultBar;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    /**
     * Returns root, not any of the numbered frames.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
