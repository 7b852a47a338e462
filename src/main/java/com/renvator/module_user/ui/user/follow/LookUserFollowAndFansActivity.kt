/*
 * Shows a user's follow list and fans list as two swipeable pages under a tab strip. initData
 * reads the user id and starting tab from the launching intent, then populateTabs fills the tab
 * list. setupTabsAndPager builds a CommonNavigator title strip and a ViewPager2 from that same
 * list and then jumps to the starting tab. The pager adapter and a page-change callback keep
 * currentFragment and selectedTab on the visible page.
 */
package com.renvator.module_user.ui.user.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvirel.module_user.databinding.ActivityUserFollowContentBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.model.ChannelTab
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import res.ResourceIds
import app.util.DensityUtils

class LookUserFollowAndFansActivity :
    BaseActivity<BaseViewModel, ActivityUserFollowContentBinding>() {

    /**
     * currentFragment and selectedTab start null. The adapter fills each one the first time it
     * creates a page fragment, and the page-change callback overwrites both on every selection.
     */
    private var currentFragment: Fragment? = null
    private var selectedTab: ChannelTab? = null
    private var navigator: CommonNavigator? = null

    private var userId: String? = null
    private var tabIndex: Int = TAB_FOLLOW

    /**
     * Both the navigator adapter and the pager adapter take their count and items from this list,
     * so it must be filled before setupTabsAndPager runs.
     */
    private val tabs = mutableListOf<ChannelTab>()

    override fun isAutoLoadEnabled(): Boolean = true

    fun populateTabs() {
        // Each tab's channelType holds its constant as a string, which createTabFragment parses
        // back to pick the fragment. The add order follows TAB_FOLLOW 0 and TAB_FANS 1, so
        // tabIndex also works as a pager position.
        tabs.add(ChannelTab("关注", TAB_FOLLOW.toString()))
        tabs.add(ChannelTab("粉丝", TAB_FANS.toString()))
        // 设置指示器和ViewPager
        setupTabsAndPager()
    }

    companion object {
        /**
         * tabIndex is nullable. A null stores no int under the key, so initData falls back to
         * TAB_FOLLOW.
         */
        fun launch(context: Context, userId: String? = null, tabIndex: Int? = TAB_FOLLOW) {
            val intent = Intent(context, LookUserFollowAndFansActivity::class.java)
            intent.putExtra("cru_user_id", userId)
            intent.putExtra("cru_user_tab_index_key", tabIndex)
            context.startActivity(intent)
        }

        const val TAB_FOLLOW = 0
        const val TAB_FANS = 1

    }

    private fun setupTabsAndPager() {

        navigator = CommonNavigator(this).apply {

            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return BaseLinePagerIndicator(context).apply {
                        mode = 2
                        // Sizes are given in dp and converted to pixels for the current density: a
                        // 32dp by 4dp bar with 6dp corner radius and a 10dp yOffset.
                        lineHeight = DensityUtils.dipToPx(context, 4.0f).toFloat()
                        lineWidth = DensityUtils.dipToPx(context, 32.0f).toFloat()
                        yOffset = DensityUtils.dipToPx(context, 10.0f).toFloat()
                        roundRadius = DensityUtils.dipToPx(context, 6.0f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val tab = tabs[i]
                    return LinePagerTitleView(context).apply {
                        text = tab.channelName
                        setPadding(dipToPxInt(20), 0, dipToPxInt(20), 0)
                        normalColor = context.getColor(ResourceIds.ColorTokens.titleNormal)
                        selectedColor = context.getColor(ResourceIds.ColorTokens.titleSelected)
                        normalTextSize = 16.0f
                        selectedTextSize = 16.0f
                        // A tap moves the indicator to this tab at once and jumps the pager there
                        // without animation. The page-change callback then updates currentFragment
                        // and selectedTab.
                        setOnClickListener {
                            binding.indicator.onPageSelected(i)
                            binding.indicator.onPageScrolled(i, 0f, 0)
                            binding.viewPager.setCurrentItem(i, false)
                        }
                    }
                }
            })

        }
        binding.indicator.navigator = navigator
        IndicatorBinder.bindViewPager2(
            binding.indicator,
            binding.viewPager
        )

        // A limit of three is more than the two pages, so both list fragments stay alive when
        // switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this@LookUserFollowAndFansActivity) {
            override fun getItemCount(): Int = this@LookUserFollowAndFansActivity.tabs.size

            override fun createFragment(i: Int): Fragment {
                val tab = this@LookUserFollowAndFansActivity.tabs[i]
                val fragment = createTabFragment(tab)

                // 首次创建时一次性初始化currentFragment和selectedTab
                if (this@LookUserFollowAndFansActivity.currentFragment == null) {
                    this@LookUserFollowAndFansActivity.currentFragment = fragment
                }
                if (this@LookUserFollowAndFansActivity.selectedTab == null) {
                    this@LookUserFollowAndFansActivity.selectedTab = this@LookUserFollowAndFansActivity.tabs[i]
                }

                return fragment!!
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(i: Int) {
                // FragmentStateAdapter tags each fragment "f" plus its item id, which is the
                // position by default, so the fans page is "f1" in the activity's fragment
                // manager. The lookup gives null if that page has not been created yet.
                this@LookUserFollowAndFansActivity.currentFragment =
                    supportFragmentManager.findFragmentByTag("f${binding.viewPager.adapter?.getItemId(i)}")
                this@LookUserFollowAndFansActivity.selectedTab = this@LookUserFollowAndFansActivity.tabs[i]
            }
        })

        // The starting tab is selected last, after the navigator, binder and adapter exist.
        // Indicator and pager are moved separately so the strip shows the right tab immediately,
        // with no scroll animation.
        binding.indicator.onPageSelected(tabIndex)
        binding.indicator.onPageScrolled(tabIndex, 0f, 0)
        binding.viewPager.setCurrentItem(tabIndex, false)
    }

    fun createTabFragment(tab: ChannelTab): Fragment? {
        // Parses the tab's channelType back to an Int. 0 (TAB_FOLLOW) gives the follow list, and
        // any other value, such as 1, gives the fans list. Both lists get userId.
        val key = tab.channelType?.toInt()

        return when (key) {
            TAB_FOLLOW -> UserFollowListFragment.newInstance(userId)
            else -> UserFansListFragment.createInstance(userId)
        }
    }

    override fun initData(bundle: Bundle?) {
        binding.toolBar.let {
            setStatusView(it, true)
        }
        initImmersionBarOnly()

        // userId and tabIndex must be set before populateTabs, because createTabFragment passes
        // userId to each list and setupTabsAndPager selects tabIndex.
        userId = intent?.getStringExtra("cru_user_id")
        tabIndex = intent?.getIntExtra("cru_user_tab_index_key", TAB_FOLLOW) ?: TAB_FOLLOW

        populateTabs()
    }


}
