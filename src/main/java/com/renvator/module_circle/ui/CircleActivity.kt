/*
 * Shows one circle's page: its header info, its notice, and a paged list of its posts, with
 * actions to share, join, follow, sort and open member lists. start() puts the id and an optional
 * ad source into the Intent, and the lazy fields read them back. initData hands the id to
 * CircleViewModel and requests the circle. createObserver routes the circle info to onCircleLoaded
 * and showInfo, the posts to the adapter, and view states to onViewStateChanged. The publish flow,
 * school-auth events and post-delete events trigger reloads. The firstShow, sortView and noticePop
 * fields guard work that must happen only once or must not overlap.
 */
package com.renvator.module_circle.ui

import app.ext.applyLegacyResult
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.EventBus
import auth.AuthStatus
import event.SchoolAuth
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.view.ShapeTextView
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.library_basics.ext.clickLock
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setTextOrHide
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.R
import com.renvator.module_circle.component.CircleViewDelegate
import com.renvator.module_circle.databinding.ModuleCircleActivityBinding
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_circle.R as CommonR
import app.view.ext.setCircleImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import postevent.PostActionEvent
import tracking.EventModule
import publish.PublishStatus
import app.richtext2.RichTextParser
import app.richtext2.RichTextRenderer
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import relation.ActionStatus
import kotlin.math.abs

/**
 * Implements IPostItemAH by forwarding bindAdapter to a PostItemHandler, so post-card actions are
 * wired by shared code rather than here.
 */
class CircleActivity : BaseVBActivity<CircleViewModel, ModuleCircleActivityBinding>(), IPostItemAH {

    companion object {
        const val TAG = "CircleActivity"

        /**
         * 用于外部调用的启动方法
         */
        fun start(context: Context, id: String?, source: String? = null) {
            // Called from inside a CircleActivity, this returns without starting anything, so a
            // circle page never opens another from itself.
            when (context) {
                is CircleActivity -> {
                    return
                }
            }
            // A null id is dropped here because the circleId field reads the extra with !! and
            // would throw.
            if (id == null) {
                return
            }
            // The Intent is only built inside the BASIC permission block, so any gating applies
            // before the activity is created.
            context.withUserStatusPermission(PermissionLevel.BASIC) {
                context.startActivity(Intent(context, CircleActivity::class.java).apply {
                    // These two keys must stay identical to the ones read by the circleId and
                    // adSource lazy fields.
                    putExtra("CIRCLE_ID", id)
                    putExtra("ad_source_key", source)
                })
            }
        }
    }

    /**
     * The id is assigned before loadCircleInfo is called. The result comes back through
     * circleInfo, which createObserver observes.
     */
    override fun initData() {
        viewModel.circleId = circleId
        viewModel.loadCircleInfo()
    }

