package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureCounterLayout;
import com.dalnolor.haby.words.android.presentation.mechanics.common.CaptureResultLayout;

/**
 * Mixes direct view references with a nested binding, progressFrame, whose views are reached
 * through that object.
 */
public final class CaptureBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CaptureCounterLayout counter;

    @NonNull
    public final CaptureResultLayout result;

    @NonNull
    public final CircularSeekBarBinding progressFrame;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final FrameLayout frameThree;

    @NonNull
    public final TextView title;

    /**
     * frameOne, frameTwo and frameThree are all FrameLayout, and so is root. Their positional
     * order must match the fields, because a mismatch still compiles.
     */
    public CaptureBinding2(
            @NonNull FrameLayout root,
            @NonNull CaptureCounterLayout counter,
            @NonNull CaptureResultLayout result,
            @NonNull CircularSeekBarBinding progressFrame,
            @NonNull FrameLayout frameOne,
            @NonNull FrameLayout frameTwo,
            @NonNull FrameLayout frameThree,
            @NonNull TextView title
    ) {
        this.root = root;
        this.counter = counter;
        this.result = result;
        this.progressFrame = progressFrame;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.title = title;
    }

    /**
     * Always returns the root frame that was given.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
