/*
 * Shows the post module's popups and confirm dialogs from one stateless object, with every call
 * building and showing a fresh popup. Custom pop views go through XPopup.Builder, where the
 * dismiss and destroy flags are set before asCustom and show. Text dialogs go through
 * BasePopUtils.showCommonConfirm, whose trailing lambda gets the button result. That result
 * becomes a Boolean through `it == true`, so a null result counts as false. Some callers forward
 * both outcomes, while others route through confirmAction so the listener hears only a
 * confirmation.
 */
package com.talvirel.module_core.post.utils

import android.content.Context
import android.view.Gravity
import androidx.activity.ComponentActivity
import app.model.Playback
import app.model.ShareChannel
import app.model.ShareDataItem
import app.comment.CoreCommonActionItem
import app.util.DensityUtils
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.widget.CorePostCommentSharePop
import com.talvirel.module_core.post.widget.pop.CoreCommonOperateActionPop
import com.talvirel.module_core.post.widget.pop.CorePostActionPop
import com.talvirel.module_core.post.widget.pop.DelCommentPop
import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.talvirel.module_core.vote.widget.pop.VoteCancelPop
import com.talvirel.module_core.vote.widget.pop.VoteSuccessPop
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.BasePopUtils
import com.renvator.library_basics.ext.getColor
import action.PostAction
import listener.PostActionCallback
import res.R
import com.lxj.xpopup.XPopup

