/*
 * Serves a fixed list of fragments to a ViewPager, one page per fragment. Each page's title comes
 * from the entry at the same index in titles, so titles must be at least as long as fragments.
 */
package com.dalnolor.haby.words.android.presentation.topics

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnolor.haby.words.android.presentation.custom.BaseFragment

class TopicsPagerAdapter(
    manager: FragmentManager,
    var fragments: ArrayList<out BaseFragment>,
    var titles: ArrayList<String>
) : FragmentPagerAdapter(manager) {
    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    /**
     * Ids equal positions, so FragmentPagerAdapter tags and reuses fragments by index.
     */
    override fun getItemId(position: Int) = position.toLong()
}
