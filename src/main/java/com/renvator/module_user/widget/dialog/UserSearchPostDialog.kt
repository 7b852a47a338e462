/*
 * Shows a bottom-sheet search over a user's content. A submitted keyword starts a count request,
 * and the counts decide which tabs exist, each tab being a fragment page in a ViewPager2 titled by
 * a MagicIndicator navigator. The mutable tabs list is state that both adapters read live, so
 * every change to it is followed by setupNavigator, which rebuilds both. Counts reach the titles
 * through setTabCount, both right after a search and through the share view model's channelEvent.
 * Dismissing cancels the request and clears tabs and the cached counts.
 */
package com.renvator.module_user.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.model.ChannelTab
import app.model.CommentVisibility
import app.model.TabType
import app.res.AppResources
import app.util.DensityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvirel.module_core.post.data.response.UserCountRes
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.SoftKeyboardUtils
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.BaseLinePagerIndicator
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_user.ui.user.homepage.UserAnonymityMainFragment
import com.renvator.module_user.ui.user.homepage.UserFavoritesMainFragment
import com.renvator.module_user.ui.user.homepage.UserLikeCommentMainFragment
import com.talvirel.module_core.post.ui.draftbox.CorePostDraftBoxFragment
import com.renvator.module_user.ui.user.homepage.UserPublishCommentMainFragment
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.util.UserCountMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import resources.ResourceIds
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * userId is the profile being searched; isSelf makes the comment tab appear whatever the counts
 * say.
 */
