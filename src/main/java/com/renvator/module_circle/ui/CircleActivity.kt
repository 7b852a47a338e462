package com.renvator.module_circle.ui

import adapterext.onLoadMore
import adapterext.replaceItems
import adapterext.setupLoadMore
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
import authevent.AuthEvent
import authresult.AuthResult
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
import com.renvator.library_basics.ext.getResColor
import com.renvator.library_basics.ext.gone
import com.renvator.library_basics.ext.invisible
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setTextOrHide
import com.renvator.library_basics.ext.visible
import com.renvator.library_basics.ext.visibleOrGone
import com.renvator.module_circle.R
import com.renvator.module_circle.component.CircleViewDelegate
import com.renvator.module_circle.databinding.ModuleCircleActivityBinding
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.requestUserStatusPermission
import com.renvator.module_common.business.user_permission.template.requestUserStatusPermissionForActivity
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.AuthFlowService
import com.renvator.module_common.services.AuthService
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.ClickThrottle
import common.res.R as CommonR
import dialog.ListDialog
import events.AppEvents
import app.view.ext.setCircleImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.LoginState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.lxj.xpopup.XPopup
import postevent.PostActionEvent
import postsource.PostSource
import publish.PublishStatus
import richtext.RichTextContent
import app.richtext2.RichTextRenderer
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import status.ActionStatus
import kotlin.math.abs

class CircleActivity : BaseVBActivity<CircleViewModel, ModuleCircleActivityBinding>(), IPostItemAH {

    companion object {
        const val TAG = "CircleActivity"

        /**
         * 用于外部调用的启动方法
         */
        fun start(context: Context, id: String?, source: String? = null) {
            // Calling start from inside a CircleActivity does nothing.
            when (context) {
                is CircleActivity -> {
                    return
                }
            }
            // A null id never launches the page, so CIRCLE_ID is always set when the activity is
            // opened through start.
            if (id == null) {
                return
            }
            // The activity is launched only after the BASIC permission check passes.
            requestUserStatusPermission(context, PermissionLevel.BASIC) {
                context.startActivity(Intent(context, CircleActivity::class.java).apply {
                    putExtra("CIRCLE_ID", id)
                    putExtra("ad_source_key", source)
                })
            }
        }
    }

    override fun onPostInit() {
        // The id must be set on the view model before loadInfo runs.
        viewModel.circleId = circleId
        viewModel.loadInfo()
    }

    private var sortView: SortView? = null
    private val postItemDelegate = PostItemHandler()
    var noticePop: CircleNoticePop? = null
    /**
     * Assumes the launching intent carries CIRCLE_ID.
     */
    private val circleId by lazy {
        intent.getStringExtra("CIRCLE_ID")!!
    }
    val adSource: String? by lazy {
        intent.getStringExtra("ad_source_key")
    }
    val circleComponent by lazy { CircleViewDelegate(this, binding, viewModel) }
    private val postAdapter: CorePostItemListAdapter by lazy {
        CorePostItemListAdapter(this, PostCardStyle.CIRCLE).apply {
            setupLoadMore()
            // Loading more goes through refreshInfo.
            onLoadMore {
                viewModel.refreshInfo()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 启用边到边显示
        enableEdgeToEdge()

        // The adapter is attached before bindPostList receives it.
        binding.rvPost.adapter = postAdapter

        circleComponent.setupWindowInsets()

        initListener()
        registerViewModel(userViewModel)
        bindPostList(this, viewModel.getPostViewModel(), userViewModel, postAdapter, this) {
            onBlockRequest(it)
        }
    }

    private var firstShow = true
    private val userViewModel by lazy { UserViewModel() }

    // ==================== ViewModel 观察器 ====================

    override fun initObserver() {
        viewModel.circleLiveData.observe(this) { onCircleLoaded(it) }
        viewModel.postListLiveData.observe(this) {
            postAdapter.replaceItems(it, keyword = viewModel.keyword)
        }
        viewModel.viewStateLiveData.observe(this) { onViewStateChanged(it) }

        // 发帖进度，圈子来源的发帖成功后刷新列表
        lifecycleScope.launch {
            CorePostPublishManager.getInstance().publishFlow().collect { task ->
                if (task.source == PostSource.Circle.value) {
                    binding.publishProgress.update(task)
                    if (task.status == PublishStatus.Success) {
                        viewModel.loadPosts(true)
                    }
                }
            }
        }

        // 认证结果回调
        lifecycleScope.launch {
            // Auth events are collected only while the activity is at least STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.authEvent().collect(false) { event: AuthEvent ->
                    Log.d(TAG, "newAuth: $event")
                    // Only events for this circle's bizId that carry a result are handled; all
                    // others are ignored.
                    if (event.bizId == viewModel.requireCircle().bizId && event.result != null) {
                        viewModel.loadInfo()
                        AuthService.auth("-2")
                        val result = event.result
                        if (result == AuthResult.Approved) {
                            circleComponent.showAuthSuccess()
                            viewModel.loadPosts(true)
                        } else if (result is AuthResult.Rejected) {
                            circleComponent.showAuthFailed()
                        }
                    }
                }
            }
        }
    }