    /**
     * Non-null only while the sort popup is open; onSortClick uses it to toggle the popup and
     * onDestroy uses it to cancel.
     */
    private var sortView: SortView? = null
    private val postItemDelegate = PostItemHandler()
    /**
     * Holds the open notice dialog so that only one is shown; its dismiss listener sets it back to
     * null.
     */
    var noticePop: CircleNoticePop? = null
    private val circleId by lazy {
        // Throws if the activity was started without CIRCLE_ID; start() never sends a null id.
        intent.getStringExtra("CIRCLE_ID")!!
    }
    /**
     * Only read when building the one-time group_show analytics event.
     */
    val adSource: String? by lazy {
        intent.getStringExtra("ad_source_key")
    }
    val circleComponent by lazy { CircleViewDelegate(this, binding, viewModel) }
    /**
     * Load-more calls loadPosts() with no argument, whereas the refresh paths in this class call
     * loadPosts(true).
     */
    private val postAdapter: CorePostItemListAdapter by lazy {
        CorePostItemListAdapter(this, PostCardStyle.CIRCLE).apply {
            configureLoadMore()
            setLoadMoreAction {
                viewModel.loadPosts()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 启用边到边显示
        enableEdgeToEdge()

        binding.postList.adapter = postAdapter

        circleComponent.setupWindowInsets()

        observeViewModel(userViewModel)
        // Every block callback goes to onBlockRequest, which ignores the status value.
        bindAdapter(this, viewModel.postViewModel, userViewModel, postAdapter, this) {
            onBlockRequest(it)
        }
    }

    /**
     * Makes group_show fire once per activity instance, even though circleInfo emits again on
     * every reload, for example after an auth result.
     */
    private var firstShow = true
    /**
     * Created on first access in initView and shared by observeViewModel and bindAdapter, so both
     * use the same instance.
     */
    private val userViewModel by lazy { UserViewModel() }

    // ==================== ViewModel 观察器 ====================

    override fun createObserver() {
        viewModel.circleInfo.observe(this) { onCircleLoaded(it) }
        viewModel.circlePosts.observe(this) {
            postAdapter.applyLegacyResult(it, viewModel.keyword)
        }
        viewModel.currentStateLiveData.observe(this) { onViewStateChanged(it) }

        // 发帖进度，圈子来源的发帖成功后刷新列表
        lifecycleScope.launch {
            // This collection is not wrapped in repeatOnLifecycle, so it runs until lifecycleScope
            // is cancelled. Tasks from other sources are ignored, and a Success from this page
            // reloads the list.
            CorePostPublishManager.getInstance().publishState.collect { task ->
                if (task.notifySource == EventModule.Circle.value) {
                    binding.publishStateView.bindPublishState(task)
                    if (task.state == PublishStatus.Success) {
                        viewModel.loadPosts(true)
                    }
                }
            }
        }

        // 认证结果回调
        lifecycleScope.launch {
            // Collection restarts each time the activity reaches STARTED and is cancelled when it
            // drops below that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                EventBus.schoolAuthEvent.collectResettable(false) { event: SchoolAuth ->
                    Log.d(TAG, "newAuth: $event")
                    // Only events for this circle's bizId that carry a status count. Success shows
                    // join tips and reloads posts. Rejected or any Failure shows failure tips. Any
                    // other status only reloads the circle info.
                    if (event.schoolId == viewModel.requireCircle().bizId && event.authStatus != null) {
                        viewModel.loadCircleInfo()
                        AuthServiceProxy.event("-2", false, null)
                        val result = event.authStatus
                        if (result == AuthStatus.AuthStatusSuccess) {
                            circleComponent.showNewJoinTips()
                            viewModel.loadPosts(true)
                        } else if (result == AuthStatus.AuthStatusRejected || result is AuthStatus.Failure) {
                            circleComponent.showNewFailureTips()
                        }
                    }
                }
            }
        }
    }

    // ==================== 事件处理方法 ====================

    override fun initListener() {
        // 有微信时显示分享按钮
        if (ShareServiceProxy.isWeChatInstalled(this))
            // Without WeChat installed, this view keeps whatever visibility the layout gives it.
            binding.shareImage.setVisible()
        // 头部点击事件
        binding.likeImage.clickLock {
            onVisitLockClick(it)
        }
        binding.followButton.setClickListener(::onJoinClick)
        binding.shareCountText.setOnClickListener(::onShareClick)
        binding.shareImage.setOnClickListener(::onWechatShareClick)
        binding.moreImage.setOnClickListener(::onBackClick)
        // The throttled listener limits repeated taps on commentImage; each tap that gets through
        // runs onFollowClick.
        ClickThrottle.setThrottledClickListener(binding.commentImage) {
            onFollowClick(it)
        }

        // 排序相关点击事件
        binding.dateText.setClickListener(::onSortClick)

        // 头部偏移量变化监听
        binding.appBar.addOnOffsetChangedListener(this::onOffsetChanged)

        // 成员和粉丝点击事件
        binding.statsLayout.setOnClickListener(::onMembersClick)
        binding.footerLayout.setOnClickListener(::onFansClick)

        // 公告点击事件
        binding.replyLayout.setOnClickListener(::onNoticeClick)
        // Both the notice row and its text open the same dialog, through handlers that make the
        // same blank check.
        binding.contentText.setOnClickListener(::onNoticeBarClick)
    }

