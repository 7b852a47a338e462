/*
 * Builds share payloads for posts and comments and opens the matching share sheet. For a post,
 * shareItem gates on PhoneBindingRouter.runIfAvailable, then showShareDialog disables the trigger
 * view, gets the payload from buildShareContent and hands it to BasePopUtils.showShare, which
 * re-enables the view on dismiss. For a comment, shareComment maps the ActionCommentResp to a
 * CoreCommonResponse with toCommonResponse. It then calls showCommentShare, which builds the
 * payload inside a withUserStatusPermission block and passes it to
 * CorePostPopUtil.showCommentSharePop. The post payload logic appears twice, in buildShareContent
 * and in showCommentShare, so both copies must be changed together.
 */
package com.talvirel.module_core.post.utils

import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.model.ShareChannel
import app.model.ShareContentType
import app.model.ShareDataItem
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.util.BasePopUtils
import org.json.JSONObject

object PostShareUtil {
    fun showShareDialog(view: View?, activity: FragmentActivity, response: CorePostItemResponse) {
        // Disabled while the sheet is up so repeated taps can't open another; onDismiss turns it
        // back on through enableView.
        view?.isEnabled = false
        // Every default channel becomes a ShareDataItem for the channel row, and copy_link is the
        // only entry in the operations row.
        BasePopUtils.showShare(
            activity = activity,
            content = buildShareContent(response),
            channels = ShareChannel.defaultChannels().map { ShareDataItem(operationItem = it) },
            operations = listOf(
                ShareDataItem(operationItem = ShareChannel.copy_link),
            ),
            onDismiss = {
                enableView(view)
            }
        )
    }

    /**
     * Public and null-tolerant, so callers that disabled a trigger view can turn it back on
     * without checking it first.
     */
    fun enableView(view: View?) { view?.isEnabled = true }

    /**
     * Maps a comment action response into the CoreCommonResponse shape that the comment share
     * popup takes.
     */
    private fun toCommonResponse(resp: ActionCommentResp): CoreCommonResponse {
        // Used only as fallbacks, when the nested anonymity name or avatar is null or blank.
        val actionDisplayName =
            resp.getDisplayCommentUserName()
        val actionDisplayAvatar = resp.getDisplayCommentUserAvatar()
        // Each sender field comes from the nested commentUserInfo first and falls back to the flat
        // field on resp when the nested object or its field is null.
        val userInfo = resp.commentUserInfo

        // replyCount arrives as a string and is parsed here, so "12" gives 12 while null or a
        // non-numeric value such as "abc" gives 0.
        val common = CoreCommonResponse(
            id = resp.commentId,
            isLike = resp.isLiked,
            isCollected = resp.isCollected,
            rootId = resp.rootId,
            parentId = resp.parentId,
            likeCount = resp.likeCount,
            replyCount = resp.replyCount?.toIntOrNull() ?: 0,
            anonymous = resp.anonymous,
            image = resp.image,
            content = resp.content,
            address = resp.address,
            publishTime = resp.publishTime,
            textParseResult = resp.textParseResult,
            sendUserInfo = OtherUserInfoResponse(
                userId = userInfo?.userId ?: resp.userId,
                userName = userInfo?.userName ?: resp.userName,
                avatar = userInfo?.avatar ?: resp.avatar,
                anonymityAvatar = userInfo?.anonymityAvatar?.takeIf { it.isNotBlank() }
                    ?: actionDisplayAvatar,
                anonymityName = userInfo?.anonymityName?.takeIf { it.isNotBlank() }
                    ?: actionDisplayName,
            ).also { otherUserInfoResponse ->
                otherUserInfoResponse.userBadgeImage = userInfo?.userBadgeImage
            },
            replyUserInfo = if (resp.isReplyComment() &&
                !resp.parentUserName.isNullOrBlank()
            ) {
                // A reply target is built only for reply comments that have a non-blank parent
                // name. That name fills both userName and anonymityName because no other parent
                // data is available here.
                OtherUserInfoResponse(
                    userName = resp.parentUserName,
                    anonymityName = resp.parentUserName,
                )
            } else {
                // Top-level comments, or replies without a parent name, carry no reply user.
                null
            },
        )
        return common
    }

