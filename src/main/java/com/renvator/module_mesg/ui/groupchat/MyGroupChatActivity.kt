/*
 * Hosts a tab strip above a `ViewPager2`, with one list page per `ChannelTab` from the view model.
 * Each `visibilityOptions` emission goes through `applyGroups`. That call rebuilds the shared
 * `fragments` list, creates a new navigator, binds it to the indicator and resets the strip to the
 * first tab. A tab click does not change the page directly. It goes to `viewModel.selectOption`,
 * and the `selectedIndex` observer then moves both the indicator and the pager. `fragments` is the
 * single source the pager adapter reads, so it must be updated before the adapter is notified.
 */
package com.renvator.module_mesg.ui.groupchat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_mesg.data.viewmodel.MyGroupChatViewModel
import com.renvator.module_mesg.databinding.ActivityMyGroupChatBinding
import app.model.ChannelTab
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import theme.ResourceIds.ColorTokens

/**
 * 我的群聊
 */
class MyGroupChatActivity: BaseActivity<MyGroupChatViewModel, ActivityMyGroupChatBinding>() {

    companion object{
        fun start(context: Context) {
            context.startActivity(Intent(context, MyGroupChatActivity::class.java))
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * These are the pages in tab order. The position in this list matches the tab index in the
     * navigator.
     */
    private val fragments = mutableListOf<MyGroupChatListFragment>()

    /**
     * This is assigned only inside `applyGroups`. Before the first option list arrives it is
     * uninitialized, so `selectFirstPage` must run after `setupNavigator`.
     */
    private lateinit var mCommonNavigator: CommonNavigator

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        observeViewModel()
        setupViewPager()
    }

    fun applyGroups(groups: List<ChannelTab>) {
        updateFragments(groups)
        setupNavigator(groups)
        setupIndicator()
        selectFirstPage()
    }

    /**
     * Replaces every page instead of diffing. For example, going from two tabs to three yields
     * three new fragment instances.
     */
    private fun updateFragments(options: List<ChannelTab>) {
        fragments.clear()
        options.forEach { option ->
            val channelType = option.channelType ?: "public"
            fragments += MyGroupChatListFragment.newInstance(channelType)
        }
        // The safe call makes this a no-op if no adapter has been set yet.
        binding.viewPager.adapter?.notifyDataSetChanged()
    }

    private fun setupNavigator(options: List<ChannelTab>) {
        // A fresh navigator is built per option list, so the titles and count always match the
        // latest options.
        mCommonNavigator = CommonNavigator(this)
        mCommonNavigator.adapter = createNavigatorAdapter(options)
    }

    private fun createNavigatorAdapter(options: List<ChannelTab>): CommonNavigatorAdapter =
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int = options.size

            override fun getIndicator(context: Context): IPagerIndicator =
                createIndicator(context)

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                createTitleView(context, index, options)
        }

    private fun createTitleView(context: Context, index: Int, options: List<ChannelTab>): IPagerTitleView {

        // `index` comes from the navigator and is bounded by `getCount`, which is `options.size`.
        val option = options[index]
        val titleProvider = LinePagerTitleView(context)
        titleProvider.styleTitleView(context)
        titleProvider.bindTitle(option)
        titleProvider.bindClickListener(index)
        return titleProvider
    }

    private fun LinePagerTitleView.bindClickListener(
        index: Int,
    ) {
        setOnClickListener {
            // Selection is routed through the view model, so clicks and other index changes share
            // one path to `selectTab`.
            viewModel.selectOption(index)
        }
    }

    private fun LinePagerTitleView.styleTitleView(context: Context) {
        setPadding(dipToPxInt(24), 0, dipToPxInt(24), 0)
        normalColor = context.getColor(ColorTokens.tabTextNormal)
        selectedColor = context.getColor(ColorTokens.tabTextActive)
        normalTextSize = 16f
        selectedTextSize = 16f
    }

    private fun LinePagerTitleView.bindTitle(
        option: ChannelTab
    ) {
        text = option.channelName
    }

    private fun setupIndicator() {
        binding.tabIndicator.navigator = mCommonNavigator
        IndicatorBinder.bindViewPager2(binding.tabIndicator, binding.viewPager)
        // Deferring to the next frame lets the newly attached navigator lay out before the
        // indicator is remeasured and redrawn.
        binding.tabIndicator.post { refreshIndicator() }
    }

    private fun createIndicator(context: Context): IPagerIndicator =
        BaseLinePagerIndicator(context).apply {
            mode = 2
            lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
            lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
            yOffset = UIUtil.dip2px(context, 10.0).toFloat()
            roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(2f)
        }

    private fun setupViewPager() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]

            // The id is taken from the fragment instance itself. After a rebuild every page gets a
            // new id, so `FragmentStateAdapter` discards the old fragments instead of reusing
            // them.
            override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

            // Only ids of fragments in the current list count as present, so pages from an earlier
            // list are removed.
            override fun containsItem(itemId: Long): Boolean =
                fragments.any { it.hashCode().toLong() == itemId }
        }
        // Keeps up to two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
    }

    private fun observeViewModel() {
        // The `!!` throws if a null value is posted.
        viewModel.visibilityOptions.observe(this) { applyGroups(it!!) }
        viewModel.selectedIndex.observe(this) { selectTab(it!!) }
    }

    private fun selectTab(index: Int) {
        binding.tabIndicator.onPageSelected(index)
        // A zero offset snaps the indicator line fully onto the tab. The pager then jumps without
        // animation.
        binding.tabIndicator.onPageScrolled(index, 0f, 0)
        binding.viewPager.setCurrentItem(index, false)
    }

    private fun selectFirstPage() {
        // Only the navigator is reset here, and the pager position is left as it is.
        mCommonNavigator.onPageSelected(0)
        mCommonNavigator.onPageScrolled(0, 0f, 0)
    }

    private fun refreshIndicator() {
        binding.tabIndicator.requestLayout()
        binding.tabIndicator.invalidate()
    }
}
