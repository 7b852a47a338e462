/*
 * Base fragment for comment lists. It builds the tab list from whether the page is the current
 * user's, then links a tab indicator and a ViewPager2 so that tapping a title or swiping keeps
 * both in step. Subclasses supply each page's fragment through createTabFragment and can react to
 * switches in onTabSelected. The pager adapter and the page-change callback both write
 * currentFragment and selectedTab. Call initCommentTabs before setupTabLayout, because
 * setupTabLayout reads tabs to size the pager and to choose the starting page.
 */
package com.renvator.module_user.ui.user.homepage.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.model.ChannelTab
import app.model.CommentVisibility
import com.talvirel.module_core.databinding.CoreUserPublishCommentMainBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.LinePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import commonres.ResourceIds

/**
 * 评论列表通用外壳：
 * 1. 负责 tabs 数据定义。
 * 2. 负责顶部 indicator 与 ViewPager2 的联动。
 * 3. 具体 tab 对应的子 fragment 由各自业务页面决定。
 */
abstract class BaseUserPublishCommentMainFragment<VM : BaseViewModel> :
    BaseFragment<VM, CoreUserPublishCommentMainBinding>() {

    /** 当前 ViewPager2 正在展示的子 fragment。 */
    var currentFragment: Fragment? = null
    /** 当前选中的评论 tab。 */
    var selectedTab: ChannelTab? = null
    /** 评论列表里的顶部 tabs。 */
    val tabs = mutableListOf<ChannelTab>()
    /**
     * Assigned only inside setupTabLayout, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator: CommonNavigator

    /**
     * 初始化评论列表里的顶部 tabs。
     */
    fun initCommentTabs(isCurrentUser: Boolean, isMan: Boolean = true) {
        // Clearing first makes repeated calls replace the list rather than append to it: two calls
        // for the current user still leave two tabs, not four.
        tabs.clear()
        when {
            isCurrentUser -> {
                tabs.add(ChannelTab("全部", CommentVisibility.All.value))
                // The current user with isMan false gets only the "全部" tab; with true they get
                // "全部" and "公开", in that order.
                if (isMan) {
                    tabs.add(ChannelTab("公开", CommentVisibility.Public.value))
                }
            }

            else -> {
                // Visitors always see exactly one tab, which maps to public visibility.
                tabs.add(ChannelTab("评论", CommentVisibility.Public.value))
            }
        }
    }

    /**
     * 创建某一个评论 tab 对应的内容 fragment。
     */
    abstract fun createTabFragment(tab: ChannelTab): Fragment

    /**
     * 构建 tabs 与 ViewPager2 的联动逻辑。
     */
    fun setupTabLayout(hasLateralScroll: Boolean) {
        val legacyChannelTypeValue = selectedTab?.channelType
        // Restores the previous selection by channelType. If selectedTab is null or its type is no
        // longer in tabs, indexOfFirst returns -1 and the start index falls back to 0.
        val defaultIndex = tabs.indexOfFirst {
            it.channelType == legacyChannelTypeValue
        }.takeIf { it >= 0 } ?: 0

        if (hasLateralScroll) {
            binding.tabIndicator.setVisible()
            binding.dividerView.setVisible()
        } else {
            binding.tabIndicator.setGone()
            binding.dividerView.setGone()
        }

        commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val tab = tabs[index]
                val view = LinePagerTitleView(context)
                view.text = tab.channelName
                view.normalColor = context.getColor(ResourceIds.ColorTokens.tabTextNormal)
                view.selectedColor = context.getColor(ResourceIds.ColorTokens.tabTextSelected)
                view.normalTextSize = 15f
                view.selectedTextSize = 15f
                view.normalTextBold = false
                view.selectedTextBold = false
                // A tap updates the indicator directly and jumps without animation; the pager's
                // page-change callback then updates selectedTab and calls onTabSelected.
                view.setOnClickListener {
                    binding.tabIndicator.onPageSelected(index)
                    binding.tabIndicator.onPageScrolled(index, 0f, 0)
                    binding.contentPager.setCurrentItem(index, false)
                }
                return view
            }

            // Returning null draws no indicator line, so the selected tab is marked only by its
            // title color.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        binding.tabIndicator.navigator = commonNavigator
        IndicatorBinder.bindViewPager2(
            binding.tabIndicator,
            binding.contentPager
        )

        // With the limit equal to the tab count, every page is created and kept alive once the
        // pager lays out.
        binding.contentPager.offscreenPageLimit = tabs.size
        binding.contentPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                val f = createTabFragment(tab)
                // Only the first fragment created fills these when they are still null;
                // onPageSelected later overwrites both with the page actually shown.
                if (currentFragment == null) {
                    currentFragment = f
                }
                if (selectedTab == null) {
                    selectedTab = tab
                }
                return f
            }
        }

        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The tag lookup returns null if the fragment for this position has not been added
            // yet.
            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags its fragments as "f" + itemId
                currentFragment = childFragmentManager.findFragmentByTag(
                    "f${binding.contentPager.adapter?.getItemId(position)}"
                )
                selectedTab = tabs[position]
                onTabSelected(position, tabs[position])
            }
        })
        // getOrNull leaves selectedTab null when tabs is empty instead of throwing.
        selectedTab = tabs.getOrNull(defaultIndex)
        binding.contentPager.setCurrentItem(defaultIndex, false)
        // The indicator is moved to the default page by hand, the same
        // onPageSelected/onPageScrolled pair that the click handler uses.
        binding.tabIndicator.onPageSelected(defaultIndex)
        binding.tabIndicator.onPageScrolled(defaultIndex, 0f, 0)

    }

    /**
     * 顶部评论 tab 被切换时的钩子。
     *
     * 子类可覆写此方法感知当前 tab，并选择自行加载数据。
     *
     * @param index tab 的下标
     * @param channelTab 当前选中的 tab 数据
     */
    open fun onTabSelected(index: Int, channelTab: ChannelTab) {}
}
