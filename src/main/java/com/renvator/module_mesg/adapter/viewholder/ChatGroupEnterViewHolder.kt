/*
 * Renders the notice shown when someone joins a group chat. bindMessage takes the message's
 * invite-enter cell and builds the line with buildEnterMessage. The invitee's name is shown in
 * blue and can be tapped, and tapping it opens that user's page. Opening the page needs the view's
 * context to be a FragmentActivity. A second builder, buildClickableNames, instead searches the
 * cell's own text for both the inviter's and the invitee's names and marks each name with its own
 * span class.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.chat.model.ChatMessage
import app.view.ext.hasText
import com.talvirel.module_im.message.LAGroupChatInviteEnterTipCell
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.databinding.ItemChatNotificationBinding

class ChatGroupEnterViewHolder(
    parentView: ViewGroup,
    val viewBinding: ItemChatNotificationBinding = ItemChatNotificationBinding.inflate(
        LayoutInflater.from(parentView.context), parentView, false
    )
) : BaseChatViewHolder(viewBinding.root) {

    companion object {
        /**
         * Takes only the parent. The constructor's default argument inflates the binding without
         * attaching it to the parent.
         */
        fun create(parent: ViewGroup): ChatGroupEnterViewHolder {
            return ChatGroupEnterViewHolder(parent)
        }
    }

    override fun bindMessage(message: ChatMessage) {
        // Any other cell type returns here, before the text is set, so the view keeps whatever
        // text it last showed.
        val cell = message.cell as? LAGroupChatInviteEnterTipCell ?: return
        val clickableText = buildEnterMessage(cell)
        viewBinding.messageText.text = clickableText
        // ClickableSpans still draw without LinkMovementMethod, but onClick is only called for
        // taps when it is set.
        viewBinding.messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    // 构建入群提示文本（新成员加入群聊的格式）
    private fun buildEnterMessage(cell: LAGroupChatInviteEnterTipCell): SpannableString {
        // 组装提示文本
        val inviteeName = cell.invitees.userName
        // Example with the name Ann: if the current user is the inviter the text is 你邀请"Ann"加入了群聊,
        // otherwise "Ann"加入了群聊. If the name has no text, only 加入了群聊 is left.
        val fullText = buildString {
            if (cell.inviter.userId == UserManager.getUserId()) append("你邀请")
            if (inviteeName.hasText()) append("\"${inviteeName}\"")
            append("加入了群聊")
        }
        val spannable = SpannableString(fullText)
        val inviteeClick = InviteeNoUnderlineSpan(cell)
        // 仅对被邀请人昵称的第一个命中设置点击
        if (inviteeName.isNotEmpty()) {
            // In 你邀请"Ann"加入了群聊, indexOf gives 4 and the end is 4+3=7, which covers exactly Ann. A
            // name that also appears in the fixed prefix, such as 你, matches there first instead.
            val iStart = fullText.indexOf(inviteeName)
            if (iStart != -1) {
                val iEnd = iStart + inviteeName.length
                // With EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the name is not added
                // to the span.
                spannable.setSpan(inviteeClick, iStart, iEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The ARGB Long literal is converted with toInt() because ForegroundColorSpan
                // takes an Int color.
                spannable.setSpan(ForegroundColorSpan(0xFF1677FF.toInt()), iStart, iEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }

    // 构建包含可点击昵称的文本
    private fun buildClickableNames(cell: LAGroupChatInviteEnterTipCell): SpannableString {
        // Unlike buildEnterMessage, this builder keeps cell.text exactly as delivered, so a name
        // is only marked where it appears in that text.
        val originalText = cell.text
        val spannable = SpannableString(originalText)

        // 设置邀请人点击（仅对第一个命中）
        val inviterName = cell.inviter.userName
        if (inviterName.isNotEmpty()) {
            val inviterStart = originalText.indexOf(inviterName)
            if (inviterStart != -1) {
                val inviterEnd = inviterStart + inviterName.length
                val clickableSpan = InviterClickSpan(cell)
                // The clickable span and the color span use the same range, so the blue part is
                // exactly the part that responds to taps.
                spannable.setSpan(clickableSpan, inviterStart, inviterEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 添加蓝色前景色
                val colorSpan = ForegroundColorSpan(0xFF1677FF.toInt())
                spannable.setSpan(colorSpan, inviterStart, inviterEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // 设置被邀请人点击（仅对第一个命中）
        val inviteeName = cell.invitees.userName
        if (inviteeName.isNotEmpty()) {
            val inviteeStart = originalText.indexOf(inviteeName)
            if (inviteeStart != -1) {
                val inviteeEnd = inviteeStart + inviteeName.length
                val clickableSpan = InviteeClickSpan(cell)
                spannable.setSpan(clickableSpan, inviteeStart, inviteeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                // 添加蓝色前景色
                val colorSpan = ForegroundColorSpan(0xFF1677FF.toInt())
                spannable.setSpan(colorSpan, inviteeStart, inviteeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannable
    }

    // 可点击的用户昵称Span
    private class InviterClickSpan(private val cell: LAGroupChatInviteEnterTipCell) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = widget.context
            // If the context is not a FragmentActivity, the tap does nothing.
            val activity = context as? FragmentActivity
            if (activity != null) {
                UserService.openUserPage(
                    activity = activity,
                    personId = cell.inviter?.userId
                )
            }
        }
    }

    // 可点击的用户昵称Span
    private class InviteeClickSpan(private val cell: LAGroupChatInviteEnterTipCell) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = widget.context
            val activity = context as? FragmentActivity
            if (activity != null) {
                UserService.openUserPage(
                    activity = activity,
                    personId = cell.invitees.userId
                )
            }
        }
    }

    // 无下划线的被邀请人昵称Span
    private class InviteeNoUnderlineSpan(private val cell: LAGroupChatInviteEnterTipCell) : ClickableSpan() {
        override fun onClick(widget: View) {
            val context = widget.context
            val activity = context as? FragmentActivity
            if (activity != null) {
                UserService.openUserPage(
                    activity = activity,
                    personId = cell.invitees.userId
                )
            }
        }

        /**
         * super applies the default link styling, and then only the underline is turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
