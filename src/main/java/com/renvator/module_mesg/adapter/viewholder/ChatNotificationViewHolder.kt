/*
 * Renders a chat notification row as one text view, and bindMessage picks one of three paths: a
 * revoked message from someone else, a group tip that was not revoked, or plain preview text. The
 * first two paths build a SpannableString whose click spans open a user page through UserService,
 * and they switch the text view to LinkMovementMethod. Span ranges are found by searching the
 * preview text, so a link appears only where the shown wording contains a matched name or a pair
 * of curly quotes.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.chat.model.ChatMessage
import com.renvator.module_common.services.UserService
import com.renvator.module_mesg.databinding.ItemChatNotificationBinding
import com.tencent.imsdk.v2.V2TIMGroupTipsElem

/**
 * 通知消息（App 通知/撤回/群聊通知）
 *
 * 他人撤回的消息中引号内的文字、群聊通知中的成员昵称可点击。
 */
open class ChatNotificationViewHolder(
    parentView: ViewGroup,
    viewBinding: ItemChatNotificationBinding =
        ItemChatNotificationBinding.inflate(LayoutInflater.from(parentView.context), parentView, false),
) : BaseChatViewHolder(viewBinding.root) {

    /**
     * Holds the binding passed to the constructor, whose root view is also handed to the base
     * class.
     */
    val binding: ItemChatNotificationBinding = viewBinding

    /**
     * Tappable member name in a group tip; onClick does nothing when the view's context is not a
     * FragmentActivity.
     */
    class MentionSpan(val userId: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            (widget.context as? FragmentActivity)?.let { activity ->
                UserService.openUserPage(activity, userId)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // The default link styling is applied first, so the next line only overrides the
            // underline.
            super.updateDrawState(ds)
            ds.isUnderlineText = false // 去掉下划线
        }

    }

    /**
     * Behaves like MentionSpan but marks the quoted text of a revoked message and carries the
     * sender's ID.
     */
    class QuoteSpan(val userId: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            (widget.context as? FragmentActivity)?.let { activity ->
                UserService.openUserPage(activity, userId)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    companion object {
        fun create(parent: ViewGroup) = ChatNotificationViewHolder(parent)
    }

    /**
     * The revoke check comes first, so a revoked message from another user takes the quote path
     * even if it has group tips, and a revoked own message falls through to plain preview text.
     */
    override fun bindMessage(message: ChatMessage) {
        // 撤回消息特殊处理
        if (message.revoke && !message.isSelf) {
            showQuotedText(message)
        } else if (!message.revoke && message.groupTipsElem != null) {
            showGroupTips(message)
        } else {
            // 普通通知设置通知标题
            binding.messageText.text = message.getPreviewText()
        }
    }

    // 群聊通知展示
    private fun showGroupTips(message: ChatMessage) {
        val text = message.getPreviewText()
        val elem = message.groupTipsElem
        Log.d("ChatNotificationViewHolder", "showGroupTipsMessage: $text")
        when {
            elem != null -> {
                val spannable = createMemberSpans(text, elem)
                binding.messageText.text = spannable
                // Without LinkMovementMethod the spans are drawn but taps never reach their
                // onClick.
                binding.messageText.movementMethod =
                    android.text.method.LinkMovementMethod.getInstance()
            }

            else -> {
                binding.messageText.text = text
            }
        }
    }
    // 为群提示中出现的成员昵称着色并设置点击
    private fun createMemberSpans(text: String, elem: V2TIMGroupTipsElem): SpannableString {
        val spannable = SpannableString(text)

        // 提取所有“用户名片”
        val userPairs = mutableListOf<Pair<String, String>>()

        // 1. 从 opMember 取
        elem.opMember?.let { op ->
            val uid = op.userID
            // A member without a nickname falls back to the user ID, so the ID itself is searched
            // for in the text.
            val name = op.nickName ?: uid
            // Members with an empty ID are skipped, and the operator is added before the listed
            // members.
            if (uid.isNotEmpty()) userPairs.add(uid to name)
        }

        // 2. 从 memberList 遍历
        elem.memberList?.let { list ->
            for (info in list) {
                val uid = info.userID
                val name = info.nickName ?: uid
                if (uid.isNotEmpty()) userPairs.add(uid to name)
            }
        }

        // 3. 依次插入 spans（按顺序匹配）
        for ((uid, name) in userPairs) {
            // indexOf marks only the first occurrence of each name; for "Ann" in "Tom invited
            // Ann", start is 12 and end is 15.
            val start = text.indexOf(name)
            val end = start+name.length
            if (start != -1) {
                val span = MentionSpan(uid)
                // Each match gets its own colour span beside its click span.
                val colorSpan = ForegroundColorSpan(Color.parseColor("#1677FF"))
                spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        return spannable
    }
    private fun createQuoteSpan(text:String, senderId:String): SpannableString {
        val spannable = SpannableString(text)

        //寻找双引号
        val start =text.indexOf("“")
        // The closing-quote search starts after the opening quote; with no opening quote start is
        // -1, so the search starts at 0 and the check below rejects the result.
        val end=text.indexOf("”", start + 1)

        if (start != -1 && end != -1&&end>start) {
            val span = QuoteSpan(senderId)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#1677FF"))
            // start+1 leaves out the quote marks: in "said “hi”" the opening quote is at 5, the
            // closing one is at 8, and the span covers "hi" at 6 to 8.
            spannable.setSpan(span, start+1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(colorSpan, start+1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannable
    }
    private fun showQuotedText(message: ChatMessage){
        val text = message.getPreviewText()
        if (message.isSelf) {
            binding.messageText.text = text
        } else {
            // The quoted part links to the sender of the revoked message.
            val spannable = createQuoteSpan(text, message.senderId)
            binding.messageText.text = spannable
            binding.messageText.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }

    }
}
