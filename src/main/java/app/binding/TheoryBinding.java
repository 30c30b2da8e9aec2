package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * Fields are final, so these views stay tied to this root for the binding's life.
 */
public final class TheoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TheoryTypesView theoryTypes;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView text;

    public TheoryBinding(
            @NonNull ConstraintLayout root,
            @NonNull TheoryTypesView theoryTypes,
            @NonNull ScrollView scrollView,
            @NonNull TextView text
    ) {
        this.root = root;
        this.theoryTypes = theoryTypes;
        this.scrollView = scrollView;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
