/*
 * Supplies a fixed list of lesson page fragments to a view pager and labels each page with the
 * title at the same index.
 */
package com.dalnolor.haby.words.android.presentation.lesson.lessontabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalnolor.haby.words.android.presentation.custom.BaseFragment

class LessonTabsAdapter(fragmentManager: FragmentManager,
                        val pages: List<BaseFragment>,
                        titles: ArrayList<String>) :
    FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = pages[position]

    /**
     * Reads the mutable titles property, so assigning a new list relabels the pages; a list
     * shorter than pages throws for the missing positions.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }

    override fun getItemId(position: Int) = position.toLong()

    var titles: List<String> = titles
}
