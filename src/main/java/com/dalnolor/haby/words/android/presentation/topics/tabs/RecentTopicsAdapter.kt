/*
 * Pages recent topics two to a page, creating one fragment per page.
 */
package com.dalnolor.haby.words.android.presentation.topics.tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dalnolor.haby.words.android.data.networking.model.TopicSchema
import util.DimensionUtils
import java.util.ArrayList

class RecentTopicsAdapter(fragmentManager: FragmentManager, topics: ArrayList<TopicSchema>) :
    FragmentPagerAdapter(fragmentManager) {

    var topics: List<TopicSchema> = topics

    // Two topics per page
    override fun getCount(): Int {
        // Five topics give 2.5 before rounding, so a half-filled last page still needs its own
        // page.
        return DimensionUtils.roundUp(topics.size / 2.0f)
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = RecentTopicFragment()
        val bundle = Bundle()
        // The fragment gets only its page index under the "position" key.
        bundle.putInt("position", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE marks every page as gone on notifyDataSetChanged, so ViewPager rebuilds
        // each page when the topics list changes.
        return POSITION_NONE
    }
}
