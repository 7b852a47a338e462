package action

import com.renvator.bujuan.R

/** An entry of the long-press menu on a post card (CorePostActionPop). */
enum class PostAction(val title: String, val iconRes: Int) {
    BlockPost("不看该内容", R.drawable.ic_post_action_block_post),
    BlockUser("屏蔽该用户", R.drawable.ic_post_action_block_user),
    CancelFollowUser("取消关注", R.drawable.ic_post_action_cancel_follow),
    Report("举报", R.drawable.ic_post_action_report),
}
