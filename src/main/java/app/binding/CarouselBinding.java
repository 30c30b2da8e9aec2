package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CarouselRecyclerview;
import com.dalnolor.haby.words.android.presentation.custom.CustomButton;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;

/**
 * Holds eleven final references, root included. The carousel and recycler are separate list views
 * of different custom types.
 */
public final class CarouselBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout listTop;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final CarouselRecyclerview carousel;

    @NonNull
    public final CustomRecyclerView recycler;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView textThird;

    /**
     * root and listTop are both LinearLayout, and textFirst, textSecond and textThird are all
     * TextView. A swapped argument among them compiles and binds the wrong view.
     */
    public CarouselBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout listTop,
            @NonNull CustomButton button,
            @NonNull ConstraintLayout container,
            @NonNull ImageView imageView,
            @NonNull TextView textFirst,
            @NonNull CarouselRecyclerview carousel,
            @NonNull CustomRecyclerView recycler,
            @NonNull ScrollView scrollView,
            @NonNull TextView textSecond,
            @NonNull TextView textThird
    ) {
        this.root = root;
        this.listTop = listTop;
        this.button = button;
        this.container = container;
        this.imageView = imageView;
        this.textFirst = textFirst;
        this.carousel = carousel;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    /**
     * Returns the LinearLayout root, the same instance on every call.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
