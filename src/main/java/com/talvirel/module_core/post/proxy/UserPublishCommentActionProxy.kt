/*
 * Handles the actions a user takes on a list of their own comments: liking, switching a comment
 * between public and private, sharing it, replying to it through a publish dialog, and opening its
 * detail page. The init block routes the adapter's clicks into these handlers, and
 * bindItemCallbacks routes its per-item listeners. Like and visibility requests run in the given
 * lifecycle scope; on success they patch the adapter's item in place and redraw that row. Reply
 * drafts are kept per replied-to comment when the dialog is dismissed and dropped after a
 * successful submit. The two shared view models are fetched lazily from the activity.
 */
package com.talvirel.module_core.post.proxy

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.post.adapter.UserPublishCommentListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.response.common.CorePublishCommentReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.post.utils.PostShareUtil
import com.talvirel.module_core.post.widget.pop.CorePublishCommonDialog
import com.talvirel.module_core.user.data.viewmodel.CoreUserPostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.luck.picture.lib.basic.PictureSelector
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.ShareViewModel
import com.renvator.module_common.util.LogUtils
import app.comment.CommentOperationType
import kotlinx.coroutines.launch
import media.chooser.AlbumUtil
import app.resources4.R

/**
 * activity may be null; most handlers then return without doing anything, but reading
 * commonViewModel or userViewModel throws.
 */
class UserPublishCommentActionProxy(private val activity: FragmentActivity?, private val lifecycleScope: LifecycleCoroutineScope, private val viewModel: CoreUserPostViewModel, private val cruAdapter: UserPublishCommentListAdapter) {

    /**
     * Shared with every publish dialog for picking images; it gets its launcher in
     * bindActivityLauncher and its results in onActivityResult.
     */
    private val resultHelper = AlbumUtil()
    private var dialog: CorePublishCommonDialog? = null
    // Unsent comment drafts, keyed by the comment they reply to
    private val pendingParams = mutableMapOf<String?, CorePublishCommentReqParams>()
    // Comments whose like request has not returned yet
    private val likeInFlight = mutableSetOf<String>()
    /**
     * Draft passed to the next dialog, prepared by handleReply.
     */
    private var publishParams: CorePublishCommentReqParams? = null
    /**
     * Fallback draft key, used when a dialog was opened without a key.
     */
    private var commentKey: String = "default_comment_id"
    /**
     * Comment being replied to; onSubmit drops the draft stored under this id.
     */
    private var currentCommentId: String? = "default_comment_id"

    /**
     * LazyThreadSafetyMode.NONE means no locking, so first access should come from a single
     * thread; creation throws if activity is null.
     */
    private val commonViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { createCommonViewModel() }
    private val userViewModelLazy = lazy(LazyThreadSafetyMode.NONE) { createUserViewModel() }

    val commonViewModel: CoreCommonViewModel
        get() = commonViewModelLazy.value

    val userViewModel: CoreUserViewModel
        get() = userViewModelLazy.value

    /**
     * Taps on the four registered child views go to onCommentChildClick; other taps on a row go to
     * onCommentItemClick.
     */
    init {
        cruAdapter.addChildClickViewIds(R.id.reply_button, R.id.comment_content, R.id.comment_container, R.id.comment_source)
        cruAdapter.setOnItemChildClickListener { baseAdapter, view, position -> onCommentChildClick(baseAdapter, view, position) }
        cruAdapter.setOnItemClickListener { baseAdapter, view, position -> onCommentItemClick(baseAdapter, view, position) }
    }

    /**
     * With a null activity nothing is attached.
     */
    fun bindActivityLauncher(launcher: ActivityResultLauncher<Intent>) {
        activity?.let {
            resultHelper.attach(it, launcher)
        }
    }

    /**
     * Passes the media list parsed from the result intent to resultHelper.
     */
    fun onActivityResult(result: ActivityResult) {
        resultHelper.handleSelected(PictureSelector.obtainSelectorList(result.data))
    }

    /**
     * Until this is called, this class sets none of these three adapter listeners. The adapter's
     * reply listener leads to sharing; replying itself starts from the reply_button child click.
     */
    fun bindItemCallbacks() {
        cruAdapter.replyClickListener = { resp, position ->
            onShareRequest(resp, position)
        }
        cruAdapter.publishStateClickListener = { resp, position ->
            onPublishRequest(resp, position)
        }
        cruAdapter.likeClickListener = { resp, position ->
            onLikeRequest(resp, position)
        }
    }

    private fun onLikeRequest(item: ActionCommentResp, position: Int) {
        handleLike(item, position)
    }

    private fun onPublishRequest(item: ActionCommentResp, position: Int) {
        handlePublishState(item, position)
    }

