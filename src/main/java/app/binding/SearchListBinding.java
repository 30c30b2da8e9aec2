package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a search screen: an EditText with edit and clear buttons, a RecyclerView of results
 * and two status texts, all inside a ScrollView root.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ImageView clearSearchButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageButton editSearchButton;

    @NonNull
    public final EditText editSearchView;

    @NonNull
    public final RecyclerView recyclerSearchResult;

    @NonNull
    public final TextView textSearchIncorrect;

    @NonNull
    public final TextView textSelectedLanguage;

    /**
     * textSearchIncorrect and textSelectedLanguage are adjacent TextViews. Their order here must
     * match the fields, or each one shows the other's text.
     */
    public SearchListBinding(
        @NonNull ScrollView rootView,
        @NonNull ImageView clearSearchButton,
        @NonNull FrameLayout container,
        @NonNull ImageButton editSearchButton,
        @NonNull EditText editSearchView,
        @NonNull RecyclerView recyclerSearchResult,
        @NonNull TextView textSearchIncorrect,
        @NonNull TextView textSelectedLanguage
    ) {
        this.rootView = rootView;
        this.clearSearchButton = clearSearchButton;
        this.container = container;
        this.editSearchButton = editSearchButton;
        this.editSearchView = editSearchView;
        this.recyclerSearchResult = recyclerSearchResult;
        this.textSearchIncorrect = textSearchIncorrect;
        this.textSelectedLanguage = textSelectedLanguage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
