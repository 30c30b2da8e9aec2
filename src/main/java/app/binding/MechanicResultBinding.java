package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomToolbar;
import com.dalnolor.haby.words.android.presentation.custom.MechanicResultBar;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

/**
 * Binding for a result screen: a toolbar, scrollable content and a MechanicResultBar, wrapped in a
 * ShadowLayout.
 */
public final class MechanicResultBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final MechanicResultBar result;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ShadowLayout shadowLayout;

    @NonNull
    public final CustomToolbar toolbar;

    /**
     * rootView, container and progressContainer are three adjacent FrameLayouts. The compiler
     * accepts them in any order, so callers must pass them exactly as declared.
     */
    public MechanicResultBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout container,
        @NonNull FrameLayout progressContainer,
        @NonNull MechanicResultBar result,
        @NonNull ScrollView scrollView,
        @NonNull ShadowLayout shadowLayout,
        @NonNull CustomToolbar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressContainer = progressContainer;
        this.result = result;
        this.scrollView = scrollView;
        this.shadowLayout = shadowLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
