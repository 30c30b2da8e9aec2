package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.dalnolor.haby.words.android.presentation.custom.ActiveDayStreakView;

/**
 * Binding for layout containing a ViewPager with tabs and a progress indicator.
 */
public final class ProgressTabsBinding implements ViewBinding {

    // Root view: FrameLayout
    @NonNull
    public final FrameLayout rootView;

    /**
     * viewPager and tabs are kept as separate fields; nothing here connects them.
     */
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TabLayout tabs;

    // Progress indicator
    @NonNull
    public final LinearProgressIndicator progress;

    // Streak view
    @NonNull
    public final ActiveDayStreakView streakView;

    /**
     * The order is root, progress, streakView, tabs, viewPager, which differs from the field
     * order. Every type differs, so a misplaced argument fails to compile rather than swapping
     * silently.
     */
    public ProgressTabsBinding(@NonNull FrameLayout rootView,
                               @NonNull LinearProgressIndicator progress,
                               @NonNull ActiveDayStreakView streakView,
                               @NonNull TabLayout tabs,
                               @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.tabs = tabs;
        this.progress = progress;
        this.streakView = streakView;
    }

    /**
     * Returns the root view of this layout.
     *
     * @return The root FrameLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }


}
