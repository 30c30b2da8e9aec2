/*
 * Holds a FrameLayout root and five child views, including a WebView and a
 * CircularProgressIndicator. All of them are supplied to the constructor, and this class does no
 * lookup or check of its own.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class WebProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final CircularProgressIndicator progressWeb;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final WebView webView;

    /**
     * rootView, container and progressContainer are three FrameLayout parameters in a row; a call
     * that mixes their order still compiles and stores the wrong views.
     */
    public WebProgressBinding(
        @NonNull FrameLayout rootView,
        @NonNull FrameLayout container,
        @NonNull FrameLayout progressContainer,
        @NonNull CircularProgressIndicator progressWeb,
        @NonNull TextView textInfo,
        @NonNull WebView webView
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressContainer = progressContainer;
        this.progressWeb = progressWeb;
        this.textInfo = textInfo;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