    // ==================== 事件处理方法 ====================

    private fun initListener() {
        // 有微信时显示分享按钮
        if (ShareServiceProxy.isWeChatInstalled(this))
            // The share icon is shown only when WeChat is installed.
            binding.ivShare.visible()
        // 头部点击事件
        binding.ivVisit.clickLock {
            onVisitLockClick(this)
        }
        binding.tvJoin.setClickListener(::onJoinClick)
        binding.tvShare.setOnClickListener(::onShareClick)
        binding.ivShare.setOnClickListener(::onWechatShareClick)
        binding.ivBack.setOnClickListener(::onBackClick)
        ClickThrottle.setThrottledClickListener(binding.publish) {
            onFollowClick(it)
        }

        // 排序相关点击事件
        binding.tvSort.setClickListener(::onSortClick)

        // 头部偏移量变化监听
        binding.appBar.addOnOffsetChangedListener(this::onOffsetChanged)

        // 成员和粉丝点击事件
        binding.llMembers.setOnClickListener(::onMembersClick)
        binding.llFans.setOnClickListener(::onFansClick)

        // 公告点击事件
        binding.llNotice.setOnClickListener(::onNoticeClick)
        binding.bc.setOnClickListener(::onNoticeBarClick)
    }

    private fun onShareClick(view: View) {
        // Nothing happens until circle data has loaded, so requireCircle below has a value.
        viewModel.circleLiveData.value ?: return
        with(viewModel.requireCircle()) {
            val content = ShareContent.create(
                id,
                ShareContentType.Circle,
                circleName!!,
                "关注数: ${fansCount} 圈友数: ${circleMateCount}",
                circlePic,
                englishName = englishName,
                statistics = listOf(fansCount, circleMateCount)
            )

            // The share button stays disabled while the popup is showing, which stops a second
            // popup. onDismiss turns it back on.
            binding.tvShare.isEnabled = false

            // 使用BasePopUtils显示分享弹窗
            BasePopUtils.showShare(
                context = this@CircleActivity,
                content = content,
                normalItems = ShareChannel.defaultChannels().map { ShareDataItem(it) },
                moreItems = listOf(
                    ShareDataItem(ShareChannel.copy_link)
                ),
                onDismiss = {
                    // 分享完成后恢复按钮状态
                    binding.tvShare.isEnabled = true
                }
            )
        }
    }

