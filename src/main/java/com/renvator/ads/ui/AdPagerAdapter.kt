/*
 * Gives ViewPager2 a new AdFragment for each position, and no fragment receives a list item.
 */
package com.renvator.ads.ui

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AdPagerAdapter(activity: FragmentActivity, val list: List<String>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        // With more than one item, two extra pages are reported, so three items give five pages.
        return if (list.size > 1) list.size + 2 else list.size
    }

    override fun createFragment(position: Int): Fragment {
        Log.d("AdAdapter", "createFragment: $position")
        return AdFragment()
    }
}
