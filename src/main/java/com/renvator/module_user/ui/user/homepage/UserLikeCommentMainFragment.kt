/*
 * Shows a user's liked content as two tabs, posts and comments, in a title strip over a
 * ViewPager2. initViews reads the channel type and user id from the arguments, fills the tab list,
 * and then builds the strip and the pager from it. No tab is selected by code, so the pager opens
 * on its first tab, posts. Taps on titles and page swipes both move by list index, and the
 * page-change callback keeps the current tab and fragment in step.
 */
package com.renvator.module_user.ui.user.homepage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.talvirel.module_core.databinding.CoreUserPublishCommentMainBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import app.model.ChannelTab
import res.ResourceIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class UserLikeCommentMainFragment : BaseFragment<BaseViewModel, CoreUserPublishCommentMainBinding>() {

    /**
     * Index i is channel i in both the strip and the pager: post 0, comment 1.
     */
    private val channelTabs = mutableListOf<ChannelTab>()
    lateinit var mCommonNavigator: CommonNavigator
    /**
     * Read from the arguments in initViews and passed as-is to the post list, whatever that tab's
     * own type is.
     */
    var channelType: String? = null
    var userId: String? = null                       // 目标用户ID
    private var currentFragment: Fragment? = null
    private var currentTab: ChannelTab? = null


    private fun initChannelTabs() {
        channelTabs.clear()
        channelTabs.add(ChannelTab("帖子", CHANNEL_LIKED_POST))
        channelTabs.add(ChannelTab("评论", CHANNEL_LIKED_COMMENT))
    }

    private fun setupPagerAndNavigator() {
        mCommonNavigator = CommonNavigator(context)
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = channelTabs.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab = channelTabs[index]
                return LinePagerTitleView(context).apply {
                    text = tab.channelName
                    normalColor = context.getColor(ResourceIds.ColorTokens.titleNormal)
                    selectedColor = context.getColor(ResourceIds.ColorTokens.titleSelected)
                    normalTextSize = 15f
                    selectedTextSize = 15f
                    setNormalTextBold(false)
                    setSelectedTextBold(false)
                    // Selects the tapped index on the strip, then jumps the pager there without
                    // animating.
                    setOnClickListener {
                        binding.tabIndicator.onPageSelected(index)
                        binding.tabIndicator.onPageScrolled(index, 0f, 0)
                        binding.contentPager.setCurrentItem(index, false)
                    }
                }
            }

            // No indicator is drawn, so only the title colors mark the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.tabIndicator.navigator = mCommonNavigator
        IndicatorBinder.bindViewPager2(binding.tabIndicator, binding.contentPager)
        // With two tabs, this limit keeps both pages within offscreen range of each other.
        binding.contentPager.offscreenPageLimit = channelTabs.size
        binding.contentPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = channelTabs.size
            override fun createFragment(position: Int): Fragment {
                val tab = channelTabs[position]
                val fragment = buildChannelFragment(tab)
                // Only the first fragment the adapter builds fills these fields. After that, the
                // page-change callback sets them.
                currentFragment?:run{
                    currentFragment = fragment
                }
                currentTab?:run{
                    currentTab = tab
                }
                return fragment
            }
        }
        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags its fragments as "f" + item id
                currentFragment =
                    childFragmentManager.findFragmentByTag("f" + binding.contentPager.adapter!!.getItemId(position))

                // The tag lookup above returns null when the fragment for this position has not
                // been added yet, while the tab always comes from the list.
                currentTab = channelTabs[position]
            }
        })
    }


    private fun buildChannelFragment(channelTab: ChannelTab): Fragment {
        return when (channelTab.channelType) {
            // The comment tab always gets CHANNEL_LIKED_COMMENT. Any other tab gets the post list
            // with channelType from the arguments, which may be null, rather than
            // CHANNEL_LIKED_POST.
            CHANNEL_LIKED_COMMENT -> UserPublishCommentListFragment.newInstance(CHANNEL_LIKED_COMMENT, userId, keyword = arguments?.getString("keyword"))
            else -> UserPublishPostFragment.newInstance(channelType, userId, keyword = arguments?.getString("keyword"))
        }
    }

    /**
     * Arguments must be read before the tabs and pager are built, because the pages created later
     * take userId and channelType from these fields.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            channelType = it.getString(channelTypeKey)
            userId = it.getString("cru_user_id")
        }
        initChannelTabs()
        setupPagerAndNavigator()
    }


    companion object {
        val channelTypeKey = "channelType"
        const val CHANNEL_LIKED_POST = "liked_post"
        const val CHANNEL_LIKED_COMMENT = "liked_comment"

        /**
         * The keys match those read in initViews and buildChannelFragment. The keyword is only
         * read back when a page is built.
         */
        fun newInstance(channelType: String?, userId: String? = null, keyword: String? = null): UserLikeCommentMainFragment {
            return UserLikeCommentMainFragment().apply {
                arguments = Bundle().apply {
                    putString(channelTypeKey, channelType)
                    putString("cru_user_id", userId)
                    putString("keyword", keyword)
                }
            }
        }
    }
}
