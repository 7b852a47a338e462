/*
 * Renders a chat message whose cell is a user card. It loads the avatar and fills the name, post
 * count and fan count, and makes both the card body and the badge open that user's profile. It
 * overrides createBinding, getMessageContainer and bindContent of BaseChatContentViewHolder and
 * passes the four optional callbacks straight up to it. navigateToUserProfile chooses between the
 * user service and a fixed route, and falls back to the route when the first attempt throws.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import com.talvirel.module_im.message.LAChatUserCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.databinding.ItemChatUserCardBinding
import app.image.ImageLoader2
import app.resources2.ResourceIds
import app.router.RouteNavigator

/**
 * 用户名片样式ViewHolder
 */
class ChatUserCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((userId: String, userName: String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatUserCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        /**
         * Factory that matches the constructor one to one; every callback defaults to null, so
         * callers pass only the ones they handle.
         */
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((userId: String, userName: String) -> Unit)? = null
        ): ChatUserCardViewHolder {
            return ChatUserCardViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick)
        }
    }

    /**
     * contentLayout is reported as the message container and also carries the profile click
     * listener set in bindContent.
     */
    override fun getMessageContainer(): View =
        viewBinding.contentLayout

    /**
     * Inflates with attachToRoot false, so the parent is not given the item view here.
     */
    override fun createBinding(parent: ViewGroup): ItemChatUserCardBinding {
        return ItemChatUserCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindContent(message: ChatMessage) {
        // A null cell or a cell of another type returns before any view is touched, so the views
        // keep whatever an earlier bind set.
        val cell = message.cell?.takeIf { it is LAChatUserCardCell } as? LAChatUserCardCell
            ?: return

        // 使用LoadImg扩展函数加载图片
        val context = viewBinding.root.context
        // The default avatar drawable is the placeholder while cell.userAvatar loads.
        ImageLoader2.loadAvatar(context, viewBinding.avatarImage, cell.userAvatar, placeholder = ResourceIds.DrawableIds.default_avatar)

        // 设置用户名
        viewBinding.statusText.text = cell.userName ?: ""

        // 设置帖子数和粉丝数
        viewBinding.infoText.text = "帖子 ${cell.postNumber}"
        viewBinding.nameText.text = "粉丝 ${cell.fansNumber}"

        // 点击名片跳转到对应的用户主页
        viewBinding.contentLayout.setOnClickListener {
            // The listener captures the cell from this bind; the next bind sets a new listener
            // that replaces this one.
            navigateToUserProfile(cell.userId)
        }

        // 点击按钮也跳转到用户主页
        viewBinding.badgeText.setOnClickListener {
            navigateToUserProfile(cell.userId)
        }
    }

    /**
     * 跳转到用户主页
     */
    fun navigateToUserProfile(userId: String?) {
        // A null or empty id only logs a warning and no navigation is attempted.
        if (userId.isNullOrEmpty()) {
            android.util.Log.w("ChatUserCardViewHolder", "UserId is null or empty, cannot navigate to user profile")
            return
        }

        android.util.Log.d("ChatUserCardViewHolder", "跳转到用户主页: $userId")
        
        try {
            // 使用UserService的openUserPage方法，传入userId
            // 需要确保context是FragmentActivity
            val context = viewBinding.root.context
            // openUserPage is only called with a FragmentActivity context; any other context,
            // including a wrapper around an activity, goes straight to the route instead.
            if (context is androidx.fragment.app.FragmentActivity) {
                UserService.openUserPage(context, userId)
            } else {
                android.util.Log.e("ChatUserCardViewHolder", "Context is not FragmentActivity, cannot start user profile activity")
                // 尝试使用路由跳转
                RouteNavigator.navigate("/user/UserMainFragment")
            }
        } catch (e: Exception) {
            // An exception from either branch ends up here and leads to another attempt at the
            // fixed /user/UserMainFragment route, which carries no userId.
            android.util.Log.e("ChatUserCardViewHolder", "跳转到用户主页失败", e)
            // 如果直接跳转失败，尝试使用路由
            try {
                RouteNavigator.navigate("/user/UserMainFragment")
            } catch (ex: Exception) {
                // A second failure is only logged, so this method never passes an exception back
                // to the click listener.
                android.util.Log.e("ChatUserCardViewHolder", "回退跳转也失败", ex)
            }
        }
    }
}
