/*
 * Serves a fixed list of fragments and their titles to a ViewPager, one page per fragment. Titles
 * are read by the same index, so both lists must be the same length and in the same order.
 */
package com.dalnolor.haby.words.android.presentation.profile.friends

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment

class FriendsPagerAdapter(
    fg: FragmentManager,
    private val fragments: List<BaseFragment>,
    private var titles: List<String>
) : FragmentPagerAdapter(
    fg
) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * POSITION_NONE tells ViewPager that every page has changed whenever notifyDataSetChanged
     * runs, so all pages are rebuilt.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
