package com.talvirel.module_community.square.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.constants.RecommendTab
import app.event.NavigationClickDoubleEvent
import com.renvator.module_common.adapter.CommonFragmentPageAdapter
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.widget.ComMagNav
import com.talvirel.module_community.databinding.FragmentSquareMainBinding
import com.talvirel.module_community.square.ui.follow.FollowMainFragment
import com.talvirel.module_community.square.ui.hot.HotTopicListFragment
import com.talvirel.module_community.square.ui.recommend.NewRecommendFragment
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tabhost.ChildTabController
import tabhost.CircleHostFragment
import tabhost.PaddingProvider
import tabhost.RefreshConfig

/**
 * The home shell's first tab: the square, one page per tab of CoreRecommendViewModel.buildTabList
 * (follow, recommend, hot, circle, group plaza), opening on recommend.
 */
class SquareMainFragment : BaseFragment<CoreRecommendViewModel, FragmentSquareMainBinding>(),
    PaddingProvider, ChildTabController {

    /** Told whenever the square is shown or hidden (the home shell's ads follow it). */
    var visibilityListener: ((Boolean) -> Unit)? = null

    private val tabs by lazy { viewModel.buildTabList().toMutableList() }
    private val pages by lazy { tabs.map { createPage(it.channelName) } }

    // buildTabList puts each tab's key in channelName and its title in channelType.
    private fun createPage(key: String?): Fragment = when (key) {
        RecommendTab.follow.key -> FollowMainFragment.newInstance()
        RecommendTab.hot.key -> HotTopicListFragment.newInstance(null)
        RecommendTab.CIRCLE.key -> CircleRouter.getAllCircleFragment()
        RecommendTab.group_plaza.key -> ChatServiceProxy.getConversationFragment()
        else -> NewRecommendFragment.newInstance()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val pager = binding.viewPager
        pager.offscreenPageLimit = tabs.size
        pager.adapter = CommonFragmentPageAdapter(childFragmentManager, pages, tabs)
        binding.magicIndicator.navigator = ComMagNav(requireContext(), tabs.map { it.channelType.orEmpty() }) { index ->
            if (pager.currentItem == index) reselectCurrent() else pager.currentItem = index
        }
        val indicator = binding.magicIndicator
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) =
                indicator.onPageScrolled(position, offset, offsetPixels)

            override fun onPageScrollStateChanged(state: Int) = indicator.onPageScrollStateChanged(state)

            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
                followVisible = tabs[position].channelName == RecommendTab.follow.key
            }
        })
        pager.currentItem = tabs.indexOfFirst { it.channelName == RecommendTab.recommend.key }
        enabled = true
    }

    private fun reselectCurrent() {
        (pages[binding.viewPager.currentItem] as? CircleHostFragment)?.onTabReselected()
    }

    /** A tap on the square's bottom tab while it is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigationClickDouble(event: NavigationClickDoubleEvent) {
        if (event.isTabSquare() && view != null) reselectCurrent()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        enabled = !hidden
        followVisible = !hidden && tabs[binding.viewPager.currentItem].channelName == RecommendTab.follow.key
        visibilityListener?.invoke(!hidden)
    }

    // The pages sit below the tab bar.
    override fun getExtraTopPadding(): Int = binding.linearLayout.bottom

    // The square has no list of its own to refresh; a page's set-up concerns only that page.
    override fun updateChildConfig(config: RefreshConfig) = Unit

    companion object {
        /** Whether the square is the shown home tab. */
        var enabled = false
            private set
        private var followVisible = false

        fun isFollowVisible() = followVisible

        fun newInstance() = SquareMainFragment()
    }
}
