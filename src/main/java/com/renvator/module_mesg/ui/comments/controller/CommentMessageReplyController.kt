/*
 * Connects a comment-message list to like, reply, profile and post-detail actions, and keeps
 * unsent reply drafts per comment. The constructor attaches an AlbumUtil to the activity and
 * registers the adapter's click handlers, which forward each tapped ApiCommentMessageItem to the
 * inner ActionCall. ActionCall checks permission and the post or comment status before acting. A
 * reply goes through prepareReply, which fills publishParams and currentCommentKey and then calls
 * showPublishDialog. The dialog saves the draft into paramsMap when dismissed, and after a
 * successful publish the draft is removed again.
 */
package com.renvator.module_mesg.ui.comments.controller

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.comment.CommentOperationType
import res.R
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.response.common.CorePublishCommentPackagingResponse
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.widget.pop.CorePublishCommonDialog
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.adapter.CommentMessageAdapter
import com.renvator.module_mesg.adapter.MsgAdapterUtil
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import app.chat.type.MessageType
import action.ActionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import media.chooser.AlbumUtil

/**
 * 评论回复控制器
 *
 * 功能：
 * 1. 封装评论消息的点赞、回复、跳转帖子/用户逻辑
 * 2. 管理评论回复弹窗及草稿缓存
 * 3. 通过 ActionCall 统一处理用户交互
 */
