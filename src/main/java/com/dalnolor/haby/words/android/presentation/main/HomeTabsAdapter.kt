/*
 * Feeds a fixed list of home screen fragments to a view pager, one page per list entry, in list
 * order.
 */
package com.dalnolor.haby.words.android.presentation.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalnolor.haby.words.android.presentation.custom.BaseFragment

class HomeTabsAdapter(fragmentManager: FragmentManager, val fragments: List<BaseFragment>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    /**
     * Ids equal positions, so the pager finds its stored fragment by index and keeps reusing it
     * after the first creation.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
