/*
 * Shows a group invitation card inside the shared chat-content frame. The base class takes the
 * callbacks, gets the layout from createBinding and fills it through bindContent. bindContent
 * shows the group's name, member count and avatar from the invite cell and sets the button to call
 * joinGroup. joinGroup needs the view's context to be a ComponentActivity so it can use its
 * lifecycleScope. It checks the FULL user status permission and then opens the group detail popup
 * for that group and the message's sender.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.chat.model.ChatMessage
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_mesg.databinding.ItemChatGoupInviteBinding
import com.renvator.module_mesg.util.GroupChatHelper
import app.image.ImageLoader2

class ChatGroupInviteViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((referenceMessage: ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((message: ChatMessage) -> Unit)? = null,
    onItemClick: ((message: ChatMessage) -> Unit)? = null,
    onUserLongClick: ((id: String, text: String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatGoupInviteBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((referenceMessage: ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((message: ChatMessage) -> Unit)? = null,
            onItemClick: ((message: ChatMessage) -> Unit)? = null,
            onUserLongClick: ((id: String, text: String) -> Unit)? = null
        ): ChatGroupInviteViewHolder {
            return ChatGroupInviteViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick)
        }
    }

    /**
     * Called by the base class to provide the layout. The view is inflated without being attached
     * to the parent.
     */
    override fun createBinding(parent: ViewGroup): ItemChatGoupInviteBinding {
        return ItemChatGoupInviteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindContent(message: ChatMessage) {
        // A cell that is not an invite returns here, before any view is filled.
        val cell = message.cell as? LAChatInviteMessageCell ?: return

        viewBinding.inviteTitle.text = cell.groupName
        // A null member count is shown as 0.
        viewBinding.inviteStatus.text = "${cell.memberCount ?: 0}"

        viewBinding.root.context?.let { context ->
            viewBinding.inviteImage?.let { imageView ->
                ImageLoader2.loadImage(context, imageView, cell.groupAvatar)
            }
        }

        // The listener is set again on every bind, so a reused row uses the current message's
        // group id and sender id.
        viewBinding.inviteButton.setOnClickListener {
            joinGroup(cell.groupId, message.senderId)
        }
    }


    // 加入群组的方法
    private fun joinGroup(groupId: String, senderId: String) {
        val context = viewBinding.root.context
        val activity = context as? ComponentActivity
        // Because lifecycleScope is passed, work started by the popup is tied to this activity's
        // lifecycle.
        val scope = activity?.lifecycleScope
        if (activity != null && scope != null) {
            // The popup is only opened through the withUserStatusPermission block. What the user
            // sees if the check fails depends on that helper.
            activity.withUserStatusPermission(PermissionLevel.FULL) {
                GroupChatHelper.showGroupChatDetailPopup(
                    context,
                    groupId,
                    senderId,
                    scope
                )
            }
        } else {
            // This branch only writes a log entry, so the user sees no response to the tap.
            Log.e("ChatGroupInviteViewHolder", "无法获取lifecycleScope，context不是ComponentActivity")
        }
    }
}
