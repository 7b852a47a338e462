/*
 * Shows a user's favorites as three swipeable tabs (posts, topics and comments) in a title strip
 * above a ViewPager2. initViews reads the channel type and user id from the arguments, fills the
 * tab list, wires the strip and the pager to that list, and then jumps to the requested tab. Tab
 * taps, selectChannel and the pager callback all use the same list index. The callback keeps the
 * current tab and fragment in step with the visible page. A sticky EventBus event can switch the
 * tab later, on the main thread.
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
import com.renvator.module_user.ui.user.homepage.topic.UserCollectionTopicListFragment
import app.event.UserFavoritesNavigationEvent
import app.model.ChannelTab
import res.ResourceIds
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFavoritesMainFragment : BaseFragment<BaseViewModel, CoreUserPublishCommentMainBinding>() {

    /**
     * Backs both the title strip and the pager, so index i is the same channel in each. It must be
     * filled before either adapter is asked for a count.
     */
    private val channelTabs = mutableListOf<ChannelTab>()
    lateinit var mCommonNavigator: CommonNavigator
    private var channelType: String? = null
    var userId: String? = null // 目标用户ID
    /**
     * Set by the first page the adapter creates and afterwards by the page-change callback. It can
     * be null when the selected page's fragment has not been added yet.
     */
    private var currentFragment: Fragment? = null
    private var currentTab: ChannelTab? = null

    /**
     * The order matters: selectChannel returns early while channelTabs is empty, so the tabs are
     * built and the pager set up before it runs.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            channelType = it.getString(channelTypeKey)
            userId = it.getString("cru_user_id")

        }
        initChannelTabs()
        setupPagerAndNavigator()
        selectChannel(channelType)
    }

    private fun initChannelTabs() {
        channelTabs.clear()
        // The order of these adds fixes the indices: post 0, topic 1, comment 2.
        channelTabs.add(ChannelTab("帖子", CHANNEL_FAVORITES_POST))
        channelTabs.add(ChannelTab("话题", CHANNEL_FAVORITES_TOPIC))
        channelTabs.add(ChannelTab("评论", CHANNEL_FAVORITES_COMMENT))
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
                    // Moves the strip to the tapped index first and then jumps the pager there
                    // without the sliding animation, the same three steps selectChannel uses.
                    setOnClickListener {
                        binding.tabIndicator.onPageSelected(index)
                        binding.tabIndicator.onPageScrolled(index, 0f, 0)
                        binding.contentPager.setCurrentItem(index, false)
                    }
                }
            }
            // No indicator is drawn, so only the title views' normal and selected colors mark the
            // chosen tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        binding.tabIndicator.navigator = mCommonNavigator
        IndicatorBinder.bindViewPager2(binding.tabIndicator, binding.contentPager)
        // A limit equal to the tab count means that, with three tabs, every page stays within the
        // offscreen range of whichever page is shown.
        binding.contentPager.offscreenPageLimit = channelTabs.size
        binding.contentPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = channelTabs.size
            override fun createFragment(position: Int): Fragment {
                val tab = channelTabs[position]
                val fragment =  buildChannelFragment(tab)
                // Only the first fragment built fills currentFragment and currentTab. Later pages
                // leave them to the page-change callback.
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

                // The tab is always taken from the list, even when the tag lookup above finds no
                // fragment yet.
                currentTab = channelTabs[position]
            }
        })
    }

    private fun buildChannelFragment(channelTab: ChannelTab): Fragment {
        val type = channelTab.channelType
        // Any type other than comment or topic, including null, opens the post fragment. It
        // receives the post type.
        return when (type) {
            // The keyword argument is forwarded to the comment and post lists but not to the topic
            // list.
            CHANNEL_FAVORITES_COMMENT -> UserPublishCommentListFragment.newInstance(CHANNEL_FAVORITES_COMMENT, userId, keyword = arguments?.getString("keyword"))
            CHANNEL_FAVORITES_TOPIC -> UserCollectionTopicListFragment.newInstance(userId)
            else -> UserPublishPostFragment.newInstance(CHANNEL_FAVORITES_POST, userId, keyword = arguments?.getString("keyword"))
        }
    }


    /**
     * Switches tabs from outside this class. Storing the type as well as selecting it keeps
     * channelType matching the last request.
     */
    fun setChannelType(channelType: String?) {
        this.channelType = channelType
        selectChannel(channelType)
    }

    fun selectChannel(type: String?) {
        // Example: "favorites_topic" resolves to index 1 and shows the topic page. A null, blank
        // or unknown type leaves the current page as it is.
        if (type.isNullOrBlank()) return
        if(channelTabs.isEmpty()) return
        val index = channelTabs.indexOfFirst { it.channelType == type }
        if (index < 0) return
        binding.tabIndicator.onPageSelected(index)
        binding.tabIndicator.onPageScrolled(index, 0f, 0)
        binding.contentPager.setCurrentItem(index, false)
    }

    /**
     * Sticky delivery lets an event posted before this fragment subscribes still reach it.
     * Removing the event afterwards keeps it from being delivered again to a later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onUserFavoritesNavigationEvent(event: UserFavoritesNavigationEvent) {
        setChannelType(event.targetType)
        EventBus.getDefault().removeStickyEvent(event)
    }

    companion object {
        val channelTypeKey = "channelType"
        const val CHANNEL_FAVORITES_POST = "favorites_post"
        const val CHANNEL_FAVORITES_TOPIC = "favorites_topic"
        const val CHANNEL_FAVORITES_COMMENT = "favorites_comment"

        /**
         * The keys written here are the ones initViews and buildChannelFragment read back, so
         * renaming one side breaks the lookup.
         */
        fun newInstance(channelType: String?, userId: String? = null, keyword: String? = null): UserFavoritesMainFragment {
            return UserFavoritesMainFragment().apply {
                arguments = Bundle().apply {
                    putString(channelTypeKey, channelType)
                    putString("cru_user_id", userId)
                    putString("keyword", keyword)
                }
            }
        }

    }
}
