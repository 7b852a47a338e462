/*
 * Serves a fixed list of fragments to a ViewPager and labels each page with the channelName at the
 * same index in titles. The page count follows fragments, so titles needs at least as many
 * entries.
 */
package com.renvator.module_common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renvator.module_common.data.response.BaseChannelRes

open class ViewPagerFragmentPageAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<BaseChannelRes>
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getPageTitle(position: Int): String? {
        return titles[position].channelName
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