class UserSearchPostDialog(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val userProfileMainViewModel: UserProfileMainViewModel,
    private val userHomeShareViewModel: UserHomeShareViewModel,
    private val userId: String? = null,
    private val isSelf: Boolean = false
) : BottomSheetDialog(context, ResourceIds.StyleRes.UserSearchPostBottomSheetDialog) {

    private var navigator: CommonNavigator? = null
    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager2? = null
    private var tabContainer: LinearLayout? = null
    private var searchEditText: AppCompatEditText? = null
    /**
     * Both fields are set only by the pager adapter, to the first fragment and tab it creates;
     * later creations leave them unchanged.
     */
    private var currentFragment: Fragment? = null
    private var selectedTab: ChannelTab? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Last submitted trimmed query: pages receive it when created, and when the tab set is
     * unchanged it goes to setMessage instead.
     */
    private var keyword: String? = null
    /**
     * Read live by the navigator and pager adapters, so reassigning it must be followed by
     * setupNavigator; starts empty and is cleared on dismiss.
     */
    private var tabs: MutableList<ChannelTab> = mutableListOf()
    /**
     * The in-flight count request; cancelled before each new search and on dismiss so a stale
     * response cannot rewrite the tabs.
     */
    private var countJob: Job? = null

    /**
     * Content height fixed at 73% of the screen, e.g. a 2400 px screen gives 1752 px; computed
     * once, on first use in onCreate.
     */
    private val maxHeight by lazy {
        (DensityUtils.getScreenHeight(context) * 0.73f).toInt()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setupBottomSheet() {
        // Full width and anchored to the bottom; the height wraps the content, which onCreate
        // already fixed at maxHeight.
        window?.apply {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = params
            setGravity(Gravity.BOTTOM)
        }

        // The Material sheet container that holds the content view; its behavior controls
        // expansion.
        val mDialogView = findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        if (mDialogView != null) {
            val behavior = BottomSheetBehavior.from(mDialogView)
            // 首次展开
            if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // 隐藏状态不可用
            behavior.isHideable = false
            // 不支持拖动
            behavior.isDraggable = false
            // setupBottomSheet runs on every onStart, so the callback is added only when this
            // behavior is not the one already stored, which keeps it from stacking on repeated
            // shows. Any drag that starts is sent back to the expanded state.
            if (bottomSheetBehavior !== behavior) behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            bottomSheetBehavior = behavior

            mDialogView.background = context.getDrawable(ResourceIds.DrawableRes.bottomSheetBackground)
            mDialogView.clipToOutline = true
        }
    }


    /**
     * Replaces tabs only and does not rebuild the adapters; in this class it is followed by
     * setupNavigator. hasAnonymous adds the comment tab even when isSelf is false.
     */
    fun loadTabs(hasAnonymous: Boolean = false) {
        val isCurrentUser = UserManager.isCurrentUser(userId)
        tabs = userProfileMainViewModel.buildCountedMenuItems(
            isMine = isCurrentUser,
            isNeedComment = isSelf || hasAnonymous
        )
    }


    /**
     * Builds a new navigator and a new pager adapter over the current tabs on each call, so pages
     * are created again for the new list with the keyword current at that time.
     */
    private fun setupNavigator() {
        navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabs.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    return BaseLinePagerIndicator(context).apply {
                        mode = 1
                        lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
                        yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                        roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    return LinePagerTitleView(context).apply {
                        text = tabs[i].channelName
                        setNormalColor(context.getColor(ResourceIds.ColorRes.tabTitleNormal))
                        setSelectedColor(context.getColor(ResourceIds.ColorRes.tabTitleSelected))
                        setNormalTextSize(16F)
                        setSelectedTextSize(16F)
                        // Moves the indicator to tab i at once, with zero scroll offset, then
                        // animates the pager to the same page.
                        setOnClickListener {
                            magicIndicator?.onPageSelected(i)
                            magicIndicator?.onPageScrolled(i, 0f, 0)
                            viewPager?.setCurrentItem(i, true)
                        }
                    }
                }
            }
        }

        magicIndicator?.navigator = navigator
        IndicatorBinder.bindViewPager2(magicIndicator, viewPager)

        viewPager?.apply {
            // Keeps pages for all tabs alive, e.g. with five tabs up to five pages on each side of
            // the current one.
            offscreenPageLimit = tabs.size
            // lifecycle here is the dialog's, since ViewPager2 has no such property; the fragments
            // live in the given fragmentManager.
            this.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabs.size

                override fun createFragment(position: Int): Fragment {
                    val tab = tabs[position]
                    return createFragment(tab).also {
                        if (currentFragment == null) {
                            currentFragment = it
                        }
                        if (selectedTab == null) {
                            selectedTab = tabs[position]
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a tab's channelType to its page. Any type without its own branch, the publish tab
     * included, gets the post list. The draft box receives only the keyword, not userId.
     */
    private fun createFragment(tab: ChannelTab): Fragment {
        return when (tab.channelType) {
            TabType.comment.value -> {
                UserPublishCommentMainFragment.newInstance(tab.channelType, userId, keyword = keyword)
            }

            TabType.like.value -> {
                UserLikeCommentMainFragment.newInstance(tab.channelType, userId, keyword)
            }

            TabType.favorites.value -> {
                UserFavoritesMainFragment.newInstance(tab.channelType, userId, keyword)
            }

            TabType.anonymous.value -> {
                UserAnonymityMainFragment.newInstance(tab.channelType, userId, keyword = keyword)
            }

            TabType.draft.value -> {
                CorePostDraftBoxFragment.newInstance(keyword)
            }

            else -> {
                UserPublishPostFragment.newInstance(tab.channelType, userId, keyword = keyword)
            }
        }
    }


    // 更新标签数量
    private fun updateTabCounts(
        usersCount: List<UserCountRes>,
        isCurrentUser: Boolean
    ) {
        // Title totals per category; a channel that has no tab changes nothing, because
        // setTabCount finds no matching index.
        setTabCount(TabType.publish.value, UserCountMapper.getCountByCategory(usersCount, "post").toString())
        setTabCount(TabType.comment.value, UserCountMapper.getCountByCategory(usersCount, "comment").toString())
        setTabCount(TabType.like.value, UserCountMapper.getCountByCategory(usersCount, "like").toString())
        setTabCount(TabType.favorites.value, UserCountMapper.getCountByCategory(usersCount, "collect").toString())
        setTabCount(
            TabType.anonymous.value,
            UserCountMapper.getCountByCategory(usersCount, "anonymous").toString()
        )

        // Per-subtype counts are cached in the share view model under these channel keys; only the
        // public comment count passes the ownership flag to the mapper.
        userHomeShareViewModel.cacheChannel(
            CommentVisibility.All.value,
            UserCountMapper.getCountBySubType(usersCount, "comment", "all").toString()
        )
        userHomeShareViewModel.cacheChannel(
            CommentVisibility.Public.value,
            UserCountMapper.getCountBySubType(usersCount, "comment", "public", !isCurrentUser).toString()
        )

        // 点赞
        userHomeShareViewModel.cacheChannel(
            "liked_post",
            UserCountMapper.getCountBySubType(usersCount, "like", "post").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "liked_comment",
            UserCountMapper.getCountBySubType(usersCount, "like", "comment").toString()
        )
        // 收藏
        userHomeShareViewModel.cacheChannel(
            "favorites_post",
            UserCountMapper.getCountBySubType(usersCount, "collect", "post").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "favorites_topic",
            UserCountMapper.getCountBySubType(usersCount, "collect", "topic").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "favorites_comment",
            UserCountMapper.getCountBySubType(usersCount, "collect", "comment").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "favorites_activity",
            UserCountMapper.getCountBySubType(usersCount, "collect", "activity").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "favorites_school",
            UserCountMapper.getCountBySubType(usersCount, "collect", "schoolWiki").toString()
        )
        //匿名
        userHomeShareViewModel.cacheChannel(
            "anonymous_post",
            UserCountMapper.getCountBySubType(usersCount, "anonymous", "post").toString()
        )
        userHomeShareViewModel.cacheChannel(
            "anonymous_comment",
            UserCountMapper.getCountBySubType(usersCount, "anonymous", "comment").toString()
        )
    }

    /**
     * queryUserId is set only when viewing someone else; for the current user the keyword alone is
     * sent, and isCurrentUser goes to the fetch.
     */
    private fun requestSearchTabCount(keyword: String) {
        val isCurrentUser = UserManager.isCurrentUser(userId)
        val requestParams = UserPostRequestParam().apply {
            this.keyword = keyword
            if (!isCurrentUser) {
                this.queryUserId = this@UserSearchPostDialog.userId
            }
        }
        countJob?.cancel()
        // viewModelScope runs on the main dispatcher, so the tab and view updates below happen on
        // the UI thread. The job belongs to the view model, not the dialog, and is cancelled on
        // dismiss.
        countJob = userProfileMainViewModel.viewModelScope.launch {
            val usersCount = userProfileMainViewModel
                .fetchItemUsersCount(requestParams, isCurrentUser) ?: emptyList()
            // Stops here if the job was cancelled during the fetch, e.g. by a newer search, so an
            // older keyword's counts never reach the tabs.
            ensureActive()

            val newUserIsCurrentUser = UserManager.isCurrentUser(userId)
            val hasComment = isSelf || UserCountMapper.shouldShowComments(usersCount, newUserIsCurrentUser)
            val updateTabs = userProfileMainViewModel.buildCountedMenuItems(
                isMine = newUserIsCurrentUser,
                isNeedComment = hasComment,
            )

            // A different tab set replaces tabs and rebuilds everything. An equal but empty set,
            // where both lists are empty, rebuilds through loadTabs. An equal non-empty set keeps
            // the existing pages and hands the new keyword to setMessage.
            if (updateTabs.isTabsDifferent()) {
                this@UserSearchPostDialog.tabs = updateTabs
                setupNavigator()
            } else {
                if (tabs.isEmpty()) {
                    loadTabs(hasComment)
                    setupNavigator()
                } else {
                    userHomeShareViewModel.setMessage(this@UserSearchPostDialog.keyword)
                }
            }

            // Counts are written after any rebuild, so the new title views receive them.
            updateTabCounts(usersCount, newUserIsCurrentUser)
        }
    }

    /**
     * The receiver is the new list and tabs is the current one. Lists of different length differ;
     * otherwise a change of channelType or channelName at any position counts. Two empty lists are
     * equal.
     */
    private fun List<ChannelTab>.isTabsDifferent(): Boolean {
        if (tabs.size != this.size) return true
        return tabs.zip(this).any { (old, new) ->
            old.channelType != new.channelType ||
                    old.channelName != new.channelName
        }
    }


    @SuppressLint("SetTextI18n")
    fun setTabCount(channel: String?, value: String?) {
        // Does nothing before tabs are loaded or for a blank channel; a channel that
        // TabType.fromValue cannot map is ignored as well.
        if (TextUtils.isEmpty(channel) || tabs.isEmpty()) return

        val tab = TabType.fromValue(channel!!) ?: return
        tabs.forEachIndexed { index, channelTab ->
            if (channelTab.channelType == channel) {
                // A tab's index is also its title index in the navigator, since both adapters are
                // built from the same list.
                val pagerTitleView = navigator?.getPagerTitleView(index);
                if (pagerTitleView is LinePagerTitleView) {
                    // The title comes from TabType, not from channelName. For example, value
                    // "3" shows as title·3.
                    pagerTitleView.text = "${tab.title}\u00b7$value"
                }
            }
        }
    }

    private fun submitSearch() {
        // Blank or whitespace-only input does nothing; otherwise the keyboard closes, the text
        // becomes keyword and the count request starts.
        val text = searchEditText?.text.toString().trim()
        if (text.isEmpty()) return

        searchEditText?.let { KeyboardUtils.hideSoftInput(it) }
        keyword = text
        requestSearchTabCount(text)
    }

    private fun initView() {
        magicIndicator = findViewById(AppResources.Id.magicIndicator)
        viewPager = findViewById(AppResources.Id.viewPager)
        tabContainer = findViewById(AppResources.Id.tabContainer)
        searchEditText = findViewById(AppResources.Id.searchEditText)
        findViewById<AppCompatTextView>(AppResources.Id.cancelButton)?.setOnClickListener {
            SoftKeyboardUtils.hideKeyboard(context, searchEditText)
            dismiss()
        }

        searchEditText?.apply {
            // 设置键盘事件监听
            this.setOnKeyListener { v, keyCode, event ->
                val isEnterKey = keyCode == KeyEvent.KEYCODE_ENTER
                // Only the key release submits, so one Enter press gives one search rather than
                // two.
                val isActionUp = event.action == KeyEvent.ACTION_UP

                if (isEnterKey && isActionUp) {
                    submitSearch()
                    true
                } else {
                    false
                }
            }

            // 设置输入法回车键事件
            this.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submitSearch()
                    true
                } else {
                    false
                }
            }
        }
    }


    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            maxHeight
        )
        setContentView(
            LayoutInflater.from(context).inflate(AppResources.Layout.userSearchPostDialog, null),
            params
        )
        initView()
        // Every channelEvent value is applied as a title count while the dialog, as lifecycle
        // owner, is active.
        userHomeShareViewModel.channelEvent.observe(this) {
            setTabCount(it.channel, it.value)
        }
        // Cancelling first stops a pending result from refilling tabs. The cleared list is then
        // announced, so the pager adapter reports no pages and the next search starts from empty
        // tabs.
        setOnDismissListener {
            countJob?.cancel()
            tabs.clear()
            userHomeShareViewModel.clearCache()
            viewPager?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, after the content view exists, so the sheet is expanded and locked
        // every time it is shown.
        setupBottomSheet()
    }


}
