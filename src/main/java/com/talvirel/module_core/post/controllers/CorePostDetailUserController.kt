/*
 * Drives the author and sharing side of a post detail screen. It builds a comment tab, plus a
 * like-and-collect record tab for the post's own author, on a MagicIndicator bound to a ViewPager,
 * and keeps the tab count titles in step with LiveData from two view models. It also hands out one
 * ShareActionListener that runs sharing, pinning, deleting, reporting, visibility changes, follow
 * toggling and back navigation. The mutable postItem is the shared state: setPostItem, the
 * observers and follow toggling replace or change it, and every menu action reads it when it runs.
 */
package com.talvirel.module_core.post.controllers

import com.blankj.utilcode.util.ToastUtils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.PostActionReporter
import com.talvirel.module_core.post.manager.PostBrowseDurationTracker
import com.talvirel.module_core.post.ui.comment.CorePostCommentListFragment
import com.talvirel.module_core.post.ui.item_record.CoreItemRecordFragment
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.widget.pop.CorePostPublishVisibleRangeConfigPop
import com.renvator.module_common.adapter.CommonFragmentPageAdapter
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.callback.ProgressCallback
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.manager.FollowStatusReporter
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.IndicatorBinder
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_common.widget.pop.BaseSharePop
import com.renvator.module_common.widget.side.SideSwipeLayout
import com.renvator.module_common.widget.viewpager.ScrollViewViewPager
import dict.DictKey
import enums.ReportTarget
import dialog.UnfollowDialog
import follow.FollowStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.model.ChannelTab
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import app.model.UserStatusHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.json.JSONObject
import app.constants.CorePublishVisibleConfigEnum
import core.util.ReportLauncher
import res.ResourceIds
import source.FollowSource
import app.util.DensityUtils
import app.util.Logger
import com.lxj.xpopup.XPopup

/**
 * Every use of magicIndicator and viewPager is a null-safe call, so a controller built without
 * them still handles sharing and follow actions, while paging and tab selection do nothing.
 */