    private fun onShareRequest(item: ActionCommentResp, position: Int) {
        handlePostCommentShare(item)
    }

    /**
     * Assumes every adapter item is an ActionCommentResp. While needsUpdate is set, the next tap
     * on the content area only clears the flag, so a detail page opens from the tap after that.
     */
    private fun onCommentChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ActionCommentResp
        when (view.id) {
            R.id.reply_button -> handleReply(item)
            R.id.comment_container, R.id.comment_content, R.id.comment_source -> {
                if (cruAdapter.needsUpdate) {
                    cruAdapter.needsUpdate = false
                } else {
                    openCommentDetail(item)
                }
            }
        }
    }

    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ActionCommentResp
        openCommentDetail(item)
    }

    /**
     * Returns early if commentId or activity is null, and runs only after the user-status
     * permission check. The operation is the opposite of the current state: a liked comment sends
     * UNLIKE.
     */
    fun handleLike(item: ActionCommentResp, position: Int) {
        val commentId = item.commentId ?: return
        val activity = this.activity ?: return
        activity.withUserStatusPermission(PermissionLevel.STANDARD
        ) {
            lifecycleScope.launch {
                // add returns false if a request for this comment is still pending, so repeated
                // taps send only one request.
                if (!likeInFlight.add(commentId)) return@launch
                val currentlyLiked = item.getLikeState()
                val operationType = if (currentlyLiked) {
                    CommentOperationType.UNLIKE.code
                } else {
                    CommentOperationType.LIKE.code
                }
                val params = CoreCommonOperateReqParams(commentId, item.itemId, operationType)
                val success = try {
                    viewModel.commentOperate(params)
                } finally {
                    // Runs even if the request throws or the coroutine is cancelled, so the
                    // comment can be liked again later.
                    likeInFlight.remove(commentId)
                }
                // A false or null result leaves the row unchanged.
                if (success == true) {
                    updateLikeState(position, commentId, !currentlyLiked)
                }
            }
        }
    }

    /**
     * All of itemId, itemType and commentId must be present, otherwise nothing opens; only those
     * fields are passed to the detail screen.
     */
    fun openCommentDetail(item: ActionCommentResp) {
        val itemId = item.itemId ?: return
        val itemType = item.itemType ?: return
        val commentId = item.commentId ?: return
        val activity = this.activity ?: return
        val postItem = CorePostItemResponse(itemId = itemId, itemType = itemType)
        CorePostActivityUtil.openPostItemDetails(activity, postItem, commentId)
    }

    /**
     * The loading indicator covers both the QR generation and the post fetch. The QR payload
     * carries the post's itemId, not the commentId.
     */
    fun handlePostCommentShare(item: ActionCommentResp) {
        val activity = this.activity ?: return
        val itemId = item.itemId ?: return
        activity.withUserStatusPermission(PermissionLevel.STANDARD
        ) {
            showLoading(activity)
            val commentQrStr = ShareViewModel().genQrCode("APP_COMMENT", hashMapOf("id" to itemId))
            val postItem = CorePostViewModel().fetchPost(itemId)
            hideLoading(activity)
            // Nothing is shared if the post could not be fetched.
            postItem?.let {
                PostShareUtil.shareComment(activity, item, it, commentQrStr)
            }
        }
    }

    /**
     * publicFlag "0" is treated as private and is switched to public; any other value, including
     * null, is switched to private. Example: "0" sends SET_PUBLIC, and on success the row's flag
     * becomes "1".
     */
    fun handlePublishState(item: ActionCommentResp, position: Int) {
        val commentId = item.commentId ?: return
        val itemId = item.itemId ?: return
        val operationType = if (item.publicFlag == "0") {
            CommentOperationType.SET_PUBLIC
        } else {
            CommentOperationType.SET_PRIVATE
        }
        val activity = this.activity ?: return
        activity.withUserStatusPermission(PermissionLevel.STANDARD
        ) {
            lifecycleScope.launch {
                val operationParams = CoreCommonOperateReqParams(commentId, itemId, operationType.code)
                val result = viewModel.commentOperate(operationParams)
                if (result == true) {
                    updatePublicState(position, commentId, operationType == CommentOperationType.SET_PUBLIC)
                }
            }
        }
    }

    /**
     * Reuses the saved draft for this comment if there is one, so earlier unsent text comes back;
     * itemId and parentId are always set again.
     */
    fun handleReply(item: ActionCommentResp) {
        try {
            val activity = this.activity ?: return
            currentCommentId = item.commentId
            publishParams = pendingParams[currentCommentId] ?: CorePublishCommentReqParams()
            publishParams?.itemId = item.itemId
            publishParams?.parentId = currentCommentId
            commonViewModel.setTotalCommentCount(0)
            showPublishDialog(activity, currentCommentId)
        } catch (e: Exception) {
        }
    }

    /**
     * Returns if a dialog is already showing, so a second tap cannot stack dialogs; otherwise a
     * new dialog is built around publishParams.
     */
    fun showPublishDialog(activity: FragmentActivity, key: String? = null) {
        if (dialog?.isShowing == true) return
        dialog = CorePublishCommonDialog(activity, resultHelper, publishParams, userViewModel, commonViewModel)
        dialog?.callback = (object : CorePublishCommonDialog.PublishCallback {
            override fun onSubmit(cruCorePublishParams: CorePublishCommentReqParams) {
                // The request is sent from a copy whose commonContentJsonStr is set to null.
                val params = cruCorePublishParams.copy().apply { commonContentJsonStr = null }
                activity.lifecycleScope.launch {
                    showLoading(activity)
                    val result = commonViewModel.publishCommentData(activity, params)
                    hideLoading(activity)
                    // Only a non-null result closes the dialog and discards the draft. On a null
                    // result the dialog stays open with its content.
                    result?.let {
                        dialog?.clearAndDismiss()
                        pendingParams.remove(currentCommentId)
                        LogUtils.logString("评论已发布")
                    }
                }
            }

            // Saves the draft under the key it was opened with (the replied-to commentId from
            // handleReply). A null or empty key stores it under commentKey instead, and null
            // params store nothing.
            override fun onDismiss(params: CorePublishCommentReqParams?) {
                val finalKey = if (key.isNullOrEmpty()) commentKey else key
                params?.let { pendingParams[finalKey] = it }
            }
        })
        dialog?.show()
    }

    fun updateLikeState(position: Int, commentId: String, liked: Boolean) {
        applyLikeToComment(position, commentId, liked)
    }

    fun updatePublicState(position: Int, commentId: String, isPublic: Boolean) {
        applyPublicFlagToComment(position, commentId, isPublic)
    }

    /**
     * Tries the given position first and falls back to finding the comment by id. If the comment
     * is no longer in the list, nothing changes.
     */
    fun applyLikeToComment(position: Int, commentId: String, liked: Boolean) {
        val target = cruAdapter.data.getOrNull(position)
        if (target != null && target.commentId == commentId) {
            applyLikeCount(target, position, liked)
            return
        }
        // The list may have shifted; fall back to searching by comment id
        val index = cruAdapter.data.indexOfFirst { it.commentId == commentId }
        if (index >= 0) {
            applyLikeCount(cruAdapter.data[index], index, liked)
        }
    }

    /**
     * Stores "1" for public and "0" for private, the same encoding handlePublishState reads.
     */
    fun applyPublicFlagToComment(position: Int, commentId: String, isPublic: Boolean) {
        val flag = if (isPublic) "1" else "0"
        val target = cruAdapter.data.getOrNull(position)
        if (target != null && target.commentId == commentId) {
            target.publicFlag = flag
            cruAdapter.notifyItemChanged(position)
            return
        }
        val index = cruAdapter.data.indexOfFirst { it.commentId == commentId }
        if (index >= 0) {
            cruAdapter.data[index].publicFlag = flag
            cruAdapter.notifyItemChanged(index)
        }
    }

    /**
     * A null count counts as "0". Example: "5" with liked=true becomes "6"; "0" with liked=false
     * stays "0" because of the floor.
     */
    private fun applyLikeCount(resp: ActionCommentResp, position: Int, liked: Boolean) {
        val countText = resp.likeCount ?: "0"
        val current = countText.toInt()
        val newCount = if (liked) {
            current + 1
        } else {
            (current - 1).coerceAtLeast(0)
        }
        resp.isLiked = liked
        resp.likeCount = newCount.toString()
        cruAdapter.notifyItemChanged(position)
    }

    /**
     * Scoped to the activity, so it returns the same instance as other users of that activity's
     * ViewModelProvider.
     */
    private fun createCommonViewModel(): CoreCommonViewModel {
        return ViewModelProvider(requireActivity()).get(CoreCommonViewModel::class.java)
    }

    private fun createUserViewModel(): CoreUserViewModel {
        return ViewModelProvider(requireActivity()).get(CoreUserViewModel::class.java)
    }

    /**
     * Throws IllegalArgumentException when no activity was supplied; the two view model getters
     * reach this on first access.
     */
    private fun requireActivity(): FragmentActivity {
        return activity ?: throw IllegalArgumentException("UserPublishCommentActionProxy requires a FragmentActivity")
    }
}
