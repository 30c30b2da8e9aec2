package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.mechanics.word_search.WordSearchView;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Binding class for the Word Search screen layout.
 */
public final class WordSearchScreenBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootScroll;

    // The word search grid
    @NonNull
    public final WordSearchView wordSearch;

    @NonNull
    public final FlowLayout wordFlow;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ScrollView contentScroll;

    /**
     * Arguments are matched by position, and their order differs from the field order. rootScroll
     * and contentScroll are both ScrollViews, so swapping them compiles and stores each in the
     * other's field.
     */
    public WordSearchScreenBinding(
            @NonNull ScrollView rootScroll,
            @NonNull FlowLayout wordFlow,
            @NonNull ScrollView contentScroll,
            @NonNull TextView titleText,
            @NonNull WordSearchView wordSearch,
            @NonNull ConstraintLayout container) {
        this.rootScroll = rootScroll;
        this.wordFlow = wordFlow;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.wordSearch = wordSearch;
        this.container = container;
    }

    /**
     * Returns the ScrollView passed first, never contentScroll.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootScroll;
    }
}