class CorePostDetailUserController(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private var postItem: CorePostItemResponse?,
    private val userViewModel: UserViewModel,
    private val postItemViewModel: CorePostViewModel,
    private val postCommonViewModel: CoreCommonViewModel,
    @Suppress("unused") private val shareViewModel: ShareViewModel,
    private val launchActivityResult: ActivityResultLauncher<Intent>,
    val magicIndicator: MagicIndicator? = null,
    val viewPager: ScrollViewViewPager? = null,
) {
    /**
     * Stays null until setupTabs runs, and both title updaters skip their work while it is null.
     */
    private var commonNavigator: CommonNavigator? = null
    /**
     * Despite the method name, it receives the new follow status value after a successful follow
     * toggle, not an item id.
     */
    var itemCallback: ItemIdCallback? = null
    /**
     * The cast runs at construction, so a Context that is not a FragmentActivity throws
     * ClassCastException before anything else happens.
     */
    private val activity = context as FragmentActivity

    private val lifecycleScope = lifecycleOwner.lifecycleScope
    /**
     * Created on first use, which is setPostItem or a swipe open or close event, and created once
     * even if threads race.
     */
    private val durationTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PostBrowseDurationTracker(lifecycleOwner, postItemViewModel)
    }
    /**
     * Used only to delay opening the user picker after a restricted visibility option is chosen.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Filled once by refreshTabItems with one entry, or two for the author; updateLikeTitle relies
     * on that size to know whether a like tab exists.
     */
    private val tabItems = mutableListOf<ChannelTab>()
    private val logTag = "CorePostDetailUserController"
    /**
     * Keys follow the page order, with the comment page first and the record page second.
     */
    private val commentTabKey = "0"
    private val likeTabKey = "1"
    /**
     * Both titles end in two spaces and counts are appended directly, so 5 comments give
     * commentTabTitle + "5".
     */
    private val commentTabTitle = "评论  "
    private val likeTabTitle = "赞和收藏  "

    /**
     * Implemented by the host; called only from onHandleUserFollow, once the follow request
     * returns a result.
     */
    interface ItemIdCallback {
        fun onItemIdChanged(id: String)
    }

    /**
     * Its single implementation is cruUserAction, which getSwipeListener exposes and the LiveData
     * handlers also call.
     */
    interface ShareActionListener {
        fun onHandleShare(view: View? = null)
        fun onItemVisibleConfigChange(db: CorePostPublishConfigDB? = null)
        fun onHandeWeChatFriendsShare(view: View? = null)
        fun handleBackPressed()
        fun onHandleUserFollow(itemUserInfoDTO: OtherUserInfoResponse?)
    }

    private val cruUserAction: ShareActionListener

    init {
        initPlaceholder()
        initHooks()
        // The observers are bound to lifecycleOwner, so LiveData removes them when that owner is
        // destroyed.
        observeViewModels()

        cruUserAction = object : ShareActionListener {
            override fun onHandleShare(view: View?) {
                // The menu opens only from inside the runIfAvailable block, so that check gates
                // the whole share flow.
                PhoneBindingRouter.runIfAvailable(activity) { showShareMenu(view) }
            }

            override fun onItemVisibleConfigChange(db: CorePostPublishConfigDB?) {
                // A null config is ignored, and no request is sent.
                if (db != null) {
                    // A null list becomes empty, and null user ids are dropped before the request,
                    // e.g. users with ids "A" and null send ["A"].
                    val permissionUserIds = db.permissionUserIds?.map { it.userId }
                    lifecycleScope.launch {
                        // With no postItem, the request goes out with an empty item id.
                        postItemViewModel.itemConfig(postItem?.itemId.orEmpty(), db.visibleConfig.orEmpty(), permissionUserIds.orEmpty().filterNotNull())
                    }
                }
            }

            override fun onHandeWeChatFriendsShare(view: View?) {
                // Without a post there is nothing to share, so the call returns quietly.
                val shareContent = buildShareContent() ?: return
                ShareServiceProxy.shareContent(
                    ShareChannel.wechat_frinds,
                    shareContent
                )
            }

            override fun handleBackPressed() {
                activity.onBackPressed()
            }

            override fun onHandleUserFollow(itemUserInfoDTO: OtherUserInfoResponse?) {
                // Runs in the owner's lifecycle scope, so the request is cancelled if the owner is
                // destroyed first.
                lifecycleScope.launch {
                    val userFollowParams = UserFollowParams().apply {
                        source = FollowSource.item_detail.value
                        followedId = itemUserInfoDTO?.userId
                    }

                    // A null result from followUser leaves postItem, itemCallback and the follow event
                    // untouched.
                    userViewModel.followUser(userFollowParams, true)?.let {
                        // The stored status is toggled and written back as that enum's value. The
                        // same value goes to the callback and to FollowStatusReporter.
                        var followStatus = FollowStatus.toggle(postItem?.actionStatus?.followStatus)
                        postItem?.actionStatus?.followStatus = followStatus.value
                        itemCallback?.onItemIdChanged(followStatus.value)
                        FollowStatusReporter.reportFollowStatus(postItem?.userInfo?.userId, followStatus.value)
                    }
                }
            }

            private fun showVisibleRangePop() {
                // The pop gets the view model's publishConfig, and VisibleRangeListener later
                // writes the chosen option back into that same object.
                val layout = CorePostPublishVisibleRangeConfigPop(activity, postItemViewModel.publishConfig)
                layout.actionCallBack = VisibleRangeListener(this@CorePostDetailUserController, layout)
                // Neither the back key nor a tap outside closes this pop.
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(layout)
                    .show()
            }

            private fun showShareMenu(view: View?) {
                // Disabling stops repeat taps while the menu is open; the button comes back on
                // through the dismiss callback or the early return below.
                view?.run { isEnabled = false }
                val shareItems = mutableListOf<ShareDataItem>()
                val menuItems = mutableListOf<ShareDataItem>()
                // Every default channel becomes a share target; menuItems holds the post actions.
                val supportedChannels = ShareChannel.defaultChannels()
                for (channel in supportedChannels) {
                    shareItems.add(ShareDataItem(channel))
                }

                // The author test picks the menu set; the userId may be null here and is passed as
                // it is.
                val isOwner = postItem?.userInfo?.userId.let { userId ->
                    UserManager.isCurrentUser(userId)
                }

                // For example, a pinned post seen by its author lists unPing, permission_setting,
                // delete and copy_link, and another user sees copy_link and report; a video post
                // adds videoSpeed last in both cases.
                if (isOwner) {
                    if (postItem?.isTopFlag() == true) {
                        menuItems.add(ShareDataItem(ShareChannel.unPing))
                    } else {
                        menuItems.add(ShareDataItem(ShareChannel.pin))
                    }
                    menuItems.add(ShareDataItem(ShareChannel.permission_setting))
                    // With directDismiss false, the delete branch below dismisses the share pop
                    // itself before asking for confirmation.
                    menuItems.add(ShareDataItem(ShareChannel.delete, directDismiss = false))
                    menuItems.add(ShareDataItem(ShareChannel.copy_link))
                } else {
                    menuItems.add(ShareDataItem(ShareChannel.copy_link))
                    menuItems.add(ShareDataItem(ShareChannel.report))
                }

                if (postItem?.isPostVideo() == true)
                    menuItems.add(ShareDataItem(ShareChannel.videoSpeed))

                // With no post, the button is re-enabled and no menu is shown.
                val shareContent = buildShareContent() ?: return enableShareButton(view)
                BasePopUtils.showShare(
                    activity,
                    shareContent,
                    shareItems,
                    menuItems,
                    { enableShareButton(view) },
                    { shareItem, sharePop -> onShareMenuItemClick(shareItem, sharePop) }
                )
            }

            private fun buildShareContent(): ShareContent? {
                val response = postItem ?: return null
                // Produces JSON such as {"itemType":"..."}, passed as the second ext entry.
                val extra = JSONObject().put("itemType", response.itemType).toString()

                // 封面图片地址
                val imageCover =
                    response.videoInfoData?.cover ?: response.imageInfoData?.getOrNull(0)?.thumbnailUrlData
                // 封面头像
                val avatar = response.userInfo?.let {
                    // Anonymous posts share the anonymity avatar instead of the real one.
                    if (response.isAnonymityPost()) {
                        it.anonymityAvatar
                    } else {
                        it.avatar
                    }
                }

                // The image falls back from the video cover, to the first image thumbnail, to the
                // avatar; a null title becomes "", and the first ext entry is "1" only for
                // anonymous posts, otherwise "".
                return ShareContent.create(
                    response.itemId.orEmpty(), ShareContentType.Post, response.title ?: "",
                    response.content,
                    imageCover ?: avatar,
                    creator = response.userInfo,
                    ext = listOf(
                        if (response.anonymityFlag == "1") response.anonymityFlag.orEmpty() else "",
                        extra
                    )
                )
            }

            private fun enableShareButton(view: View?) {
                view?.run { isEnabled = true }
            }

            private fun onShareMenuItemClick(iShareDataItem: Playback, sharePop: BaseSharePop) {
                // Only the videoSpeed and delete branches dismiss the share pop here; the other
                // branches leave it as it is.
                when (iShareDataItem.getStatus()) {
                    ShareChannel.permission_setting -> showVisibleRangePop()
                    ShareChannel.videoSpeed -> {
                        sharePop.dismiss()
                        // The chosen speed comes back through PlaybackSpeedListener, which stores
                        // it on the view model.
                        BasePopUtils.showVideoSpeed(
                            activity,
                            postItemViewModel.speed,
                            PlaybackSpeedListener(this@CorePostDetailUserController)
                        )
                    }

                    ShareChannel.delete -> {
                        sharePop.dismiss()
                        // A null result counts as not confirmed.
                        BasePopUtils.showCommonConfirm(
                            activity, "确认要删除吗?", "删除后不可找回", "取消", "确定"
                        ) { result -> onDeleteConfirmed(result == true) }
                    }

                    ShareChannel.pin, ShareChannel.unPing -> {
                        val operationItem = iShareDataItem.getStatus()
                        lifecycleScope.launch {
                            // Pin or unpin follows the menu item chosen, not the current topFlag;
                            // both call the same itemTop request.
                            val isTopFlog = operationItem == ShareChannel.pin
                            val response = postItemViewModel.itemTop(postItem?.itemId)
                            // topFlag changes, a toast shows and the action is reported only when
                            // itemTop returns a non-null response.
                            if (response != null) {
                                if (isTopFlog) {
                                    ToastUtils.showShort("置顶成功")
                                    postItem?.topFlag = 1
                                } else {
                                    postItem?.topFlag = 0
                                    ToastUtils.showShort("取消置顶成功")
                                }
                                // 上报
                                PostActionReporter.reportPinAction(
                                    actionTag = "post_pin_action_event",
                                    itemId = postItem?.itemId
                                )
                            }
                        }
                    }

                    ShareChannel.report -> {
                        try {
                            ReportLauncher.launch(
                                activity,
                                DictKey.FEEDBACK_REVIEW_REASON.value,
                                postItem?.itemId,
                                ReportTarget.ITEM.value
                            )
                        } catch (ex: Exception) {
                            // 打开举报页失败时忽略
                        }
                    }

                    else -> {}
                }
            }

            private fun onDeleteConfirmed(confirm: Boolean) {
                // Cancelling the dialog does nothing.
                if (confirm) {
                    lifecycleScope.launch {
                        val response = postItemViewModel.deleteItem(postItem?.itemId)
                        response?.let {
                            ToastUtils.showShort("帖子已删除")
                            // finish only schedules teardown, so the report call after it still
                            // runs in this coroutine.
                            activity.finish()

                            // 上报
                            PostActionReporter.reportDelAction(
                                itemId = postItem?.itemId
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Handles a full post action update: it replaces the post, refreshes the comment title,
     * returns to the first page and reports the action state and counts.
     */
    private fun onPostActionChanged(post: CorePostItemResponse?) {
        postItem = post
        updateCommentTitle()
        // With a null viewPager the safe call does nothing; otherwise it changes page only when
        // not already on page 0.
        if (viewPager == null || viewPager.currentItem != 0)
            viewPager?.setCurrentItem(0)
        val itemId = postItem?.itemId
        PostActionReporter.reportPostAction(
            "PostDetailsActivity", "post_common_action",
            itemId, postItem?.itemCountDTO, postItem?.actionStatus
        )
    }

    /**
     * The record count from the view model becomes the like tab title as it is, with no parsing.
     */
    private fun onLikeCountChanged(data: Int?) {
        updateLikeTitle(data)
    }

    /**
     * A lighter update than onPostActionChanged, with no page reset and no reporting.
     */
    private fun onPostItemChanged(data: CorePostItemResponse?) {
        postItem = data
        updateCommentTitle()
    }

    private fun onVisibleConfigChanged(data: CorePostPublishConfigDB?) {
        cruUserAction.onItemVisibleConfigChange(data)
    }

    /**
     * The emitted value is ignored; any emission opens the share flow with no view, so no button
     * gets disabled.
     */
    private fun onShareRequested(data: Boolean?) {
        cruUserAction.onHandleShare()
    }

    /**
     * 初始化占位
     */
    private fun initPlaceholder() {

    }

    /**
     * Called only from refreshTabItems, after tabItems is filled, because the adapter reads
     * tabItems for its count and titles.
     */
    private fun setupTabs() {
        commonNavigator = CommonNavigator(context)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabItems.size

            override fun getTitleView(inContext: Context, index: Int): IPagerTitleView {
                val item = tabItems[index]
                val textView = LinePagerTitleView(inContext)
                // Every title gets 20dp right padding, and the first one also gets 12dp left
                // padding.
                val textWidth = UIUtil.dip2px(inContext, 20.0)
                if (index == 0) textView.setPadding(DensityUtils.dp2px(inContext, 12f), 0, textWidth, 0)
                else textView.setPadding(0, 0, textWidth, 0)
                // extStr carries the title and count text built in refreshTabItems, until the
                // title updaters overwrite it.
                textView.text = item.extStr
                textView.setNormalColor(inContext.getColor(ResourceIds.ColorTokens.tabTitleNormal))
                textView.setSelectedColor(inContext.getColor(ResourceIds.ColorTokens.tabTitleSelected))
                // Normal and selected sizes match, so only the colour marks the selected tab.
                textView.setNormalTextSize(15f)
                textView.setSelectedTextSize(15f)
                textView.setOnClickListener { onTabClick(index, it) }
                return textView
            }

            // No indicator line is drawn under the titles.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }

        magicIndicator?.navigator = commonNavigator
        magicIndicator?.let { IndicatorBinder.bindViewPager(it, viewPager) }
        // A limit of 2 keeps both pages alive when switching between them.
        viewPager?.offscreenPageLimit = 2
        val fragments = mutableListOf<Fragment>()
        // The pages mirror tabItems: the comment list always comes first, and the record page is
        // added only under the same author test refreshTabItems uses.
        fragments.add(CorePostCommentListFragment.newInstance(postItem))
        val userId = postItem?.userInfo?.userId
        val isCurrentUser = UserManager.isCurrentUser(userId)
        if (isCurrentUser)
            fragments.add(CoreItemRecordFragment.newInstance(postItem))

        viewPager?.adapter = CommonFragmentPageAdapter(activity.supportFragmentManager, fragments, tabItems)

        // Jumping to the record page on setup happens only when the page was opened from a like
        // message (isPostValid).
        if (postItemViewModel.isPostValid()) {
            selectRecordPageIfAuthor()
        }
    }

    /**
     * Along with the explicit trackViewOnClick call, this reports each tab click to the Sensors
     * analytics SDK.
     */
    @SensorsDataInstrumented
    private fun onTabClick(index: Int, view: View) {
        viewPager?.currentItem = index
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun onLookUserInfoPage() {
        // The user page opens only if the permission wrapper runs this block, and a null postItem
        // opens nothing.
        activity.withUserStatusPermission {
            postItem?.let {
                val userId = it.userInfo?.userId
                UserService.openUserPage(
                    activity,
                    userId,
                    it.isAnonymityPost(),
                    UserStatusHelper.fromStatus(it.userInfo?.status)
                )
            }
        }
    }

    /**
     * 更新评论动态列表标题
     */
    @SuppressLint("SetTextI18n")
    fun updateCommentTitle() {
        // Only page 0's title is rewritten; e.g. commentCount "12" gives commentTabTitle + "12",
        // and a null or "0" count gives the bare title.
        val navigator = commonNavigator
        val titleView = navigator?.getPagerTitleView(0)
        if (titleView != null && titleView is LinePagerTitleView) {
            val commentCount = postItem?.itemCountDTO?.commentCount
            // parseInt expects a decimal string; a non-numeric count throws NumberFormatException,
            // since nothing catches it here.
            val count = if (commentCount != null)
                Integer.parseInt(commentCount) else 0
            val title = if (count == 0) commentTabTitle else commentTabTitle + count
            titleView.text = title
        }
    }

    /**
     * 更新赞和收藏动态列表标题
     */
    @SuppressLint("SetTextI18n")
    fun updateLikeTitle(data: Int? = 0) {
        // With one tab, in the non-author view, there is no like title; while tabItems is still
        // empty, commonNavigator is null too, so nothing changes.
        if (tabItems.size != 1) {
            val likeCount = data ?: 0
            // For example, 0 leaves the bare likeTabTitle, and 7 gives likeTabTitle + "7".
            val countStr = if (likeCount == 0) "" else likeCount.toString()
            val builder = StringBuilder(likeTabTitle).append(countStr)
            val navigator = commonNavigator
            val titleView = navigator?.getPagerTitleView(1)
            if (titleView != null && titleView is LinePagerTitleView) {
                titleView.text = builder.toString()
            }
        }
    }

    /**
     * The order matters: the tracker is bound to the item id first, then the tabs and navigator
     * are built, and only then can the title updaters find their views.
     */
    fun setPostItem(item: CorePostItemResponse?) {
        postItem = item
        durationTracker.bindItem(postItem?.itemId)
        refreshTabItems()
        updateCommentTitle()
        updateLikeCollectTitle()
    }

    /**
     * If the user already follows, a confirmation dialog comes first and the passed user info is
     * used; otherwise the toggle runs at once with the post author's userInfo.
     */
    fun checkUserFollowPrecondition(itemUserInfoDTO: OtherUserInfoResponse?) {
        activity.withUserStatusPermission(PermissionLevel.STANDARD) {
            val followStatus = postItem?.actionStatus?.followStatus
            val userFollowStatus = FollowStatus.isFollowed(followStatus)
            if (userFollowStatus) {
                UnfollowDialog.showUnfollowConfirm(context) {
                    cruUserAction.onHandleUserFollow(itemUserInfoDTO)
                }
            } else {
                cruUserAction.onHandleUserFollow(postItem?.userInfo)
            }
        }
    }

    /**
     * Returns the same listener instance on every call.
     */
    fun getSwipeListener(): ShareActionListener {
        return cruUserAction
    }

    /**
     * 包装上层传入的侧滑回调：在透传展开/收起事件给原监听者之前，先通知浏览时长统计器。
     */
    fun wrapSwipeListener(original: SideSwipeLayout.SideStateListener? = null): SideSwipeLayout.SideStateListener {
        // Only open and close events reach the tracker; drag start is just forwarded.
        return object : SideSwipeLayout.SideStateListener {
            override fun onOpened() {
                durationTracker.handleSideOpen()
                original?.onOpened()
            }

            override fun onDragStarted() {
                original?.onDragStarted()
            }

            override fun onClosed() {
                durationTracker.handleSideClose()
                original?.onClosed()
            }
        }
    }

    /**
     * 更新点赞和收藏
     */
    @SuppressLint("SetTextI18n")
    fun updateLikeCollectTitle() {
        // Likes and collects are summed, e.g. "3" and "4" give 7 on the like tab, with a null
        // count read as 0; parseInt throws on non-numeric text as above.
        val likeCount = postItem?.itemCountDTO?.likeCount
        val likeCountValue = if (likeCount != null) Integer.parseInt(likeCount) else 0
        val collectCount = postItem?.itemCountDTO?.collectCount
        val collectCountValue = if (collectCount != null) Integer.parseInt(collectCount) else 0
        val allCount = likeCountValue + collectCountValue
        updateLikeTitle(allCount)
    }

    fun selectRecordPageIfAuthor() {
        // The record tab at index 1 is chosen only when isPostValid and isAuthorItem are both
        // true.
        if (postItemViewModel.isPostValid()) {
            if (postItem?.isAuthorItem() == true) {
                viewPager?.setCurrentItem(1)
            }
        }
    }

    /**
     * 手动刷新tab选项卡
     */
    fun refreshTabItems() {
        // Tabs are built once; later calls return here, so a changed author or count does not
        // rebuild them, and only the title updaters refresh the text.
        if (tabItems.isNotEmpty()) return

        tabItems.clear()
        val userId = postItem?.userInfo?.userId
        val isCurrentUser = UserManager.isCurrentUser(userId)
        val commentCount = postItem?.itemCountDTO?.commentCount ?: ""
        // commentTabTitle already ends in two spaces, so count "5" gives four spaces before the 5
        // until updateCommentTitle rewrites the title.
        val commentTab = ChannelTab(commentTabTitle + "  " + commentCount, commentTabKey)
        tabItems.add(commentTab)
        if (isCurrentUser) {
            val like = postItem?.itemCountDTO?.likeCount ?: ""
            val likeTab = ChannelTab(likeTabTitle + "  " + like, likeTabKey)
            tabItems.add(likeTab)
        }

        // Only path to setupTabs, which is what creates commonNavigator and the pager adapter.
        setupTabs()
    }

    /**
     * Stores the chosen speed both as a plain field and through speedLiveData; setting value
     * directly requires the main thread.
     */
    class PlaybackSpeedListener(private val controller: CorePostDetailUserController) : ProgressCallback {

        override fun onProgress(f: Float) {
            controller.postItemViewModel.speed = f
            controller.postItemViewModel.speedLiveData.value = f

            Logger.debugTagged(controller.logTag, "==选中的倍速： $f")
        }

    }

    class VisibleRangeListener(
        private val controller: CorePostDetailUserController,
        private val pop: CorePostPublishVisibleRangeConfigPop,
    ) : CorePostPublishVisibleRangeConfigPop.VisibleRangeActionCallBack {
        override fun onVisibleConfigSelected(corePublishVisibleConfigEnum: CorePublishVisibleConfigEnum) {
            // pageNumber takes the option's value as an Int, so a value that is not an integer
            // throws here.
            controller.postItemViewModel.pageNumber = corePublishVisibleConfigEnum.value.toInt()
            val value = corePublishVisibleConfigEnum.value
            // These three options need no user list: they write into publishConfig, clear the
            // users and emit publishConfigLiveData, which reaches onVisibleConfigChanged and sends
            // the itemConfig request.
            if (value == CorePublishVisibleConfigEnum.public_visible.value || value == CorePublishVisibleConfigEnum.mutual_friends_visible.value ||
                value == CorePublishVisibleConfigEnum.oneself.value
            ) {
                controller.postItemViewModel.publishConfig.visibleConfig = corePublishVisibleConfigEnum.value
                controller.postItemViewModel.publishConfig.permissionUserIds = null
                controller.postItemViewModel.publishConfigLiveData.value = controller.postItemViewModel.publishConfig
            } else if (value == CorePublishVisibleConfigEnum.not_anyone_to_see.value) {
                val userIds = Ref.ObjectRef<List<OtherUserInfoResponse>?>()

                // Earlier picked users are carried into the picker only when the chosen option
                // equals the post's stored visibleConfig; e.g. stored "3" and chosen 3 keep them,
                // and any other choice starts empty.
                if (controller.postItemViewModel.pageNumber.toString() != pop.corePostPublishDB?.visibleConfig) {
                    userIds.element = null
                } else {
                    userIds.element = controller.postItemViewModel.publishConfig?.permissionUserIds
                }
                // Opening the user picker waits 260 ms on the main thread.
                controller.mainHandler.postDelayed({ applyPermissionUsers(controller, userIds) }, 260)

            } else if (value == CorePublishVisibleConfigEnum.for_whom_only.value) {
                // 指定可见
                val userIds = Ref.ObjectRef<List<OtherUserInfoResponse>?>()

                if (controller.postItemViewModel.pageNumber.toString() != pop.corePostPublishDB?.visibleConfig) {
                    userIds.element = null
                } else {
                    userIds.element = controller.postItemViewModel.publishConfig?.permissionUserIds
                }
                controller.mainHandler.postDelayed({ applyPermissionUsersForWhom(controller, userIds) }, 260)
            }

        }

        companion object {
            private fun applyPermissionUsers(
                controller: CorePostDetailUserController,
                userIds: Ref.ObjectRef<List<OtherUserInfoResponse>?>,
            ) {
                // The picker's result is delivered to the callback registered with
                // launchActivityResult, not handled in this class.
                CorePostActivityUtil.openMentionUserList(
                    controller.activity,
                    controller.launchActivityResult,
                    20000,
                    userIds.element
                )
            }

            /**
             * Opens the picker with the same arguments as applyPermissionUsers, for the
             * for_whom_only option.
             */
            private fun applyPermissionUsersForWhom(
                controller: CorePostDetailUserController,
                userIds: Ref.ObjectRef<List<OtherUserInfoResponse>?>,
            ) {
                CorePostActivityUtil.openMentionUserList(
                    controller.activity,
                    controller.launchActivityResult,
                    20000,
                    userIds.element
                )
            }
        }

    }

    /**
     * Hook事件
     */
    private fun initHooks() {

    }

    /**
     * 监听视图模型
     */
    private fun observeViewModels() {
        // Both post streams replace postItem; only postLiveData also resets the page and reports
        // the action.
        postCommonViewModel.postItemLiveData.observe(lifecycleOwner, LiveDataObserver { onPostItemChanged(it) })
        postCommonViewModel.postLiveData.observe(lifecycleOwner, LiveDataObserver { onPostActionChanged(it) })
        postItemViewModel.recordCountLiveData.observe(lifecycleOwner, LiveDataObserver { onLikeCountChanged(it) })
        postItemViewModel.publishConfigLiveData.observe(lifecycleOwner, LiveDataObserver { onVisibleConfigChanged(it) })
        // Any guideLiveData emission opens the share flow.
        postItemViewModel.guideLiveData.observe(lifecycleOwner, LiveDataObserver { onShareRequested(it) })
    }

}
