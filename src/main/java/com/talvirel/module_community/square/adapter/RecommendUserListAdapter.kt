/*
 * Binds recommended users to rows showing the nickname, post and fan counts, the avatar and a
 * follow button, and restyles that button when updateFollowStatus changes an item's status. The
 * button is hidden on the current user's own row; on every other row, its colors depend on the
 * follow status.
 */
package com.talvirel.module_community.square.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.manager.UserManager
import follow.FollowStatus
import app.image.ImageLoader2
import app.resources4.R
import app.resources4.R as CommonR

/**
 * 推荐用户列表 Adapter
 */
class RecommendUserListAdapter() : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.layout.item_recommend_user) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OtherUserInfoResponse) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tvUserTag = holder.getView<TextView>(R.id.tv_user_tag)
        val tvPosts = holder.getView<TextView>(R.id.tv_posts_count)
        val tvFans = holder.getView<TextView>(R.id.tv_fans_count)
        val tvFollow = holder.getView<ShapeTextView>(R.id.tv_follow)

        // 隐藏用户标签
        tvUserTag.setGone()
        //用户昵称
        holder.setText(R.id.tv_user_nickname, item.userName)
        // 帖子数
        tvPosts.text = "帖子  " + item.postsCount
        // 粉丝数
        tvFans.text = "粉丝  " + item.fansCount
        // 用户头像
        ImageLoader2.loadAvatar(context, ivAvatar, item.avatar)
        //关注状态
        tvFollow.text = FollowStatus.displayText(item.followStatus)
        //判断是否是自己
        val isMyself = UserManager.isCurrentUser(item.userId)
        //判断是否隐藏
        if (isMyself) {
            // The follow text was set above but is not shown for the current user.
            tvFollow.setGone()
        } else {
            // An empty or null status is compared as "0". notFollow and followBack get the follow
            // colors, and any other value gets the followed colors. The button text above still
            // uses the raw followStatus.
            val followStatus = if (TextUtils.isEmpty(item.followStatus)) "0" else item.followStatus
            when (followStatus) {
                //关注
                FollowStatus.notFollow.value, FollowStatus.followBack.value -> {
                    tvFollow.shapeDrawableBuilder.setSolidColor(context.getColor(CommonR.color.follow_bg))
                    tvFollow.setTextColor(context.getColor(CommonR.color.follow_text))
                }
                else -> {
                    tvFollow.shapeDrawableBuilder.setSolidColor(context.getColor(CommonR.color.followed_bg))
                    tvFollow.setTextColor(context.getColor(CommonR.color.followed_text))
                }
            }

            // Applies the solid color chosen above to the button's background.
            tvFollow.shapeDrawableBuilder.intoBackground()
            tvFollow.setVisible()
        }

    }
    /**
     * Every row with a matching non-empty userId is updated in place and rebound through convert,
     * so duplicates all change. A null or empty userId matches nothing.
     */
    fun updateFollowStatus(userId: String?, followStatus: String?) {
        data.forEachIndexed { index, current ->
            if (current.userId == userId && !TextUtils.isEmpty(userId)) {
                current.followStatus = followStatus
                notifyItemChanged(index)
            }
        }
    }

}