object CorePostPopUtil {
    /**
     * Both operates and listener may be omitted, so the pop receives null for each and must handle
     * a missing action list or callback itself.
     */
    fun showPostActionPop(
        context: Context,
        operates: List<PostAction>? = null,
        listener: PostActionCallback? = null
    ) {
        // This chain omits isDestroyOnDismiss, which the other pop builders in this object call with true.
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                CorePostActionPop(context, operates, listener)
            )
            .show()
    }

    /**
     * Back presses and outside taps cannot close this pop, so it closes only through its own
     * views, and the chosen CoreCommonActionItem is passed to listener.
     */
    fun showCommonOperateActionPop(
        context: Context,
        actionLists: List<CoreCommonActionItem>,
        listener: (CoreCommonActionItem) -> Unit
    ) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                CoreCommonOperateActionPop(context, actionLists, listener)
            )
            .show()
    }

    /**
     * The pop holds listener and decides itself when to call it; closing by back press or an
     * outside tap is turned off.
     */
    fun showVoteCancelPop(
        context: Context,
        listener: () -> Unit
    ) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                VoteCancelPop(context, listener)
            )
            .show()
    }

    fun showDeleteVoteDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        // The stroke width is converted through the application context rather than the passed
        // context, so it comes out in pixels even before context is laid out.
        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = "确定删除投票吗?",
            cancelTxt = "取消",
            confirmTxt = "确定",
            cancelBtnStrokeWidth = DensityUtils.dpToPx(AppContextHolder.getApplication(), 1f),
            confirmBtnStrokeColor = getColor(R.color.confirm_border),
            widthRate = 0.8f,
            isShowContentView = false
        ) { confirmAction(listener, it == true)  }
    }

    /**
     * voteInfo is passed through as nullable; the listener receives the pop itself, so the caller
     * can close or update it along with the Boolean and String results.
     */
    fun showVoteSuccessPop(
        context: Context,
        voteInfo: ItemVoteInfoResponse?,
        listener: (VoteSuccessPop, Boolean, String) -> Unit
    ) {
        // The two dismiss options receive true here, while every other pop built in this object passes false to
        // both.
        XPopup.Builder(context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                VoteSuccessPop(context, voteInfo, listener)
            )
            .show()
    }

    fun showDeleteDraftDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        val message = "确定删除该草稿吗？"
        val leftButtonText = "取消"
        val rightButtonText = "确认"

        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = message,
            cancelTxt = leftButtonText,
            confirmTxt = rightButtonText,
            dismissByTouchOutside = true,
            widthRate = 0.8f,
            isShowContentView = false
        ) {
            // Only a confirmation reaches the listener. Cancelling is filtered out by
            // confirmAction.
            confirmAction(listener, it == true)
        }
    }

    /**
     * Unlike the delete dialogs, this one reports both outcomes: the listener gets true for the
     * confirm button and false otherwise.
     */
    fun showSaveDraftDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {

        val message = "确定保存笔记至草稿吗？"
        val leftButtonText = "取消"
        val rightButtonText = "保存"

        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = message,
            cancelTxt = leftButtonText,
            confirmTxt = rightButtonText,
            dismissByTouchOutside = true,
            widthRate = 0.8f,
            isShowContentView = false
        ) {
            // A null result also maps to false here, because of the `== true` comparison.
            listener.invoke(it == true)
        }
    }

    /**
     * This is a single-button notice: the cancel button is hidden and outside taps do not close
     * it. In practice, the listener mostly sees true from the confirm button.
     */
    fun showScheduleExpiredDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        val message = "原定时设置已失效"
        val normalContent = "如还需定时发送，请重新设置"
        val rightButtonText = "确认"

        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = message,
            message = normalContent,
            confirmTxt = rightButtonText,
            dismissByTouchOutside = false,
            widthRate = 0.8f,
            isShowCancelBtn = false
        ) {
            listener.invoke(it == true)
        }

    }

    /**
     * The pop itself decides when to call listener with its Boolean, since this builder sets no
     * result handling of its own.
     */
    fun showDeleteCommentPop(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        XPopup.Builder(context)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                DelCommentPop(context, listener)
            )
            .show()
    }

    fun showExitPublishDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        val title = "确定要现在退出吗？"
        val content = "都已经编辑好了，确定要退出发布吗？"
        val leftButtonText = "退出"
        val rightButtonText = "留下"
        // The left text fills the cancel slot and the right text the confirm slot. So listener
        // gets true only when the right-hand button is pressed, and false for the left one or an
        // outside tap.
        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = title,
            message = content,
            cancelTxt = leftButtonText,
            confirmTxt = rightButtonText,
            dismissByTouchOutside = true,
            confirmBtnStrokeColor = getColor(R.color.stay_border),
            widthRate = 0.8f,
            contentTxtGravity = Gravity.CENTER
        ) { listener.invoke(it == true) }
    }

    fun showContinuePublishDialog(
        context: Context,
        listener: (Boolean) -> Unit
    ) {
        val content = "当前还愿帖不符合发布要求，是否继续发布？"
        val normalContent = "还愿帖需包含指定话题，并设置为全部人可见，且不可匿名发布。"

        // Width, outside-tap and content-view options are left at the showCommonConfirm defaults
        // here. Only titles, message and the two button texts are set.
        BasePopUtils.showCommonConfirm(
            context = context,
            titleTxt = content,
            message = normalContent,
            cancelTxt = "继续发布",
            confirmTxt = "前往修改"
        ) {
            listener.invoke(it == true)
        }
    }

    /**
     * 展示评论/分享弹窗
     * @param onCloseListener 关闭回调
     * @param shareListener 分享项点击回调
     */
    fun showCommentSharePop(
        activity: ComponentActivity,
        commonResponse: CoreCommonResponse?,
        response: CorePostItemResponse? = null,
        emptyText: String? = null,
        content: ShareContent,
        thirdData : List<Playback>? = ShareChannel.defaultChannels().map { ShareDataItem(it) },
        panelData : List<Playback>? = listOf(ShareDataItem(ShareChannel.copy_link)),
        onCloseListener: (() -> Unit)? = null,
        shareListener: ((Playback?, CorePostCommentSharePop) -> Unit)? = null
    ) {
        // Both responses are required. A null in either throws NullPointerException before any pop
        // is built. These statements also smart-cast both values to non-null for the constructor
        // below. Calling with the default response of null therefore always throws.
        commonResponse!!
        response!!
        // emptyText is passed as commentQRStr. With the defaults, platformList holds one
        // ShareDataItem per ShareChannel.defaultChannels() entry, and operationList holds the
        // single copy_link item.
        val pop = CorePostCommentSharePop(
            context = activity,
            commentData = commonResponse,
            postItemData = response,
            content = content,
            commentQRStr = emptyText,
            platformList = thirdData,
            operationList = panelData,
            listener = shareListener,
            onDismissListener = onCloseListener
        )

        // The pop is built with activity as its context, and the same activity is passed to the
        // builder, so both share one lifecycle owner.
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(pop)
            .show()
    }

    // 仅在确认时回调
    private fun confirmAction(callback: (Boolean) -> Unit, confirmed: Boolean) {
        // For example, confirmAction(listener, false) returns without calling anything, while
        // confirmAction(listener, true) calls listener(true). A caller routed here therefore never
        // receives false.
        if (confirmed) {
            callback.invoke(confirmed)
        }
    }
}
