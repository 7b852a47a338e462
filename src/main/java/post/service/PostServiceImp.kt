package post.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talvirel.module_core.post.data.response.CorePostItemActionStatusResponse
import com.talvirel.module_core.post.data.response.CorePostItemCountResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.manager.PostActionReporter
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.services.PostNavigator
import com.renvator.module_common.util.LogUtils
import topic.TopicNavigator
import javax.inject.Inject

/**
 * 帖子模块服务实现
 * 用于帖子详情、话题页导航 + 帖子点赞回调接收
 */
class PostServiceImp @Inject constructor() : PostNavigator {

    /**
     * 点赞操作回调 → 上报到 PostActionReporter
     *
     * @param itemId 帖子ID
     * @param isLike true=点赞, false=取消点赞
     * @param count 点赞数量字符串
     */
    override fun flutterNotifyPostLike(itemId: String, isLike: Boolean, count: String?) {
        // Only the like count and like status are filled in; fragmentTag stays null and
        // "post_like_action" names the reported action.
        PostActionReporter.reportPostAction(
            fragmentTag = null,
            actionTag = "post_like_action",
            itemId = itemId,
            countResp = CorePostItemCountResponse().apply {
                if (count != null) likeCount = count
            },
            statusResp = CorePostItemActionStatusResponse().apply {
                likeStatus = isLike
            }
        )
    }

    /**
     * 导航到帖子详情页
     *
     * @param context Context，仅在是 FragmentActivity 时生效
     * @param postId 帖子 ID
     * @param type 帖子类型
     * @param userId 发帖用户 ID
     */
    override fun navigateToPostDetail(
        context: Context,
        postId: String,
        type: String,
        userId: String?,
        remoteAdUrl: String?
    ) {
        // Any other kind of Context only logs the message and returns, so no detail page opens.
        if (context !is FragmentActivity) {
            LogUtils.logString("无法获取Activity上下文")
            return
        }
        // The post is rebuilt from its ids alone; userInfo wraps userId, which may be null.
        CorePostActivityUtil.openPostItemDetails(
            context,
            CorePostItemResponse(
                userInfo = OtherUserInfoResponse(userId),
                itemId = postId,
                itemType = type
            ),
            source = remoteAdUrl
        )
    }

    /**
     * 导航到话题页
     */
    override fun navigateToPostEntry(
        context: Context,
        entryLabelKey: String?,
        entryTagName: String?,
        entryLabelId: String?
    ) {
        // The topic carries only its id and title (the label key).
        TopicNavigator.openTopic(
            context as FragmentActivity,
            TopicInfoResponse(
                id = entryTagName,
                topicTitle = entryLabelKey
            )
        )
    }

    /**
     * 导航到帖子详情页
     */
    override fun navigateToPostDetailWithComment(
        context: Context,
        postId: String,
        type: String,
        userId: String?,
        remoteAdUrl: String?,
        commentId: String?,
        commentContent: String?
    ) {

        // remoteAdUrl, commentId and commentContent are passed on unchanged, and each may be null.
        CorePostActivityUtil.openPostItemDetails(
            context,
            CorePostItemResponse(
                userInfo = OtherUserInfoResponse(userId),
                itemId = postId,
                itemType = type
            ),
            routeCommentId = remoteAdUrl,
            messageType = commentId,
            source = commentContent
        )
    }
}
