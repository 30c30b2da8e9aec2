/*
 * Holds thirteen references for the fragment_discover_topics_tab layout: a root
 * SwipeRefreshLayout, a second SwipeRefreshLayout, a scroll view, a pager with its dots indicator,
 * two practice session views, three expandable sections, two lists and a nested section binding.
 * inflate produces the view tree and hands it to bind, which can also take a tree built elsewhere.
 * bind resolves the twelve children by id in constructor order, wraps one of them in
 * SuggestTopicSectionBinding, and then either constructs the binding or throws
 * NullPointerException naming the first absent id. After construction the fields only hold
 * references, and nothing here changes the views.
 */
package com.dalnolor.haby.words.android.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.dalnolor.haby.words.android.R;
import androidx.viewbinding.ViewBindings;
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
import com.dalnolor.haby.words.android.databinding.SuggestTopicSectionBinding;

/**
 * Binding class for the Practice Screen layout.
 */
public final class FragmentDiscoverTopicsTabBinding implements ViewBinding {

    // Root view (SwipeRefreshLayout)
    @NonNull
    public final SwipeRefreshLayout rootView;

    // A second SwipeRefreshLayout of the layout
    @NonNull
    public final SwipeRefreshLayout innerRefresh;

    @NonNull
    public final CustomNestedScrollView scrollView;

    /**
     * Passed last to the constructor though declared fourth among the fields; assignment is by
     * name, so field order has no effect.
     */
    @NonNull
    public final WrapContentViewPager viewPagerRecentTopics;

    @NonNull
    public final PracticeSessionView practiceSession;

    /**
     * practiceSession and practiceSessionView share a type; practiceSession is the second constructor argument
     * and practiceSessionView the eighth.
     */
    @NonNull
    public final PracticeSessionView practiceSessionView;

    /**
     * Looked up by R.id.dots_indicator, so bind fails on it before any expandable section is
     * checked.
     */
    @NonNull
    public final SpringDotsIndicator dotsIndicator;

    // Expandable sections in the layout
    @NonNull
    public final ExpandableView expandableRecent;
    @NonNull
    public final ExpandableView expandableSpecial;
    @NonNull
    public final ExpandableView expandableOther;

    /**
     * A nested binding, not a View; reach its views through it.
     */
    @NonNull
    public final SuggestTopicSectionBinding sectionBinding;


    /**
     * primaryList is passed before secondaryList, and both are CustomRecyclerView.
     */
    @NonNull
    public final CustomRecyclerView primaryList;

    /**
     * Looked up from R.id.secondary_list, one position after primaryList; both are
     * CustomRecyclerView, so only the ids tell them apart.
     */
    @NonNull
    public final CustomRecyclerView secondaryList;

    /**
     * Many of these thirteen arguments share a type: two SwipeRefreshLayouts (rootView first,
     * innerRefresh twelfth), two PracticeSessionViews, three ExpandableViews and two
     * CustomRecyclerViews. A swap within a type compiles silently, so keep the positional order.
     */
    public FragmentDiscoverTopicsTabBinding(@NonNull SwipeRefreshLayout rootView,
                                 @NonNull PracticeSessionView practiceSession,
                                 @NonNull SpringDotsIndicator dotsIndicator,
                                 @NonNull ExpandableView expandableRecent,
                                 @NonNull ExpandableView expandableSpecial,
                                 @NonNull ExpandableView expandableOther,
                                 @NonNull SuggestTopicSectionBinding sectionBinding,
                                 @NonNull PracticeSessionView practiceSessionView,
                                 @NonNull CustomRecyclerView primaryList,
                                 @NonNull CustomRecyclerView secondaryList,
                                 @NonNull CustomNestedScrollView scrollView,
                                 @NonNull SwipeRefreshLayout innerRefresh,
                                 @NonNull WrapContentViewPager viewPagerRecentTopics) {
        // The assignments have no side effects, so their order is free; only the parameter
        // positions matter to callers.
        this.rootView = rootView;
        this.innerRefresh = innerRefresh;
        this.practiceSession = practiceSession;
        this.practiceSessionView = practiceSessionView;
        this.dotsIndicator = dotsIndicator;

        this.expandableRecent = expandableRecent;
        this.expandableSpecial = expandableSpecial;
        this.expandableOther = expandableOther;

        this.viewPagerRecentTopics = viewPagerRecentTopics;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.sectionBinding = sectionBinding;

        this.scrollView = scrollView;
    }

    /**
     * Returns the root SwipeRefreshLayout.
     */
    @NonNull
    @Override
    public final View getRoot() {
        // Returns the outer SwipeRefreshLayout passed first, never innerRefresh.
        return rootView;
    }

  @NonNull
  public static FragmentDiscoverTopicsTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent nothing is attached, and the inflater has no container to derive the root's
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverTopicsTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout params; false keeps the inflater from attaching the root,
    // which is done by hand below.
    View root = inflater.inflate(R.layout.fragment_discover_topics_tab, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout missing a required id fails at inflation time.
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverTopicsTabBinding bind(@NonNull View rootView) {
    int id;
    // id holds the view just looked up; on a break it names the first missing view.
    missingId: {
      // Lookups follow constructor order; if several ids are absent, the one earliest in that
      // order is reported.
      id = R.id.practice_session;
      PracticeSessionView practiceSession = ViewBindings.findChildViewById(rootView, id);
      if (practiceSession == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      SpringDotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.expandable_recent;
      ExpandableView expandableRecent = ViewBindings.findChildViewById(rootView, id);
      if (expandableRecent == null) {
        break missingId;
      }

      id = R.id.expandable_special;
      ExpandableView expandableSpecial = ViewBindings.findChildViewById(rootView, id);
      if (expandableSpecial == null) {
        break missingId;
      }

      id = R.id.expandable_other;
      ExpandableView expandableOther = ViewBindings.findChildViewById(rootView, id);
      if (expandableOther == null) {
        break missingId;
      }

      id = R.id.section_binding;
      // Fetched as a plain View because the field stores a binding object built over this view,
      // not the view itself.
      View sectionBindingView = ViewBindings.findChildViewById(rootView, id);
      if (sectionBindingView == null) {
        break missingId;
      }
      // The view is known to be non-null here; the nested bind receives it, and its result becomes
      // the seventh constructor argument.
      SuggestTopicSectionBinding sectionBinding = SuggestTopicSectionBinding.bind(sectionBindingView);

      id = R.id.practice_session_view;
      PracticeSessionView practiceSessionView = ViewBindings.findChildViewById(rootView, id);
      if (practiceSessionView == null) {
        break missingId;
      }

      id = R.id.primary_list;
      CustomRecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      CustomRecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      CustomNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // innerRefresh is found by its own id beneath rootView, so it stays distinct from the root
      // SwipeRefreshLayout even though both share a type.
      id = R.id.inner_refresh;
      SwipeRefreshLayout innerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (innerRefresh == null) {
        break missingId;
      }

      id = R.id.view_pager_recent_topics;
      WrapContentViewPager viewPagerRecentTopics = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRecentTopics == null) {
        break missingId;
      }
      // The cast requires the layout root to be a SwipeRefreshLayout; any other root type fails
      // with ClassCastException.
      return new FragmentDiscoverTopicsTabBinding((SwipeRefreshLayout) rootView, practiceSession, dotsIndicator, expandableRecent, expandableSpecial, expandableOther, sectionBinding, practiceSessionView, primaryList, secondaryList, scrollView, innerRefresh, viewPagerRecentTopics);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:id/name
    // form, for example a message ending in id/inner_refresh when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
