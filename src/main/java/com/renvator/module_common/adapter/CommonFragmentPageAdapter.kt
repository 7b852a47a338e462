/*
 * Pages through a fixed fragment list with matching tab titles. Only the visible page's fragment
 * is resumed.
 */
package com.renvator.module_common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.model.ChannelTab

open class CommonFragmentPageAdapter(
    fragmentManager: FragmentManager,
    protected val fragments: List<Fragment>,
    private val titles: MutableList<ChannelTab>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Titles are indexed by page position, so titles needs at least as many entries as fragments.
     */
    override fun getPageTitle(position: Int): String? {
        return titles[position].channelName
    }
}