    /**
     * Returns early until circleInfo has a value, so requireCircle is reached only after a load.
     * circleName!! throws if the loaded circle has no name.
     */
    private fun onShareClick(view: View) {
        viewModel.circleInfo.value ?: return
        with(viewModel.requireCircle()) {
            val content = ShareContent.create(
                getId(),
                ShareContentType.Circle,
                circleName!!,
                "关注数: ${fansCount} 圈友数: ${circleMateCount}",
                circlePic,
                secondaryTitle = englishName,
                ext = listOfNotNull(fansCount, circleMateCount)
            )

            // Kept disabled while the share popup is open so a second tap cannot open another;
            // onDismiss enables it again.
            binding.shareCountText.isEnabled = false

            // 使用BasePopUtils显示分享弹窗
            BasePopUtils.showShare(
                activity = this@CircleActivity,
                content = content,
                channels = ShareChannel.defaultChannels().map { ShareDataItem(it) },
                operations = listOf(
                    ShareDataItem(ShareChannel.copy_link)
                ),
                onDismiss = {
                    // 分享完成后恢复按钮状态
                    binding.shareCountText.isEnabled = true
                }
            )
        }
    }

    /**
     * Builds the same content as onShareClick but sends it straight to the WeChat friends channel,
     * with no popup and no button disabling.
     */
    private fun onWechatShareClick(view: View) {
        viewModel.circleInfo.value ?: return
        with(viewModel.requireCircle()) {
            ShareServiceProxy.shareContent(
                ShareChannel.wechat_frinds,
                ShareContent.create(
                    getId(),
                    ShareContentType.Circle,
                    circleName!!,
                    "关注数: ${fansCount} 圈友数: ${circleMateCount}",
                    circlePic,
                    secondaryTitle = englishName,
                    ext = listOfNotNull(fansCount, circleMateCount)
                )
            )
        }
    }

    /**
     * The moreImage button is wired to this handler and simply closes the page.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * A circle that has not been joined runs the auth check in a coroutine; a joined one opens the
     * circle page.
     */
    private fun onFollowClick(view: View) {
        if (!viewModel.requireCircle().hasJoined) {
            lifecycleScope.launch { circleComponent.checkAuth() }
        } else {
            circleComponent.openCirclePage()
        }
    }

    /**
     * Acts as a toggle: a tap while the popup is open cancels it and returns. Otherwise the
     * coroutine suspends until the user picks an option; a null result leaves the sort unchanged.
     */
    private fun onSortClick(view: TextView) {
        sortView?.let {
            it.cancel()
            sortView = null
            return
        }
        lifecycleScope.launch {
            sortView = SortView(this@CircleActivity)
            // The current pageNumber is passed in as the preselected option, and the chosen
            // result's id becomes the new pageNumber before the reload.
            val result = sortView!!.showPopupSuspend(view, viewModel.pageNumber)
            sortView = null
            if (result == null) return@launch
            viewModel.setPageNumberAndReload(result.id)
            binding.dateText.text = result.label
        }
    }

    /**
     * Fades the collapsing toolbar as the bar scrolls. For example, with totalRange 300, an offset
     * of 0 gives alpha 1, -150 gives 0.5 and -300 gives 0. A zero range returns early to avoid
     * dividing by zero.
     */
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalRange = appBarLayout.totalScrollRange
        if (totalRange == 0) return

