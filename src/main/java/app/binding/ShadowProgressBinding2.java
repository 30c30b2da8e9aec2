/*
 * Stores a LinearLayout root with three ImageViews, an inner LinearLayout, a Material circular
 * progress indicator, a ShadowLayout and a TextView. The class does no inflation or lookup. A
 * caller collects the eight views and passes them to the constructor, after which they are final
 * fields and getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnolor.haby.words.android.presentation.custom.ShadowLayout;

public final class ShadowProgressBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageOne;

    @NonNull
    public final ImageView imageTwo;

    @NonNull
    public final ImageView imageThree;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final ShadowLayout shadow;

    @NonNull
    public final TextView text;

    /**
     * root and container are both LinearLayouts and the three images share ImageView, so argument
     * order alone puts each view in its field.
     */
    public ShadowProgressBinding2(
            @NonNull LinearLayout root,
            @NonNull ImageView imageOne,
            @NonNull ImageView imageTwo,
            @NonNull ImageView imageThree,
            @NonNull LinearLayout container,
            @NonNull CircularProgressIndicator progress,
            @NonNull ShadowLayout shadow,
            @NonNull TextView text
    ) {
        this.root = root;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.container = container;
        this.progress = progress;
        this.shadow = shadow;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