class CommentMessageReplyController(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cruAdapter: CommentMessageAdapter,
    cruUserViewModel: UserViewModel,
    cruCoreUserViewModel: CoreUserViewModel,
    cruPostViewModel: CorePostViewModel,
    cruCommonViewModel: CoreCommonViewModel
){

    val adapter: CommentMessageAdapter = cruAdapter
    private val userViewModel: UserViewModel = cruUserViewModel
    private val coreUserViewModel: CoreUserViewModel = cruCoreUserViewModel
    private val corePostViewModel: CorePostViewModel = cruPostViewModel
    private val coreCommonViewModel: CoreCommonViewModel = cruCommonViewModel
    /**
     * The cast throws if the given context is not a FragmentActivity, so the controller can only
     * be built from an activity of that type.
     */
    private val activity: FragmentActivity = context as FragmentActivity
    /**
     * Coroutines launched on this scope are cancelled when the owner's lifecycle is destroyed.
     */
    private val lifecycleScope = lifecycleOwner.lifecycleScope
    /**
     * Holds the most recently created dialog, so showPublishDialog can tell whether one is already
     * visible.
     */
    private var publishDialog: CorePublishCommonDialog? = null
    private lateinit var albumUtil: AlbumUtil
    private val actionCall: ActionCall by lazy { ActionCall() }

    /**
     * Reply drafts, keyed by comment id. Replies with a null or empty comment id all share the
     * defaultCommentKey entry.
     */
    private val paramsMap = mutableMapOf<String?, CorePublishCommentReqParams?>()
    private var defaultCommentKey: String = "default_comment_id"
    /**
     * Params handed to the next dialog that is created. prepareReply sets this object, and it is
     * the same object as the stored draft when one exists.
     */
    private var publishParams: CorePublishCommentReqParams? = null
    /**
     * Key of the comment being answered. The submit path reads it later to drop that comment's
     * draft.
     */
    private var currentCommentKey: String? = defaultCommentKey


    /**
     * The album helper must be attached before any publish dialog is built, because every dialog
     * receives this same instance.
     */
    init {
        albumUtil = AlbumUtil()
        albumUtil.attach(activity)
        setupAdapterClicks()
    }

    /**
     * 设置适配器点击监听
     */
    private fun setupAdapterClicks() {
        // Only views listed here reach the child-click listener below; a clicked view id without a
        // when-branch does nothing.
        adapter.addChildClickViewIds(
            R.id.comment_user_avatar,
            R.id.comment_avatar_image,
            R.id.comment_reply_layout,
            R.id.comment_vip_icon,
            R.id.comment_action_layout,
        )
        adapter.setOnItemChildClickListener { fragmentAdapter, view, position ->
            val item = fragmentAdapter.getItem(position) as ApiCommentMessageItem

            when (view.id) {
                R.id.comment_user_avatar -> actionCall.openUserProfile(item)
                // Tapping comment_avatar_image toggles the like rather than opening a profile.
                R.id.comment_avatar_image -> actionCall.onLikeClick(item, position)
                R.id.comment_reply_layout -> actionCall.launchCheckCommentStatus(item)
                R.id.comment_vip_icon, R.id.comment_action_layout -> {
                    actionCall.launchCheckPostDetailStatus(item)
                }

            }
        }

        // A tap anywhere else on the row follows the same checked path to the post detail as the
        // vip icon and action layout.
        adapter.setOnItemClickListener { fragmentAdapter, childView, position ->
            val item = fragmentAdapter.getItem(position) as ApiCommentMessageItem
            actionCall.launchCheckPostDetailStatus(item)
        }

    }

    private fun showPublishDialog(
        activity: FragmentActivity,
        cacheKey: String? = null
    ) {
        // Returns early while a dialog is showing, so a second tap cannot stack two dialogs or
        // overwrite publishDialog.
        if (publishDialog?.isShowing == true) return
        publishDialog = CorePublishCommonDialog(
            activity,
            albumUtil,
            publishParams,
            coreUserViewModel,
            coreCommonViewModel
        ).apply {
            // cacheKey is fixed when the dialog opens, so the draft saved on dismiss always goes
            // back under the comment it was opened for.
            callback = (object : CorePublishCommonDialog.PublishCallback {
                override fun onDismiss(params: CorePublishCommentReqParams?) {
                    val key = if (!TextUtils.isEmpty(cacheKey)) cacheKey else defaultCommentKey
                    paramsMap[key] = params
                }

                override fun onSubmit(cruCorePublishParams: CorePublishCommentReqParams) {
                    // The request is built from a copy with commonContentJsonStr cleared. The
                    // params object held by the dialog keeps its own value.
                    val submitParams = cruCorePublishParams.copy().apply {
                        this.commonContentJsonStr = null
                    }
                    // Publishing runs on the activity's lifecycle scope, not on the lifecycleOwner
                    // scope used by ActionCall.
                    activity.lifecycleScope.launch {
                        showLoading(activity)
                        val result: CorePublishCommentPackagingResponse? =
                            coreCommonViewModel.publishCommentData(activity, submitParams)
                        hideLoading(activity)
                        // If the result is null, the dialog stays open and the draft is kept, so
                        // the user can retry.
                        result ?: return@launch
                        publishDialog?.clearAndDismiss()
                        // currentCommentKey was set by prepareReply just before the dialog
                        // opened, so this drops the draft of the comment that was just answered.
                        paramsMap.remove(if (!TextUtils.isEmpty(currentCommentKey)) currentCommentKey else defaultCommentKey)
                        (LogUtils.logString("评论已发布"))
                    }
                }
            })
        }
        publishDialog?.show()
    }



    /**
     * Adapter 操作统一管理
     */
    private inner class ActionCall {

        /**
         * Each job keeps its pending status check so that a newer tap can cancel it.
         */
        private var checkPostDetailJob: Job? = null
        private var checkCommentJob: Job? = null

        /**
         * 通用：检查帖子/评论状态
         * 根据 MessageType 调用对应的 ViewModel
         */
        suspend fun checkStatus(item: ApiCommentMessageItem): Boolean {
            // The post check comes first, so a type that matches both tests is only checked as a
            // post. Any other message type returns false, so reply and like do nothing for it.
            return when {
                MessageType.isPostStatus(item.messageType) -> {
                    corePostViewModel.checkItemStatus(item.item?.itemId) == true
                }

                MessageType.isCommentType(item.messageType) -> {
                    coreCommonViewModel.checkCommentStatus(item.comment?.commentId)
                }

                else -> false
            }
        }

        /**
         * 检查状态后打开回复弹窗
         */
        fun launchCheckCommentStatus(item: ApiCommentMessageItem) {
            activity.withUserStatusPermission(PermissionLevel.FULL) {
                checkCommentJob?.cancel()
                // The previous job is cancelled before the new launch, and the delay runs before
                // any network call. Several taps within 100 ms therefore send only one status
                // check and open at most one reply.
                checkCommentJob = lifecycleScope.launch {
                    delay(100)
                    if (checkStatus(item)) {
                        (prepareReply(item))
                    }
                }
            }
        }

        /**
         * 检查评论状态（仅评论类型）
         */
        suspend fun checkCommentStatus(item: ApiCommentMessageItem): Boolean {
            // Non-comment messages pass, so this only blocks on a failed comment check.
            return (if (MessageType.isCommentType(item.messageType)) {
                coreCommonViewModel.checkCommentStatus(item.comment?.commentId)
            } else true)
        }

        /**
         * 检查帖子状态（仅帖子类型）
         */
        suspend fun checkPostStatus(item: ApiCommentMessageItem): Boolean {
            // Non-post messages pass. A null result from checkItemStatus counts as failed.
            return (if (MessageType.isPostStatus(item.messageType)) {
                corePostViewModel.checkItemStatus(item.item?.itemId) == true
            } else true)
        }

        /**
         * 检查帖子与评论状态后打开帖子详情
         */
        fun launchCheckPostDetailStatus(item: ApiCommentMessageItem) {
            activity.withUserStatusPermission(PermissionLevel.FULL) {
                checkPostDetailJob?.cancel()
                checkPostDetailJob = lifecycleScope.launch {
                    // Works like the reply path with a 50 ms window. Both checks must pass; a
                    // message of neither type passes both and still opens the detail.
                    delay(50)
                    if (checkPostStatus(item)) {
                        if (!checkCommentStatus(item)) return@launch
                        openPostDetail(item)
                    }
                }
            }
        }

        /**
         * 点赞点击
         */
        fun onLikeClick(item: ApiCommentMessageItem, position: Int) {
            activity.withUserStatusPermission(PermissionLevel.STANDARD) {
                // Likes are not debounced: every tap launches its own request.
                lifecycleScope.launch {
                    if (!checkStatus(item)) return@launch
                    // The current like state of the comment chooses the request. For example,
                    // isLike true sends UNLIKE, and on success isLike becomes false.
                    val operate = item.comment?.isCommentLikeState() ?: false
                    val interact = if (operate) CommentOperationType.UNLIKE.value() else CommentOperationType.LIKE.value()
                    if (MessageType.isPostStatus(item.messageType)) {
                        // For post messages, the returned state is written straight into
                        // item.isLike. A null state leaves the row unchanged.
                        val state = corePostViewModel.postBlock(
                            ActionType.like.value,
                            item.item?.itemId.toString()
                        )
                        if (state != null) {
                            item.item?.isLike = state
                            adapter.notifyItemChanged(position)
                        }
                    } else if (MessageType.isCommentType(item.messageType)) {
                        val params = CoreCommonOperateReqParams(
                            item.comment?.commentId,  // 评论 ID
                            item.item?.itemId,         // 帖子 ID
                            interact                     // 操作类型（点赞/取消点赞）
                        )
                        // The flag is flipped locally only when the operation reports success, so
                        // a failed request leaves the row as it was.
                        val state = (coreCommonViewModel.commentOperate(params))
                        if (state) {
                            item.comment?.isLike = !operate
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }

        // 打开用户资料
        fun openUserProfile(item: ApiCommentMessageItem) {
            val userId = item.user?.userId
            // The anonymous and deactivated flags are passed so that onAvatarClick can decide what
            // to do with the userId.
            val isAnonymous = with(MsgAdapterUtil) { item.isAnonymous() }
            val isDeactivated = item.user?.isDeactivated ?: false
            MsgAdapterUtil.onAvatarClick(activity, userViewModel, userId, isAnonymous, isDeactivated)
        }

        // 预览图片
        fun previewImage(childView:View,item: ApiCommentMessageItem) {
            val imageUrl = item.item?.image?.imageUrl
            // Does nothing when there is no image URL or the post is deleted. Otherwise it shows a
            // single-image gallery starting at index 0.
            if (imageUrl.isNullOrEmpty()) return
            if (item.item?.isPostDelete() == true) return
            val imageList = mutableListOf<FileSceneInfoResponse>()
            imageList.add(FileSceneInfoResponse(item.item?.image?.imageUrl))
            // The clicked view must be an ImageView, or the cast throws.
            BasePopUtils.showSceneResources(
                activity,
                childView as ImageView,
                0,
                imageList
            )
        }

        /**
         * Builds a minimal post object holding only the id, type and author id, and passes the
         * target and message type on to the detail screen.
         */
        fun openPostDetail(itemDTO: ApiCommentMessageItem) {
            val item = itemDTO.item
            val data = CorePostItemResponse(
                itemId = item?.itemId.toString(),
                itemType = item?.itemType
            )

            val user = OtherUserInfoResponse()
            user.userId = item?.userId
            data.userInfo = user

            var targetId: String? = null
            // Post messages target the sender's user id. Comment messages target the comment id,
            // and because that check runs second, it wins if both tests match.
            if (MessageType.isPostStatus(itemDTO.messageType)) {
                targetId = itemDTO.user?.userId
            }

            if (MessageType.isCommentType(itemDTO.messageType)) {
                targetId = itemDTO.comment?.commentId
            }
            CorePostActivityUtil.openPostItemDetails(
                activity,
                data,
                targetId,
                itemDTO.messageType
            )
        }

        /**
         * 准备评论
         */
        fun prepareReply(item: ApiCommentMessageItem) {
            try {
                // currentCommentKey is set before the draft lookup and before the dialog opens, so
                // both the dismiss and the submit handlers use this comment's key.
                currentCommentKey = item.comment?.commentId
                // An existing draft is reused and then changed in place below. Otherwise a new
                // empty params object is used.
                publishParams = paramsMap[if (!TextUtils.isEmpty(currentCommentKey)) currentCommentKey else defaultCommentKey] ?: CorePublishCommentReqParams()
                publishParams?.itemId = item.item?.itemId
                // The comment being answered becomes the parent, so a null comment id leaves
                // parentId null.
                publishParams?.parentId = currentCommentKey
                coreCommonViewModel.setTotalCommentCount(0)
                // If anything in this block throws, the catch ends the call quietly and no dialog
                // is shown.
                showPublishDialog(activity, currentCommentKey)
            } catch (e: Exception) {
            }
        }

    }
}
