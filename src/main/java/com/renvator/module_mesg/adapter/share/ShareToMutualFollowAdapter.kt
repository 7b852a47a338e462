/*
 * Lists users with load-more support and shows a check mark on users found in userIdMap. Assigning
 * userIdMap refreshes every row, so each visible holder recomputes its check mark from the new map
 * during convert. Clicks reach the adapter's onUserClick through a copy held by each holder.
 */
package com.renvator.module_mesg.adapter.share

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.image.ImageLoader2
import app.resources2.ResourceIds
import app.util.MapUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.widget.RadiusImageView

/**
 * 分享到共同关注列表适配器
 * 支持选中状态显示
 */
class ShareToMutualFollowAdapter :
    BaseQuickAdapter<OtherUserInfoResponse, ShareToMutualFollowAdapter.MutualFollowViewHolder>(
        ResourceIds.LayoutIds.item_share_mutual_follow
    ), LoadMoreModule {

    /**
     * Only assignment triggers the refresh; changes made to a mutable map behind this reference
     * are not shown until the rows rebind.
     */
    var userIdMap: Map<String, String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onUserClick: ((OtherUserInfoResponse) -> Unit)? = null

    override fun convert(holder: MutualFollowViewHolder, item: OtherUserInfoResponse) {
        holder.bind(item, userIdMap)
        // Copied after bind; the listener reads the holder field when the row is tapped, so it
        // still applies.
        holder.onUserClick = onUserClick
    }

    class MutualFollowViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val userAvatar = itemView.findViewById<RadiusImageView>(ResourceIds.ViewIds.iv_user_avatar)
        private val userName = itemView.findViewById<TextView>(ResourceIds.ViewIds.tv_user_name)
        private val checkIcon = itemView.findViewById<ImageView>(ResourceIds.ViewIds.iv_selected)

        var onUserClick: ((OtherUserInfoResponse) -> Unit)? = null

        fun bind(mutualFollow: OtherUserInfoResponse, userIdMap: Map<String, String>?) {
            ImageLoader2.loadHead(userAvatar.context, userAvatar, mutualFollow.avatar) {
                enableAnimation = false
            }

            userName.text = mutualFollow.userName

            // 显示或隐藏选中图标
            bindCheckIcon(mutualFollow, userIdMap)

            itemView.setOnClickListener {
                onUserClick?.invoke(mutualFollow)
            }
        }

        private fun bindCheckIcon(userProfile: OtherUserInfoResponse, userIdMap: Map<String, String>?) {
            // A null map gives false, and a null userId is looked up as an empty string.
            val isChecked = userIdMap?.let { MapUtils.containsId(it, userProfile.userId.orEmpty()) } ?: false
            // Uses GONE rather than INVISIBLE, so an unchecked row reserves no space for the icon.
            checkIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }
}
