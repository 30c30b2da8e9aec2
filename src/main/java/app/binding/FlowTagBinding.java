package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nex3z.flowlayout.FlowLayout;

/**
 * References are final and fixed at construction.
 */
public final class FlowTagBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FlowLayout flowFirst;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FlowLayout flowSecond;

    @NonNull
    public final TextView text;

    /**
     * flowFirst and flowSecond share a type, as do frameFirst and frameSecond. Argument order is
     * the only thing linking each one to its field.
     */
    public FlowTagBinding(
            @NonNull ConstraintLayout root,
            @NonNull FlowLayout flowFirst,
            @NonNull FrameLayout frameFirst,
            @NonNull FrameLayout frameSecond,
            @NonNull FlowLayout flowSecond,
            @NonNull TextView text
    ) {
        this.root = root;
        this.flowFirst = flowFirst;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.flowSecond = flowSecond;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
