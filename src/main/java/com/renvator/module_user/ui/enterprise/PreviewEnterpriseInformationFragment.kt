/*
 * Shows a user's profile page: a header with a cover image and avatars sits above a tab pager, and
 * all of it is filled from the view model's main-info data. initViews reads the preview flag,
 * subscribes to the view model and wires listeners, and each onResume or refresh asks the view
 * model to load the current user's info. A successful load goes through onProfileLoaded into
 * bindProfile, which lays out the header by user type and loads the avatars. On the first load
 * only, it also builds the tab list and its indicator and pager adapters. The shared tabs list
 * feeds both adapters, so it must be filled before setupTabs runs.
 */
package com.renvator.module_user.ui.enterprise

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.annotation.RequiresPermission
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import enums.UserType
import app.resources4.R
import app.ext.bindRefresh
import app.image.ImageLoader2
import app.model.ChannelTab
import app.model.TabType
import resources.ResourceIds
import app.util.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.FragmentEnterpriseIntroductionPreviewBinding
import com.renvator.library_basics.ext.isGone
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.data.response.UserProfileMainInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_common.widget.loading.LoadingView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.math.absoluteValue
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PreviewEnterpriseInformationFragment : BaseFragment<UserProfileMainViewModel, FragmentEnterpriseIntroductionPreviewBinding>() {

    /**
     * Read from the arguments in initViews and passed to the introduction tab so it renders in the
     * same mode; stays false when no arguments are set.
     */
    private var isPreview = false
    /**
     * Created in setupTabs, so it is unset until the first profile load has built the tabs.
     */
    private lateinit var mCommonNavigator: CommonNavigator

    /**
     * First fragment the pager creates, then whatever the tag lookup in onPageSelected finds,
     * which may be null.
     */
    private var currentFragment: Fragment? = null

    private var selectedTab: ChannelTab? = null
    /**
     * Both adapters read this on every call; it stays empty until the first profile load, and that
     * emptiness is what makes bindProfile build the tabs.
     */
    private var tabs: MutableList<ChannelTab> = ArrayList()
    private var profileInfo: UserProfileMainInfoResponse? = null

    /**
     * True only between onRefresh and the next bindProfile, so the view model can tell a refresh
     * result from a resume result.
     */
    private var refreshing = false

    companion object {
        const val PREVIEW_STATE_KEY = "previewStateKey"
        /**
         * The flag goes into the arguments bundle so initViews can read it back, including after
         * the system recreates the fragment.
         */
        fun newInstance(isPreview: Boolean = false): Fragment {
            val fragment = PreviewEnterpriseInformationFragment()
            val bundle = Bundle()
            bundle.putBoolean(PREVIEW_STATE_KEY, isPreview)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Only the about channel type gets real content, built with the preview flag; any other type
     * yields an empty plain Fragment.
     */
    private fun createTabFragment(tab: ChannelTab): Fragment {
        val fragment = when (tab.channelType) {
            TabType.about.value -> EnterpriseIntroductionFragment.newInstance(isPreview)
            else -> Fragment()
        }

        return fragment
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // The loading view stays in this state until onProfileLoaded or onProfileError ends it.
        binding.loadingView.setLoadState(LoadingView.LoadingState.LOADING)
        binding.refreshLayout.apply {
            // Pull and load-more gestures are off, while bindRefresh still routes any refresh to
            // onRefresh.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh { onRefresh() }
        }
        binding.titleLayoutBinding.backIcon.setOnClickListener { onBackClick(it) }
        binding.magicIndicator.setEnabled(false)
        binding.viewPager.setOnTouchListener { _, _ -> false }
        // With user input disabled, swipes do not move the pager; the touch listener returns
        // false, so it consumes nothing.
        binding.viewPager.setUserInputEnabled(false)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = -appBarLayout.totalScrollRange
            val offset = verticalOffset.toDouble().absoluteValue // 偏移总量
            val factor = (offset / range.toFloat()).toFloat()

            if (factor.absoluteValue < 0.2f) {
                binding.titleLayoutBinding.avatar.setGone()
            } else {
                if (binding.titleLayoutBinding.avatar.isGone()) {
                    binding.titleLayoutBinding.avatar.setVisible()
                }
            }
        })
    }

    private fun onRefresh() {
        // Set before the request so bindProfile reports this load as a refresh.
        refreshing = true
        viewModel.loadUserMainInfo(UserManager.getUserId())
    }

    @RequiresPermission("android.permission.CALL_PHONE")
    fun onClick(view: View) {
    }

    private fun onBackClick(view: View) {
        mActivity.finish()
    }

    private fun observeViewModel() {
        viewModel.userMainInfo.observe(this) {
            onProfileLoaded(it)
        }

        viewModel.error.observe(this) { error ->
            onProfileError(error)
        }
    }

    private fun onProfileLoaded(response: UserProfileMainInfoResponse?) {
        // Ends the refresh, binds the profile, and only then hides the loading view, so the header
        // is filled before it is revealed.
        binding.refreshLayout.finishRefresh()
        profileInfo = response
        bindProfile(response!!)
        binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
    }

    private fun onProfileError(error: Throwable) {
        // Only the indicators are cleared; the header keeps its earlier content, and refreshing
        // stays true, so the next successful bind reports a refresh.
        binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
        binding.refreshLayout.finishRefresh()
    }

    private fun setupTabs() {
        mCommonNavigator = CommonNavigator(context)

        // Both adapters read the tabs field live, so loadTabs must run first.
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabs.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return BaseLinePagerIndicator(context).apply {
                    mode = 2
                    // The line is 32 by 4 dp with 6 dp corners and a 10 dp offset.
                    lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                    lineWidth = UIUtil.dip2px(context, 32.0).toFloat()
                    yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                    roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val tab = tabs[index]
                return LinePagerTitleView(context).apply {
                    text = tab.channelName
                    normalColor = context.getColor(ResourceIds.ColorTokens.NORMAL_TEXT)
                    selectedColor = context.getColor(ResourceIds.ColorTokens.SELECTED_TEXT)
                    // Same size in both states, so selection changes only the color.
                    setNormalTextSize(16.0f)
                    setSelectedTextSize(16.0f)
                }
            }
        }
        binding.magicIndicator.apply {
            setNavigator(mCommonNavigator)
        }

        // 当前页两边各保留三页
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                val tab = tabs[position]
                val fragment = createTabFragment(tab)
                // Only the first created fragment and tab are recorded, so pages built off screen
                // do not overwrite the state that onPageSelected maintains.
                if (currentFragment == null) {
                    currentFragment = fragment
                }
                if (selectedTab == null) {
                    selectedTab = tabs[position]
                }
                return fragment
            }

            override fun getItemCount(): Int {
                return tabs.size
            }
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // FragmentStateAdapter tags child fragments as "f" plus the item id, so this finds
                // the attached fragment for the page, or null if none is attached.
                currentFragment = childFragmentManager.findFragmentByTag("f${binding.viewPager.adapter?.getItemId(position)}")

                selectedTab = tabs[position]
            }
        })
    }

    private fun loadTabs() {
        // Runs only while tabs is empty; if the view model returns no items, every later load
        // rebuilds the navigator and adapters again.
        tabs = viewModel.buildDefaultMenuItems().toMutableList()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, and the result arrives through the userMainInfo observer.
        viewModel.loadUserMainInfo(UserManager.getUserId())
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must run before any tab is created, since createTabFragment passes isPreview on.
        arguments?.let { isPreview = it.getBoolean(PREVIEW_STATE_KEY) }
        setStatusView(binding.titleLayoutBinding.innerToolbar, false)
        initImmersionBar()

        observeViewModel()
        setupListeners()

        // Sizes the header from the signed-in user's type before any profile arrives;
        // updateHeaderLayout later resizes it from the loaded profile's type.
        updateHeaderPadding()
    }

    /**
     * 根据用户类型更新 header 的高度和内边距
     */
    fun updateHeaderPadding() {
        // 获取 layout 容器
        val params = binding.contentFrame.layoutParams as RelativeLayout.LayoutParams

        val info: UserInfoResponse? = UserManager.getUserInfo()
        // Enterprise users get a 250 dp header with 83 dp top padding; everyone else, including
        // when no user info is stored, gets 230 dp with 20 dp.
        if (info != null && info.userType == UserType.ENTERPRISE.value) {
            params.height = DensityUtils.dp2px(mActivity, 250f)
            binding.headerComponentBinding.headerContainer.setPadding(0, DensityUtils.dp2px(mActivity, 83f), 0, 0)
        } else {
            params.height = DensityUtils.dp2px(mActivity, 230f)
            binding.headerComponentBinding.headerContainer.setPadding(0, DensityUtils.dp2px(mActivity, 20f), 0, 0)
        }
        binding.contentFrame.layoutParams = params
    }

    @SuppressLint("SetTextI18n")
    fun bindProfile(response: UserProfileMainInfoResponse) {
        updateHeaderLayout(response)
        bindAvatar(response)
        bindExtraInfo(response)
        // Later reloads update the header without recreating the pager.
        if (tabs.isEmpty()) {
            loadTabs()
            setupTabs()
        }

        // Publishes whether this bind came from onRefresh, then clears the flag so loads triggered
        // by onResume report false.
        viewModel.state.value = refreshing
        refreshing = false
    }

    fun updateHeaderLayout(response: UserProfileMainInfoResponse) {
        // 获取 layout 容器
        val params = binding.contentFrame.layoutParams as RelativeLayout.LayoutParams

        // 读取顶部头像的布局参数
        val moreIconParams = binding.titleLayoutBinding.moreIcon.layoutParams
        val coverAvatarParams = binding.titleLayoutBinding.coverAvatar.layoutParams
        // Both title bar icons are forced to a 50 dp square before the type-specific branch.
        val size = DensityUtils.dp2px(mActivity, 50f)
        moreIconParams.width = size
        moreIconParams.height = size
        coverAvatarParams.width = size
        coverAvatarParams.height = size
        binding.titleLayoutBinding.moreIcon.layoutParams = moreIconParams
        binding.titleLayoutBinding.coverAvatar.layoutParams = coverAvatarParams
        // Only the ENTERPRISE and COMMON types change the header; any other type keeps the sizes
        // and images already set.
        if (UserType.ENTERPRISE.value == response.userType) {
            binding.titleLayoutBinding.coverAvatar.setGone()
            binding.titleLayoutBinding.coverAvatar.setGone()
            binding.titleLayoutBinding.moreIcon.setGone()
            binding.titleLayoutBinding.backIcon.setVisible()
            params.height = DensityUtils.dp2px(mActivity, 250f)
            binding.contentFrame.layoutParams = params
            // TextUtils.isEmpty treats null and empty alike, so both fall back to the placeholder.
            if (TextUtils.isEmpty(response.backgroundImage)) {
                binding.floatingImage.setImageResource(ResourceIds.ColorTokens.PLACEHOLDER_BG)
            } else {
                ImageLoader2.loadBanner(
                    mActivity,
                    binding.floatingImage,
                    response.backgroundImage
                )
            }
        } else if (UserType.COMMON.value == response.userType) {
            // Common users keep the title bar icons visible, get a 230 dp header and always use
            // the placeholder background.
            binding.titleLayoutBinding.moreIcon.setImageResource(R.Drawable2.DEFAULT_BANNER)
            params.height = DensityUtils.dp2px(mActivity, 230f)
            binding.contentFrame.layoutParams = params
            binding.floatingImage.setImageResource(ResourceIds.ColorTokens.PLACEHOLDER_BG)
        }
    }

    @SuppressLint("SetTextI18n", "RtlHardcoded")
    fun bindAvatar(response: UserProfileMainInfoResponse) {
        binding.headerComponentBinding
        // The same avatar fills both the header and the title bar avatar that the offset listener
        // toggles, with the default avatar as the placeholder.
        ImageLoader2.loadAvatar(
            mActivity,
            binding.headerComponentBinding.avatar,
            response.avatar,
            placeholder = ResourceIds.DrawableRes2.DEFAULT_AVATAR
        )

        ImageLoader2.loadAvatar(
            mActivity,
            binding.titleLayoutBinding.avatar,
            response.avatar,
            placeholder = ResourceIds.DrawableRes2.DEFAULT_AVATAR
        )
    }

    fun bindExtraInfo(response: UserProfileMainInfoResponse) {
    }
}
