package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalnolor.haby.words.android.presentation.lesson.TheoryTypesView;

/**
 * Holds the views of one lesson-theory layout. Every field is final and set once in the
 * constructor, so the binding keeps pointing at the same views for its whole life.
 */
public final class LessonTheoryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final FrameLayout closeContainer;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final LinearLayout contentExample;

    @NonNull
    public final PlayerView contentExamplePlayer;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TheoryTypesView contentTypes;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView textText;

    @NonNull
    public final ImageButton actionButton;

    /**
     * The parameters come in a different order from the fields. Two ConstraintLayouts sit next to
     * each other, and so do two TextViews. Swapping rootView with contentContainer, or titleText
     * with textText, still compiles.
     */
    public LessonTheoryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentContainer,
        @NonNull FrameLayout closeContainer,
        @NonNull AppCompatImageView closeButton,
        @NonNull LinearLayout contentExample,
        @NonNull TheoryTypesView contentTypes,
        @NonNull PlayerView contentExamplePlayer,
        @NonNull ImageButton actionButton,
        @NonNull ScrollView contentScroll,
        @NonNull TextView titleText,
        @NonNull TextView textText
    ) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.closeContainer = closeContainer;
        this.closeButton = closeButton;
        this.contentExample = contentExample;
        this.contentTypes = contentTypes;
        this.contentExamplePlayer = contentExamplePlayer;
        this.actionButton = actionButton;
        this.contentScroll = contentScroll;
        this.titleText = titleText;
        this.textText = textText;
    }

    /**
     * Returns the same ConstraintLayout instance that was passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
