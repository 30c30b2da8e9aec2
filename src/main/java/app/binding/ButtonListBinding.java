package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomButton;

/**
 * Root and frame are both FrameLayout; getRoot returns the one passed first to the constructor.
 */
public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CustomButton button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    public ButtonListBinding(
            @NonNull FrameLayout root,
            @NonNull CustomButton button,
            @NonNull FrameLayout frame,
            @NonNull RecyclerView recycler,
            @NonNull TextView text
    ) {
        this.root = root;
        this.button = button;
        this.frame = frame;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
