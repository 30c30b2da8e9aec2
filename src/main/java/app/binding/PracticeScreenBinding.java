package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dalnolor.haby.words.android.presentation.custom.CustomNestedScrollView;
import com.dalnolor.haby.words.android.presentation.custom.CustomRecyclerView;
import com.dalnolor.haby.words.android.presentation.custom.ExpandableView;
import com.dalnolor.haby.words.android.presentation.custom.PracticeSessionView;
import com.dalnolor.haby.words.android.presentation.custom.WrapContentViewPager;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

/**
 * Binding class for the Practice Screen layout.
 */
public final class PracticeScreenBinding implements ViewBinding {

    // Root view (SwipeRefreshLayout)
    @NonNull
    public final SwipeRefreshLayout rootView;

    // A second SwipeRefreshLayout of the layout
    @NonNull
    public final SwipeRefreshLayout innerSwipe;

    @NonNull
    public final CustomNestedScrollView nestedScroll;

    @NonNull
    public final WrapContentViewPager pagerSwipe;

    @NonNull
    public final PracticeSessionView practiceView;

    /**
     * practiceView and questionView share a type; practiceView is the second constructor argument
     * and questionView the eighth.
     */
    @NonNull
    public final PracticeSessionView questionView;

    @NonNull
    public final SpringDotsIndicator dotsIndicator;

    // Expandable sections in the layout
    @NonNull
    public final ExpandableView poem;
    @NonNull
    public final ExpandableView checkPoem;
    @NonNull
    public final ExpandableView checkList;

    /**
     * A nested binding, not a View; reach its views through it.
     */
    @NonNull
    public final ImageOnlyBinding pic;


    /**
     * question_list is passed before answer_list, and both are CustomRecyclerView.
     */
    @NonNull
    public final CustomRecyclerView question_list;

    @NonNull
    public final CustomRecyclerView answer_list;

    /**
     * Many of these thirteen arguments share a type: two SwipeRefreshLayouts (rootView first,
     * innerSwipe twelfth), two PracticeSessionViews, three ExpandableViews and two
     * CustomRecyclerViews. A swap within a type compiles silently, so keep the positional order.
     */
    public PracticeScreenBinding(@NonNull SwipeRefreshLayout rootView,
                                 @NonNull PracticeSessionView practiceView,
                                 @NonNull SpringDotsIndicator dotsIndicator,
                                 @NonNull ExpandableView poem,
                                 @NonNull ExpandableView checkPoem,
                                 @NonNull ExpandableView checkList,
                                 @NonNull ImageOnlyBinding pic,
                                 @NonNull PracticeSessionView questionView,
                                 @NonNull CustomRecyclerView question_list,
                                 @NonNull CustomRecyclerView answer_list,
                                 @NonNull CustomNestedScrollView nestedScroll,
                                 @NonNull SwipeRefreshLayout innerSwipe,
                                 @NonNull WrapContentViewPager pagerSwipe) {
        this.rootView = rootView;
        this.innerSwipe = innerSwipe;
        this.practiceView = practiceView;
        this.questionView = questionView;
        this.dotsIndicator = dotsIndicator;

        this.poem = poem;
        this.checkPoem = checkPoem;
        this.checkList = checkList;

        this.pagerSwipe = pagerSwipe;
        this.question_list = question_list;
        this.answer_list = answer_list;
        this.pic = pic;

        this.nestedScroll = nestedScroll;
    }

    /**
     * Returns the root SwipeRefreshLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the outer SwipeRefreshLayout passed first, never innerSwipe.
        return rootView;
    }
}
