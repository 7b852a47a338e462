/*
 * Binds user rows with name, post and fan counts, avatar and a follow button. The button's text
 * comes from the follow status. Its colours split the statuses into "can follow" versus "already
 * followed". On the current user's own row the button is hidden. updateFollowStatus edits matching
 * items in place and rebinds only those positions.
 */
package com.talvirel.module_core.user.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.image.ImageLoader2
import app.resources4.R
import follow.FollowStatus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.manager.UserManager
import commonres.ResourceIds

class UserListAdapter : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.Layout2.userItem), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OtherUserInfoResponse) {
        val avatar = holder.getView<ImageView>(R.Id.userAvatar)
        val extraInfo = holder.getView<TextView>(R.Id.extraInfo)
        val postsCount = holder.getView<TextView>(R.Id.postsCount)
        val fansCount = holder.getView<TextView>(R.Id.fansCount)
        val followButton = holder.getView<ShapeTextView>(R.Id.followButton)

        // Hidden on every bind and never shown here.
        extraInfo.setGone()
        holder.setText(R.Id.userName, item.userName)
        postsCount.text = "帖子  " + item.postsCount
        fansCount.text = "粉丝  " + item.fansCount
        ImageLoader2.loadAvatar(
            context,
            avatar,
            item.avatar
        )
        followButton.text = FollowStatus.displayText(item.followStatus)
        // 是当前用户，不显示关注按钮
        if (UserManager.isCurrentUser(item.userId)) {
            followButton.setGone()
            return
        }

        val shapeBuilder = followButton.shapeDrawableBuilder
        // A null or empty status becomes "0" before the comparison. The text above still uses the
        // raw value. A status matching notFollow or followBack gets the action colours. Any other
        // value, including unknown strings, gets the followed colours.
        val currentFollowStatus = if (TextUtils.isEmpty(item.followStatus)) "0" else item.followStatus
        if (FollowStatus.notFollow.value == currentFollowStatus || FollowStatus.followBack.value == currentFollowStatus) {
            shapeBuilder.setSolidColor(context.getColor(ResourceIds.ColorTokens.followActionBackground))
            followButton.setTextColor(context.getColor(ResourceIds.ColorTokens.followActionText))
        } else {
            shapeBuilder.setSolidColor(context.getColor(ResourceIds.ColorTokens.followedBackground))
            followButton.setTextColor(context.getColor(ResourceIds.ColorTokens.followedText))
        }
        // The colour change on the builder only reaches the view once the drawable is applied as
        // the background here.
        shapeBuilder.intoBackground()
        followButton.setVisible()
    }

    /**
     * 更新关注状态
     */
    fun updateFollowStatus(userId: String?, followStatus: String?) {
        // The loop does not stop at the first match, so every item with that id is updated and
        // rebound. A null or empty userId matches nothing.
        data.forEachIndexed { index, user ->
            if (user.userId == userId && !TextUtils.isEmpty(userId)) {
                user.followStatus = followStatus
                notifyItemChanged(index)
            }
        }
    }
}
