package com.talvirel.module_core.post.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import action.ActionType
import app.event.UserFollowEvent
import app.image.ImageLoader2
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import follow.FollowStatus
import theme.ResourceIds

/**
 * Who liked or collected a post (the author's "赞和收藏" tab): one row per user and action, with a
 * follow button. The row a like/collect message points at is highlighted until clearHighlight.
 */
class CorePostItemRecordListAdapter :
    BaseQuickAdapter<CorePostItemResponse, BaseViewHolder>(R.layout.core_item_post_record), LoadMoreModule {

    private var highlightUserId: String? = null

    override fun convert(holder: BaseViewHolder, item: CorePostItemResponse) {
        ImageLoader2.loadHead(context, holder.getView<ImageView>(R.id.iv_avatar), item.userInfo?.avatar)
        holder.setText(R.id.tv_user_name, item.userInfo?.userName)
        holder.setText(R.Id.tv_publish_info, if (item.type == ActionType.collect.value) "收藏了你的笔记" else "赞了你的笔记")
        val self = UserManager.isCurrentUser(item.userInfo?.userId)
        holder.setGone(R.id.bt_follow, self)
        holder.setText(R.id.bt_follow, FollowStatus.displayText(item.actionStatus?.followStatus))
        val highlighted = highlightUserId != null && item.userInfo?.userId == highlightUserId
        holder.itemView.setBackgroundResource(if (highlighted) ResourceIds.Color2.comment_highlight_bg else ResourceIds.Color2.comment_default_bg)
    }

    /** A message about a like or collect names the user who did it ([pageKey]); [pageSource] is its message type. */
    fun setHighlight(pageKey: String?, pageSource: String?) {
        highlightUserId = pageKey
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearHighlight() {
        highlightUserId = null
        notifyDataSetChanged()
    }

    fun onUserFollowChanged(event: UserFollowEvent) {
        data.forEachIndexed { index, item ->
            if (item.userInfo?.userId == event.cruUserId) {
                item.actionStatus?.followStatus = event.followStatus
                notifyItemChanged(index + headerLayoutCount)
            }
        }
    }
}
