/*
 * Shows my events as two tabs in a ViewPager2 driven by a magic indicator. Position 0 is
 * MyRegistrationFragment and any other position is MyFavoriteFragment. Tapping a title moves the
 * pager, and IndicatorBinder keeps the indicator in step with swipes.
 */
package com.renvator.event.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.databinding.ActivityMyEventBinding
import com.renvator.event.ui.fragment.MyFavoriteFragment
import com.renvator.event.ui.fragment.MyRegistrationFragment
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.ComMagNav

/** My events: my registrations and my favourite events; the extra "extra_initial_tab" picks the tab. */
class MyEventActivity : BaseVBActivity<MyActivityViewModel, ActivityMyEventBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val titles = listOf("我的报名", "我的收藏")
        binding.magicIndicator.setNavigator(ComMagNav(this, titles) { binding.viewPager.currentItem = it })
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size

            override fun createFragment(position: Int): Fragment =
                if (position == 0) MyRegistrationFragment() else MyFavoriteFragment()
        }
        IndicatorBinder.bindViewPager2(binding.magicIndicator, binding.viewPager)
        // The start tab comes from "extra_initial_tab" and defaults to 0 (registrations); 1 opens
        // favourites. It is set after the adapter is attached, so the pager has pages to select.
        binding.viewPager.currentItem = intent.getIntExtra("extra_initial_tab", 0)
    }
}