    private fun onWechatShareClick(view: View) {
        // Does nothing until circle data has loaded.
        viewModel.circleLiveData.value ?: return
        with(viewModel.requireCircle()) {
            ShareServiceProxy.shareContent(
                ShareChannel.wechat_frinds,
                ShareContent.create(
                    id,
                    ShareContentType.Circle,
                    circleName!!,
                    "关注数: ${fansCount} 圈友数: ${circleMateCount}",
                    circlePic,
                    englishName = englishName,
                    statistics = listOf(fansCount, circleMateCount)
                )
            )
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFollowClick(view: View) {
        // Users who cannot publish are sent to the auth check instead of the circle page.
        if (!viewModel.canPublish()) {
            circleComponent.checkAuth()
        } else {
            circleComponent.openCirclePage()
        }
    }

    private fun onSortClick(view: TextView) {
        // Tapping sort while its popup is open closes that popup and does not open a new one.
        sortView?.let {
            it.cancel()
            sortView = null
            return
        }
        lifecycleScope.launch {
            sortView = SortView(this@CircleActivity)
            val result = sortView!!.showPopupSuspend(view, viewModel.pageNumber)
            sortView = null
            // A null result means the popup closed without a choice, so the sort and its label
            // stay as they were.
            if (result == null) return@launch
            viewModel.setPageNumberAndReload(result.sortType)
            binding.tvSort.text = result.sortName
        }
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalRange = appBarLayout.totalScrollRange
        // A header that cannot scroll has a range of 0, so return here instead of dividing by
        // zero.
        if (totalRange == 0) return

        // The header fades with the collapse. With a range of 300, an offset of -150 gives alpha
        // 0.5, -300 gives 0 and 0 gives 1.
        val alpha = 1f - (abs(verticalOffset).toFloat() / totalRange)
        binding.collapsingToolbar.alpha = alpha
    }

    private fun onMembersClick(view: View) {
        // The members entry passes 0 and the fans entry passes 1.
        CircleMemberActivity.start(
            this@CircleActivity,
            circleId,
            0,
            viewModel.requireCircle().type
        )
    }

    private fun onFansClick(view: View) {
        CircleMemberActivity.start(
            this@CircleActivity,
            circleId,
            1,
            viewModel.requireCircle().type
        )
    }

    private fun onNoticeClick(view: View) {
        val notice = viewModel.requireCircle().notice
        // A blank notice opens nothing.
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

    private fun onVisitLockClick(view: ImageView) {
        lifecycleScope.launch {
            checkAuthStep()
        }
    }

    private fun onJoinClick(view: ShapeTextView) {
        // Joining needs a STANDARD permission check, while opening the page needs BASIC.
        requestUserStatusPermissionForActivity(PermissionLevel.STANDARD) {
            lifecycleScope.launch {
                joinCircle()
            }
        }
    }

    private fun onCircleLoaded(circle: Circle) {
        // A failed circle hands off to the auth flow and returns early, so no analytics are sent
        // and no info is shown.
        if (circle.hasFailed) {
            AuthService.auth(circle.bizId)
            AuthFlowService.reset()
            return
        }
        // group_show is tracked once per activity instance. The source is added only when it is
        // not blank.
        if (firstShow) {
            firstShow = false
            JSONObject().apply {
                put("group_name", viewModel.requireCircle().circleName)
                if (!adSource.isNullOrBlank()) {
                    put("source", adSource)
                }
            }.run { AnalyticsServiceProxy.track("group_show", this) }
        }
        showInfo(circle)
    }

    private fun onViewStateChanged(state: CircleViewModel.ViewState) {
        when (state) {
            CircleViewModel.ViewState.ActionSucceededState,
            CircleViewModel.ViewState.ActionFailedState
            -> {
                // After a join or follow action succeeds or fails, the follow icon is always
                // hidden. The join button is hidden too, except in status-two circles.
                if (!viewModel.isStatusTwo()) {
                    binding.tvJoin.gone()
                }
                binding.ivVisit.gone()
            }

            else -> {
                circleComponent.updateLoadingState(state)
            }
        }
    }

    private fun onBlockRequest(status: Int) {
        viewModel.setGuideVisible(true)
    }

    // ==================== 公告显示 ====================

    fun showNoticeDialog() {
        // Only one notice popup can exist at a time. It cannot be closed with back or an outside
        // touch, and its dismiss listener clears noticePop so it can be opened again.
        if (noticePop == null) {
            noticePop = CircleNoticePop(this, viewModel.requireCircle().notice!!)
            XPopup.Builder(this@CircleActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .hasStatusBar(true)
                .apply {
                    noticePop?.setOnDismissListener(object : CircleNoticePop.OnDismissListener {
                        override fun onDismiss() {
                            noticePop = null
                        }
                    })
                    asCustom(noticePop).show()
                }
        }
    }

    // ==================== 界面更新方法 ====================

    fun showInfo(c: Circle) {
        Log.d(TAG, "showInfo: $c")
        binding.tvName.text = c.circleName
        binding.tvPosts.text = c.postsCount
        binding.tvFans.text = c.fansCount
        binding.tvMates.text = c.circleMateCount

        binding.ivImg.setCircleImage(c)

        binding.tags.setData(c)

        binding.tvNameEn.setTextOrHide(c.englishName)

        // The publish button is shown only to members.
        binding.publish.visibleOrGone(c.hasJoined)

        updateFollowIcon()
        setNotice(c.notice)

        binding.llBottom.visible()
    }

    fun setNotice(notice: String?) {
        // A blank notice leaves the notice row unchanged.
        if (notice.isNullOrBlank()) {
            return
        }
        buildSpannedString { }
        binding.llNotice.visible()
        RichTextRenderer.setRichText(
            binding.bc,
            RichTextContent.from(notice),
            RichTextRenderer.Style.builder().highlightColor(CommonR.color.text_primary).build()
        )
    }

    fun updateFollowIcon() {
        val actionStatus = viewModel.requireCircle().actionStatus
        val status = ActionStatus.fromValue(actionStatus)
        // The join button is updated first. Statuses not listed below leave the follow icon as it
        // is.
        updateJoinButton(status)
        when (status) {
            ActionStatus.noRelation -> {
                binding.ivVisit.visible()
                binding.ivVisit.setImageResource(R.drawable.module_circle_follow)
            }

            ActionStatus.followed -> {
                binding.ivVisit.visible()
                binding.ivVisit.setImageResource(R.drawable.module_circle_followed)
            }

            // The icon is made invisible rather than gone, so it keeps its layout space.
            ActionStatus.joined, ActionStatus.inReview -> {
                binding.ivVisit.invisible()
            }

            else -> {

            }
        }
    }

    fun updateJoinButton(status: ActionStatus) {
        // For enterprise users, the join button is hidden in status-two circles other than their
        // own circle.
        if (viewModel.isStatusTwo() && UserManager.isEnterpriseUser() && UserManager.getCircleId() != circleId) {
            binding.tvJoin.invisible()
            return
        }

        // When the status is in review or joined, the button is grey, disabled and shows the
        // status label. Otherwise it is enabled and shows the follow tip.
        val applied = status in listOf(
            ActionStatus.inReview,
            ActionStatus.joined
        )
        binding.tvJoin.apply {
            shapeDrawableBuilder.setSolidColor(
                getResColor(if (applied) CommonR.color.bg_secondary else CommonR.color.bg_primary)
            ).intoBackground()
            setTextColor(getResColor(if (applied) CommonR.color.text_secondary else CommonR.color.text_primary))
            isEnabled = !applied
        }

        if (applied) {
            binding.tvJoin.text = status.label()
        } else {
            binding.tvJoin.setTextFromResource(R.string.module_circle_follow_tip)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the sort popup if it is still open when the activity is destroyed.
        sortView?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(event: PostActionEvent) {
        when (event.action) {
            "post_action_event",
            "post_publish_action_event",
            "post_vote_action_event"
            -> {
            }

            "post_del_action_event" -> {
                lifecycleScope.launch {
                    // The list is checked 200 ms after a delete event, and the first page is
                    // reloaded only when no posts are left.
                    delay(200)
                    if (postAdapter.items.isEmpty()) {
                        viewModel.loadPosts(true)
                    }
                }
            }
        }
    }

    override fun bindPostList(
        context: Context,
        postVM: CorePostViewModel,
        userViewModel: UserViewModel?,
        adapter: CorePostItemListAdapter,
        lifecycleOwner: LifecycleOwner,
        onBlock: (Int) -> Unit
    ) {
        postItemDelegate.bindPostList(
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
        // The step goes on only when performAction returns true; false or null do nothing.
        if (viewModel.performAction("1") == true) {
            // 用户未登录
            if (!LoginState.isLoggedIn()) {
                val actionStatus = viewModel.requireCircle().actionStatus
                // The dialog is shown only to logged-out users whose action status is blank or
                // "0".
                if (actionStatus.isNullOrBlank() || actionStatus == "0") ListDialog.show(this@CircleActivity)
            }
        }
    }

    /**
     * 加入圈子
     */
    private suspend fun joinCircle() {
        // Status-two circles go through a join request instead of a direct join.
        if (viewModel.isStatusTwo()) {
            circleComponent.requestJoin()
            return
        }
        // The success tip is shown only when performAction returns true.
        if (viewModel.performAction("2") == true) {
            circleComponent.showJoinTips("加入成功", "已成功加入圈子，向上滑动查看更多有趣内容")
        }
    }
}
