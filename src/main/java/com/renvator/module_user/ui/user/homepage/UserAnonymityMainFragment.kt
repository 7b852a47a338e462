/*
 * Hosts a user's anonymous content as a post page and, optionally, a comment page under a
 * text-only tab strip. initViews copies the channel type and user id out of the arguments, and
 * populateTabs builds the tab list from the show-comment flag. setupTabsAndPager then drives both
 * a CommonNavigator and a ViewPager2 from that list. newInstance writes every argument key that
 * these methods read back, and a page-change callback keeps currentFragment and selectedTab on the
 * visible page.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.model.ChannelTab
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import res.ResourceIds

class UserAnonymityMainFragment :
    BaseFragment<BaseViewModel, CoreUserPublishCommentMainBinding>() {

    private lateinit var navigator: CommonNavigator
    private  var channelType: String?=null
    private  var userId: String?=null
    private val tabs = mutableListOf<ChannelTab>()
    /**
     * The adapter fills this from the first fragment it creates, and each page selection
     * overwrites it.
     */
    private var currentFragment: Fragment? = null
    private var selectedTab: ChannelTab? = null


    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            channelType = it.getString("channelType")
            userId = it.getString("cru_user_id")
        }
        // populateTabs must run first, because both adapters and the offscreen limit read tabs.
        populateTabs()
        setupTabsAndPager() // 设置指示器和ViewPager
    }



    private fun setupTabsAndPager() {
        navigator = CommonNavigator(context).apply {

            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                // Returning null gives the strip no sliding bar. Only the title colour marks the
                // selected tab, since size and boldness are the same in both states.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    val tab = tabs[i]
                    val view = LinePagerTitleView(context).apply {
                        text = tab.channelName
                        normalColor = context.getColor(ResourceIds.ColorTokens.titleNormal)
                        selectedColor = context.getColor(ResourceIds.ColorTokens.titleSelected)
                        normalTextSize = 15.0f
                        selectedTextSize = 15.0f
                        setNormalTextBold(false)
                        setSelectedTextBold(false)
                        // Tapping a title updates the indicator directly and jumps the pager
                        // without animation.
                        setOnClickListener {
                            binding.tabIndicator.onPageSelected(i)
                            binding.tabIndicator.onPageScrolled(i, 0f, 0)
                            binding.contentPager.setCurrentItem(i, false)
                        }
                    }
                    return view
                }
            })
        }
        binding.tabIndicator.navigator = navigator
        IndicatorBinder.bindViewPager2(
            binding.tabIndicator,
            binding.contentPager
        )

        // The limit is one or two, matching the tab count. The post tab is always present, so the
        // limit is never 0, a value ViewPager2 rejects.
        binding.contentPager.offscreenPageLimit = tabs.size
        // The adapter is tied to this fragment, so its pages live in childFragmentManager, which
        // is where the page-change callback looks them up.
        binding.contentPager.adapter = object : FragmentStateAdapter(this@UserAnonymityMainFragment) {
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(i: Int): Fragment {
                val tab = tabs[i]
                val fragment = createTabFragment(tab)

                // 首次创建时一次性初始化currentFragment和selectedTab
                if (currentFragment == null) {
                    currentFragment = fragment
                }
                if (selectedTab == null) {
                    selectedTab = tab
                }

                return fragment
            }
        }

        binding.contentPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Pages are tagged "f" plus the item id, which is the position by default, so the
                // comment page is "f1". The lookup gives null if that page has not been created
                // yet.
                currentFragment = childFragmentManager.findFragmentByTag("f${binding.contentPager.adapter?.getItemId(position)}")
                selectedTab = tabs[position]
            }
        })
    }

    private fun createTabFragment( tab: ChannelTab): Fragment {
        // Matched by string. Every type other than CHANNEL_COMMENT gets the post list, which
        // receives the channelType argument. Both lists get the user id.
        return when (tab.channelType) {
            CHANNEL_COMMENT -> {
                // Both lists also get the keyword argument, which may be null.
                UserPublishCommentListFragment.newInstance(CHANNEL_COMMENT, userId, keyword = arguments?.getString("keyword"))
            }
            else -> {
                UserPublishPostFragment.newInstance(channelType, userId, keyword = arguments?.getString("keyword"))
            }
        }
    }

    private fun populateTabs() {
        // Clearing first keeps the list from growing if populateTabs runs again.
        tabs.clear()
        tabs.add(ChannelTab("帖子", CHANNEL_POST))
        // A missing flag or missing arguments both count as true, so the comment tab shows unless
        // newInstance got false. Post is always index 0, and comment, when present, is index 1.
        val showComment = arguments?.getBoolean(SHOW_COMMENT_CHANNEL_KEY, true) ?: true
        if (showComment) {
            tabs.add(ChannelTab("评论", CHANNEL_COMMENT))
        }
    }

    companion object {
        /**
         * Exposes the private key, so callers outside can use the same name that initViews reads
         * for the channel type.
         */
        fun getChannelTypeKey(): String {
            return CHANNEL_TYPE_KEY
        }

        const val CHANNEL_POST = "anonymous_post"
        const val CHANNEL_COMMENT = "anonymous_comment"
        private const val CHANNEL_TYPE_KEY = "channelType"
        const val SHOW_COMMENT_CHANNEL_KEY = "showCommentChannelKey"

        /**
         * Packs channel type, user id, show-comment flag and keyword into the arguments. Null
         * strings are stored as well and read back as null.
         */
        fun newInstance(channelType: String?, userId: String? = null, showCommentChannel: Boolean = true, keyword: String? = null): UserAnonymityMainFragment {
            val fragment = UserAnonymityMainFragment()
            val bundle = Bundle()
            bundle.putString(getChannelTypeKey(), channelType)
            bundle.putString("cru_user_id", userId)
            bundle.putBoolean(SHOW_COMMENT_CHANNEL_KEY, showCommentChannel)
            bundle.putString("keyword", keyword)
            fragment.arguments = bundle
            return fragment
        }
    }
}
