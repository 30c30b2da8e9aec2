package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding for the layout containing a ViewPager and TabLayout.
 */
public final class TabPagerBinding implements ViewBinding {

    // Root layout: LinearLayout
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearlayout0;

    // ViewPager for swiping between pages
    @NonNull
    public final ViewPager pager;

    /**
     * tabs is passed before pager, the reverse of the field order.
     */
    @NonNull
    public final TabLayout tabs;

    /**
     * rootView and linearlayout0 are both LinearLayouts and come first and second; swapping them
     * compiles and makes getRoot return linearlayout0's view.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView,
                           @NonNull LinearLayout linearlayout0,
                           @NonNull TabLayout tabs,
                           @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.linearlayout0 = linearlayout0;
        this.tabs = tabs;
        this.pager = pager;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