        val alpha = 1f - (abs(verticalOffset).toFloat() / totalRange)
        binding.collapsingToolbar.alpha = alpha
    }

    private fun onMembersClick(view: View) {
        // The members entry opens the second tab ("圈友", 1) and the fans entry the first ("粉丝", 0).
        CircleMemberActivity.start(
            this@CircleActivity,
            circleId,
            1,
            viewModel.requireCircle().type
        )
    }

    private fun onFansClick(view: View) {
        CircleMemberActivity.start(
            this@CircleActivity,
            circleId,
            0,
            viewModel.requireCircle().type
        )
    }

    /**
     * The blank check matters because showNoticeDialog reads the notice with !!.
     */
    private fun onNoticeClick(view: View) {
        val notice = viewModel.requireCircle().notice
        if (notice.isNullOrBlank()) {
            return
        }
        showNoticeDialog()
    }

    private fun onNoticeBarClick(view: View) {
        val notice = viewModel.requireCircle().notice
        if (notice.isNullOrBlank()) {
            return
        }
        showNoticeDialog()
    }

    /**
     * Runs checkAuthStep in a coroutine because performAction is a suspend call.
     */
    private fun onVisitLockClick(view: ImageView) {
        lifecycleScope.launch {
            checkAuthStep()
        }
    }

    /**
     * Joining requires PermissionLevel.STANDARD, while start() only checks BASIC.
     */
    private fun onJoinClick(view: ShapeTextView) {
        withUserStatusPermission(PermissionLevel.STANDARD) {
            lifecycleScope.launch {
                joinCircle()
            }
        }
    }

    /**
     * A failed circle starts school auth and returns, so neither tracking nor showInfo runs. The
     * outcome arrives later as a SchoolAuth event handled in createObserver.
     */
    private fun onCircleLoaded(circle: Circle) {
        if (circle.hasFailed) {
            AuthServiceProxy.startSchoolAuth(this)
            return
        }
        if (firstShow) {
            firstShow = false
            // The source property is added only when adSource is non-blank; group_name comes from
            // the loaded circle.
            JSONObject().apply {
                put("group_name", viewModel.requireCircle().circleName)
                if (!adSource.isNullOrBlank()) {
                    put("source", adSource)
                }
            }.run { AnalyticsServiceProxy.track("group_show", this) }
        }
        showInfo(circle)
    }

    /**
     * Both action outcomes hide likeImage, and they hide followButton unless isStatusTwo is true.
     * Every other state goes to the delegate's loading UI.
     */
    private fun onViewStateChanged(state: CircleViewModel.ViewState) {
        when (state) {
            CircleViewModel.ViewState.ActionSucceededState,
            CircleViewModel.ViewState.ActionFailedState
            -> {
                if (!viewModel.isStatusTwo()) {
                    binding.followButton.setGone()
                }
                binding.likeImage.setGone()
            }

            else -> {
                circleComponent.updateLoadingState(state)
            }
        }
    }

    /**
     * Ignores the status and only sets isGuideVisible on the view model.
     */
    private fun onBlockRequest(status: Int) {
        viewModel.isGuideVisible = true
    }

    // ==================== 公告显示 ====================

    fun showNoticeDialog() {
        // Back-press and outside taps are disabled, so the dialog can only close from inside
        // itself. Its listener is attached before show() and clears noticePop, which allows the
        // next dialog.
        if (noticePop == null) {
            // The notice is read with !!, which is safe only because both click handlers check it
            // is not blank first.
            noticePop = CircleNoticePop(this, viewModel.requireCircle().notice!!)
            XPopup.Builder(this@CircleActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .hasStatusBar(true)
                .apply {
                    noticePop?.onDismissListener = (object : CircleNoticePop.OnDismissListener {
                        override fun onDismiss() {
                            noticePop = null
                        }
                    })
                    asCustom(noticePop).show()
                }
        }
    }

    // ==================== 界面更新方法 ====================

    fun showInfo(circle: Circle) {
        Log.d(TAG, "showInfo: $circle")
        // Each view displays a raw field as given: viewCountText shows postsCount, timeText shows
        // fansCount and locationText shows circleMateCount.
        binding.titleText.text = circle.circleName
        binding.viewCountText.text = circle.postsCount
        binding.timeText.text = circle.fansCount
        binding.locationText.text = circle.circleMateCount

        binding.radiusImage.setCircleImage(circle)

        binding.tagView.setData(circle)

        binding.nameText.setTextOrHide(circle.englishName)

        // commentImage, whose click runs onFollowClick, is shown only for a joined circle.
        binding.commentImage.setVisibleOrGone(circle.hasJoined)

        updateFollowIcon()
        // A blank notice returns early in setNotice, so replyLayout keeps its previous visibility.
        setNotice(circle.notice)

        binding.bottomLayout.setVisible()
    }

    fun setNotice(notice: String?) {
        if (notice.isNullOrBlank()) {
            return
        }
        buildSpannedString { }
        binding.replyLayout.setVisible()
        // Parses the notice markup and renders it into contentText, with every color set to
        // text_primary.
        RichTextRenderer.setRichText(
            binding.contentText,
            RichTextParser.parse(notice),
            RichTextRenderer.RichTextConfig.newBuilder().setAllColorRes(CommonR.color.text_primary).build()
        )
    }

    /**
     * Converts the raw actionStatus string with ActionStatus.fromValue and updates the join button
     * first. likeImage then shows the follow or followed icon, hides for joined or in-review, and
     * stays unchanged for any other status.
     */
    fun updateFollowIcon() {
        val actionStatus = viewModel.requireCircle().actionStatus
        val status = ActionStatus.fromValue(actionStatus)
        updateJoinButton(status)
        when (status) {
            ActionStatus.noRelation -> {
                binding.likeImage.setVisible()
                binding.likeImage.setImageResource(R.drawable.module_circle_follow)
            }

            ActionStatus.followed -> {
                binding.likeImage.setVisible()
                binding.likeImage.setImageResource(R.drawable.module_circle_followed)
            }

            ActionStatus.joined, ActionStatus.inReview -> {
                binding.likeImage.setInvisible()
            }

            else -> {

            }
        }
    }

    fun updateJoinButton(status: ActionStatus) {
        // When isStatusTwo is true for an enterprise user whose own circle id differs, the button
        // becomes invisible (keeping its space) and none of the styling below runs.
        if (viewModel.isStatusTwo() && UserManager.isEnterpriseUser() && UserManager.getCircleId() != circleId) {
            binding.followButton.setInvisible()
            return
        }

        // In review or joined counts as applied: the button gets secondary colors, is disabled and
        // shows status.label. Otherwise it gets primary colors, is enabled and shows the follow
        // tip string.
        val applied = status in listOf(
            ActionStatus.inReview,
            ActionStatus.joined
        )
        binding.followButton.apply {
            shapeDrawableBuilder.setSolidColor(
                getColor(if (applied) CommonR.color.bg_secondary else CommonR.color.bg_primary)
            ).intoBackground()
            setTextColor(getColor(if (applied) CommonR.color.text_secondary else CommonR.color.text_primary))
            isEnabled = !applied
        }

        if (applied) {
            binding.followButton.text = status.label
        } else {
            binding.followButton.setTextFromResource(R.string.module_circle_follow_tip)
        }
    }

    /**
     * Cancels an open sort popup so it does not outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        sortView?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        // Three of the event names are accepted and do nothing. After a delete, it waits 200 ms
        // and then reloads with loadPosts(true), but only if the adapter has no items left.
        when (event.eventName) {
            "post_action_event",
            "post_publish_action_event",
            "post_vote_action_event"
            -> {
            }

            "post_del_action_event" -> {
                lifecycleScope.launch {
                    delay(200)
                    if (postAdapter.data.isEmpty()) {
                        viewModel.loadPosts(true)
                    }
                }
            }
        }
    }

    /**
     * Passes every argument unchanged to the shared PostItemHandler.
     */
    override fun bindAdapter(
        context: Context,
        postVM: CorePostViewModel,
        userViewModel: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (Int) -> Unit
    ) {
        postItemDelegate.bindAdapter(
            context,
            postVM,
            userViewModel,
            adapter,
            lifecycleOwner,
            onBlock
        )
    }

    // ==================== 业务逻辑方法 ====================

    /**
     * 校验圈子访问权限，未登录且与圈子无关联时弹出提示
     */
    private suspend fun checkAuthStep() {
        // The result is compared with true, so both null and false skip the rest. The prompt runs
        // only when there is no user and actionStatus is blank or "0".
        if (viewModel.performAction("1") == true) {
            // 用户未登录
            if (!UserManager.hasUser()) {
                val actionStatus = viewModel.requireCircle().actionStatus
                if (actionStatus.isNullOrBlank() || actionStatus == "0") withUserStatusPermission(PermissionLevel.BASIC) {}
            }
        }
    }

    /**
     * 加入圈子
     */
    private suspend fun joinCircle() {
        // When isStatusTwo is true, joining goes through the auth check instead of performAction.
        // Otherwise performAction("2") must return true before the success tips appear.
        if (viewModel.isStatusTwo()) {
            circleComponent.checkAuth()
            return
        }
        if (viewModel.performAction("2") == true) {
            circleComponent.showNewJoinTips("加入成功", "已成功加入圈子，向上滑动查看更多有趣内容")
        }
    }
}
