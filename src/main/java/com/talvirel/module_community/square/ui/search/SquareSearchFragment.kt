/*
 * Shows search results as four swipeable tabs, each holding a results fragment for the same
 * keyword. initViews reads the keyword from the arguments, builds the tab list and then wires a
 * ViewPager2 to a MagicIndicator navigator. Both adapters read the same tabs list, so its order
 * decides which title and which fragment appear at each index. A page-change callback keeps
 * currentFragment and currentTab pointing at the visible page.
 */
package com.talvirel.module_community.square.ui.search

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.model.ChannelTab
import app.res.ResourceIds
import app.util.DensityUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.talvirel.module_community.circle.ui.search.SquareCircleSearchResultFragment
import com.talvirel.module_community.databinding.SquareSearchFragmentMainBinding
import com.talvirel.module_core.topic.search.TopicSearchListFragment
import com.talvirel.module_core.user.ui.search.SquareUserSearchResultFragment
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class SquareSearchFragment : BaseFragment<BaseViewModel, SquareSearchFragmentMainBinding>() {

    companion object {
        /**
         * The keyword is stored even when it is null, and initViews then reads that null back in
         * place of the empty-string default.
         */
        fun newInstance(keyword: String?): SquareSearchFragment {
            return SquareSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_KEYWORD, keyword)
                }
            }
        }

        const val ARG_KEYWORD = "keyword_key"

        const val TYPE_SQUARE = "Square"
        const val TYPE_CIRCLE = "Circle"
        const val TYPE_USER = "User"
        const val TYPE_TOPIC = "Topic"
    }

    private var currentFragment: Fragment? = null
    private var currentTab: ChannelTab? = null
    lateinit var mCommonNavigator: CommonNavigator
    private var tabs = mutableListOf<ChannelTab>()
    /**
     * Stays an empty string only when the fragment has no arguments bundle; otherwise it takes
     * whatever newInstance stored, including null.
     */
    var keyword: String? = ""


    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            keyword = it.getString(ARG_KEYWORD)
        }

        // Tabs must be filled before the adapters are set, because both adapters report tabs.size
        // as their count.
        initTabs()

        setupViewPagerAndIndicator()
    }

    private fun resolveTabFragment(tab: ChannelTab): Fragment {
        val tabChannelType = tab.channelType
        // Any type not matched here, TYPE_USER included, opens the user results page.
        return when (tabChannelType) {
            TYPE_SQUARE -> SquareSearchResultFragment.newInstance(keyword)
            TYPE_CIRCLE -> SquareCircleSearchResultFragment.newInstance(keyword)
            TYPE_TOPIC -> TopicSearchListFragment.newInstance(keyword)
            else -> SquareUserSearchResultFragment.newInstance(keyword)
        }
    }

    private fun setupViewPagerAndIndicator() {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = BaseLinePagerIndicator(context)
                indicator.mode = 2
                // Sizes are given in dp and converted to pixels for the current screen density;
                // for example, the line width is 32dp.
                indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                indicator.yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tabItem = tabs[index]
                return LinePagerTitleView(context, DensityUtils.dp2px(context, 10f)).apply {
                    text = tabItem.channelName
                    normalColor = context.getColor(ResourceIds.ColorTokens.tabTextNormal)
                    selectedColor = context.getColor(ResourceIds.ColorTokens.tabTextSelected)
                    normalTextSize = 16f
                    selectedTextSize = 16f
                    setOnClickListener {
                        // Moves the indicator to the tapped tab first and then switches the page
                        // without smooth scrolling, so tapping index 3 from index 0 jumps straight
                        // there instead of sliding through indexes 1 and 2.
                        binding.indicator.onPageSelected(index)
                        binding.indicator.onPageScrolled(index, 0f, 0)
                        binding.viewPager.setCurrentItem(index, false)
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }
            }
        }

        binding.indicator.setNavigator(mCommonNavigator)
        IndicatorBinder.bindViewPager2(binding.indicator, binding.viewPager)
        // With four tabs, keeping up to three pages on each side lets every tab page stay attached
        // once it has been created.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                val fragment = resolveTabFragment(tab)
                // Only the first fragment created seeds currentFragment and currentTab, and later
                // pages built for the offscreen limit do not overwrite them; onPageSelected
                // updates both afterwards.
                if (currentFragment == null) {
                    this@SquareSearchFragment.currentFragment = fragment
                }
                if (currentTab == null) {
                    currentTab = tabs[position]
                }
                return fragment
            }

            override fun getItemCount(): Int {
                return tabs.size
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags each fragment as "f" plus its item id, and the default
                // item id is the position, so position 2 finds the fragment tagged f2. The lookup
                // returns null if that page has not been created yet.
                currentFragment =
                    childFragmentManager.findFragmentByTag("f" + binding.viewPager.adapter?.getItemId(position))
                currentTab = tabs[position]
            }
        })
    }

    private fun initTabs() {
        // Replaces the list so that a repeated initViews call does not append duplicate tabs; the
        // order gives indexes 0 to 3 to TYPE_SQUARE, TYPE_CIRCLE, TYPE_USER and TYPE_TOPIC.
        tabs = mutableListOf()
        tabs.add(ChannelTab("社区", TYPE_SQUARE))
        tabs.add(ChannelTab("圈子", TYPE_CIRCLE))
        tabs.add(ChannelTab("用户", TYPE_USER))
        tabs.add(ChannelTab("话题", TYPE_TOPIC))
    }
}