    private fun buildShareContent(response: CorePostItemResponse): ShareContent {
        // Produces a small JSON string holding only itemType, which goes into ext as the second
        // entry.
        val embedExtra =
            JSONObject().put(
                "itemType",
                response.itemType
            ).toString()
        // Thumbnail priority is the video cover, then the first image's thumbnail, then the
        // poster's avatar. getOrNull(0) yields null for an empty image list rather than throwing.
        val imageUrl = response.videoInfoData?.cover
            ?: response.imageInfoData?.getOrNull(0)?.thumbnailUrlData
        // Anonymity posts show the anonymity avatar instead of the real one, so the poster's real
        // face is not exposed in the share card.
        val avatar = response.userInfo?.let {
            if (response.isAnonymityPost()) it.anonymityAvatar else it.avatar
        }
        // A null title or item id becomes "". The first ext entry is "1" only when anonymityFlag
        // equals "1", so a flag of "0" or null gives ["", json].
        return ShareContent.create(
            title = response.title ?: "",
            type = ShareContentType.Post,
            id = response.itemId.orEmpty(),
            thumb = imageUrl ?: avatar,
            description = response.content,
            creator = response.userInfo,
            ext = listOf(if (response.anonymityFlag == "1") response.anonymityFlag.orEmpty() else "", embedExtra)

        )
    }

    /**
     * 分享评论：
     * - 先统一走“权限校验”
     * - 再组装分享渠道与 payload，交给 CorePostPopUtil 展示
     */
    fun shareComment(
        cruActivity: ComponentActivity,
        commentData: ActionCommentResp,
        postItemDTO: CorePostItemResponse,
        commentQRStr: String? = null,
        view: View? = null,
    ) {
        // The conversion runs before any permission check, so it happens even when the permission
        // block that follows does nothing.
        val commentResp =toCommonResponse(commentData)
        showCommentShare(cruActivity, commentResp,postItemDTO, commentQRStr, view)
    }

    fun showCommentShare(
        cruActivity: ComponentActivity,
        commentData: CoreCommonResponse,
        postItemDTO: CorePostItemResponse,
        commentQRStr: String? = null,
        targetView: View? = null,
    ) {
        // Everything below is the block given to withUserStatusPermission at the STANDARD level,
        // so whether and when the sheet appears is decided there.
        cruActivity.withUserStatusPermission(PermissionLevel.STANDARD) {
            val post = postItemDTO ?: return@withUserStatusPermission
            val shareDataArray: MutableList<ShareDataItem> = ArrayList()
            val disabledShareDataArray: MutableList<ShareDataItem> = ArrayList()
            // 默认的几个
            ShareChannel.defaultChannels().forEach { shareDataArray.add(ShareDataItem(operationItem = it)) }
            // post_comment_save is the only entry in this list, and it is passed to the popup as
            // panelData.
            disabledShareDataArray.add(
                ShareDataItem(
                    operationItem = ShareChannel.post_comment_save
                )
            )
            val embedExtra = JSONObject().put("itemType", post.itemType).toString()
            val imageUrl = (post.videoInfoData?.cover)
                ?: post.imageInfoData?.getOrNull(0)?.thumbnailUrlData
            val avatar = post.userInfo?.let {
                if (post.isAnonymityPost()) it.anonymityAvatar else it.avatar
            }
            // Mirrors buildShareContent but with type Comment. The title, id, thumbnail and
            // description all still come from the post, not from the comment.
            val shareContent= ShareContent.create(
                title = post.title ?: "",
                type = ShareContentType.Comment,
                id = post.itemId.orEmpty(),
                thumb = imageUrl ?: avatar,
                description = post.content,
                ext = listOf(if (post.anonymityFlag == "1") post.anonymityFlag.orEmpty() else "", embedExtra),
                creator = post.userInfo,
            )
            // The comment itself reaches the popup as commentResp, and commentQRStr is passed as
            // emptyText. onCloseListener re-enables targetView, but this method never disables
            // that view itself.
            CorePostPopUtil.showCommentSharePop(
                activity = cruActivity,
                commonResponse = commentData,
                response = postItemDTO,
                emptyText = commentQRStr,
                content = shareContent,
                thirdData = shareDataArray,
                panelData = disabledShareDataArray,
                onCloseListener = { targetView?.isEnabled = true },
                shareListener = { _, _ ->
                }
            )
        }
    }

    /**
     * A null response is ignored, and the sheet opens only through PhoneBindingRouter.runIfAvailable.
     */
    fun shareItem(activity: FragmentActivity, response: CorePostItemResponse?, v: View? = null) {
        if (response == null) return
        // The response has already been null-checked, so the lambda can pass it on as non-null.
        PhoneBindingRouter.runIfAvailable(activity) {
            showShareDialog(v, activity, response)
        }
    }
}
