/*
 * Renders a text chat message: it picks left or right bubble styling from whether the message is
 * the user's own, fills the text view with either plain text or coloured, tappable @-mentions, and
 * shows or hides a quoted-message panel. bindContent is the entry point for each message. It
 * routes to bindMentions only in a group conversation whose message carries a non-empty at-user
 * list, and to bindReference or hideReference depending on whether a quoted message exists.
 * Mention names come from the member list of the hosting ChatActivity and fall back to the raw
 * user id. Two welcome-message checks turn mention styling off for greetings involving the group
 * owner.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model.ChatMessage
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import app.resources2.ResourceIds
import com.talvirel.module_im.ImManager
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.databinding.ItemChatTextBinding
import com.renvator.module_mesg.ui.chat.ChatActivity

/**
 * 文本消息ViewHolder
 * 支持显示引用消息功能
 */
class ChatTextViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null,
    val onReferenceBubbleClick: ((ReferenceMessage) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatTextBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        /**
         * 创建ViewHolder实例
         */
        fun create(
            parent: ViewGroup, onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onReferenceBubbleClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatTextViewHolder {
            // The constructor takes onReferenceBubbleClick last, but this factory takes it second,
            // so it is passed through by position here.
            return ChatTextViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick, onReferenceBubbleClick)
        }
    }

    /**
     * Inflating with the parent gives the root the parent's layout parameters, and attachToParent
     * false keeps the view from being added to the parent here.
     */
    override fun createBinding(parent: ViewGroup): ItemChatTextBinding {
        return ItemChatTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * The text view doubles as the bubble, because setLeftAligned and setRightAligned put the
     * bubble background on it, so it is the container returned here.
     */
    override fun getMessageContainer(): View = viewBinding.timeText

    override fun bindContent(message: ChatMessage) {
        // 设置对齐方式
        if (message.isSelf) {
            // Every bind sets both the gravity and the background, so a recycled holder never
            // keeps the previous message's side.
            setRightAligned()
        } else {
            setLeftAligned()
        }
        // 支持群成员 @（蓝色且可点击）
        val groupId = conversationInfo?.groupId
        val atUsers = message.getGroupAtUserList()
        // Both a group id and a non-empty at list are required; a message with at users outside a
        // group is shown as plain text.
        if (!groupId.isNullOrEmpty() && !atUsers.isNullOrEmpty()) {
            bindMentions(message)
        } else {
            viewBinding.timeText.text = message.text
        }

        // 显示引用消息
        val refMessage = message.referenceMessage
        if (refMessage != null) {
            Log.d("ChatTextViewHolder", "showRef: cm=${message.text}, ref=$refMessage")
            // The quoted panel is shown or hidden on every bind, so a recycled holder does not
            // keep an earlier message's quote.
            bindReference(refMessage)
        } else {
            hideReference()
        }
    }

    /**
     * 构建提及文本（蓝色、可点击）。
     */
    private fun buildMentionText(original: String, atUserIds: List<String>): SpannableString {
        // Each at-user id becomes "@" plus its resolved name, and only the first occurrence of
        // that token is styled. For example, in "hi @Ann, @Ann" with one id resolving to Ann, idx
        // is 3 and end is 7, and the second @Ann stays plain. Ids whose token is not found are
        // skipped without notice.
        val sps = SpannableString(original)
        atUserIds.forEach { uid ->
            val name = resolveMentionName(uid)
            // An empty name would make the token a bare "@" that matches any at sign, so such ids
            // are skipped.
            if (name.isNotEmpty()) {
                val token = "@$name"
                val idx = original.indexOf(token)
                if (idx != -1) {
                    val end = idx + token.length
                    val clickSpan = object : ClickableSpan() {
                        // The click opens the profile of the uid captured for this span, and does
                        // nothing when the widget's context is not a FragmentActivity.
                        override fun onClick(widget: View) {
                            // 跳转到个人主页
                            val act = widget.context as? androidx.fragment.app.FragmentActivity
                            if (act != null) {
                                UserService.openUserPage(act, uid)
                            }
                        }

                        // The default link paint is kept but the underline is dropped, so the
                        // mention is marked by the colour span alone.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                        }
                    }
                    sps.setSpan(clickSpan, idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // The click span and the colour span cover exactly the same idx..end range.
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#1677FF"))
                    sps.setSpan(colorSpan, idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return sps
    }

    /**
     * 根据 userId 从 ChatActivity 成员列表解析展示名。
     */
    private fun resolveMentionName(userId: String): String {
        // Returns the userId itself when the context is not a ChatActivity, when that activity has
        // no member list, when no member matches, or when the matched member's originalUserName is
        // null.
        val ctx = viewBinding.root.context
        val activity = ctx as? com.renvator.module_mesg.ui.chat.ChatActivity
        val members = activity?.groupMembers ?: return userId
        val member = members.firstOrNull { m ->
            m.userId.equals(userId)
        }
        return member?.originalUserName ?: userId
    }

    /**
     * 隐藏引用消息
     */
    private fun hideReference() {
        viewBinding.bubbleLayout.visibility = View.GONE
        // Clearing the listener stops a recycled holder from still opening an older quoted
        // message.
        viewBinding.bubbleLayout.setOnClickListener(null)
    }

    /**
     * 群主发出的入群欢迎语且 @ 了自己时返回 true。
     */
    private fun isOwnerGreeting(message: ChatMessage, text: String): Boolean {
        val info = conversationInfo
        // All three conditions must hold: the conversation is a group whose owner sent the
        // message, the text contains both welcome phrases, and the at list contains the current
        // user's id from UserManager.
        val fromOwner = info?.isGroup() == true && message.senderId == info?.ownerId
        val isIntro = text.contains("欢迎加入") && text.contains("和大家打个招呼吧")
        val atMe = message.getGroupAtUserList()?.contains(UserManager.getUserId()) == true
        return fromOwner && isIntro && atMe
    }

    /**
     * 会话存在群主、消息由群主发出且为自己发送，并且文本为入群欢迎语时返回 true。
     */
    private fun isSelfGreeting(message: ChatMessage, text: String): Boolean {
        // A non-empty ownerId is what marks the conversation as a group here.
        val isGroup = !conversationInfo?.ownerId.isNullOrEmpty()
        // fromSelf needs the sender to equal the owner and the message to be the user's own;
        // bindMentions also compares the IM login user with ownerId before using this.
        val fromSelf = conversationInfo?.ownerId == message.senderId && message.isSelf
        val isIntro = text.contains("欢迎加入") && text.contains("和大家打个招呼吧")
        return isGroup && fromSelf && isIntro
    }

    /**
     * 绑定成员提及文案与点击：兼容群成员入群欢迎语
     */
    private fun bindMentions(message: ChatMessage) {
        // A null text is treated as empty, and a null at list is treated as empty; in that case
        // the text is shown unstyled and movementMethod is left as it was.
        val original = message.text ?: ""
        val atUserIds = message.getGroupAtUserList() ?: emptyList()
        if (atUserIds.isEmpty()) {
            viewBinding.timeText.text = original
            return
        }

        // 自己作为群主发出的入群欢迎语，不可点击
        if (isSelfGreeting(message, original) && ImManager.getLoginUser() == conversationInfo?.ownerId) {
            viewBinding.timeText.text = original
            // Setting the plain string removes any mention spans, and clearing the movement method
            // stops taps from reaching spans.
            viewBinding.timeText.movementMethod = null
            return
        }

        // 群主发出且 @ 了自己的入群欢迎语，不可点击
        if (isOwnerGreeting(message, original)) {
            viewBinding.timeText.text = original
            viewBinding.timeText.movementMethod = null
            return
        }

        val styled = buildMentionText(original, atUserIds)
        viewBinding.timeText.text = styled
        // LinkMovementMethod routes taps on the text view to the ClickableSpans built above;
        // without it the mentions would be coloured but not tappable.
        viewBinding.timeText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 绑定引用消息
     */
    private fun bindReference(refMessage: ReferenceMessage) {
        viewBinding.bubbleLayout.visibility = View.VISIBLE

        // 设置点击跳转到原消息
        viewBinding.bubbleLayout.setOnClickListener {
            // The listener is attached before the revoke check, so a revoked quote stays tappable
            // but only logs, while other quotes go to onReferenceBubbleClick.
            if (refMessage.revoke) {
                LogUtils.logString("原消息无法查看")
            } else {
                onReferenceBubbleClick?.invoke(refMessage)
            }
        }

        // 如果消息已撤回
        if (refMessage.revoke) {
            // A revoked quote shows a fixed notice and no image, whatever its messageType.
            viewBinding.messageText.text = "引用内容已撤回"
            viewBinding.avatarImage.setGone()
            return
        }

        when (refMessage.messageType) {
            1, 2, 4 -> {
                // For types 1, 2 and 4, the panel shows the sender and content joined by a
                // full-width colon, or a fixed notice when content is blank, and the image is
                // hidden.
                if (refMessage.content.isNullOrBlank()) {
                    "该消息不可查看"
                } else {
                    "${refMessage.messageSender}：${refMessage.content}"
                }.also { text ->
                    viewBinding.messageText.text = text
                }
                viewBinding.avatarImage.setGone()
            }

            // 显示缩略图
            3 -> {
                "${refMessage.messageSender}："
                    .also { viewBinding.messageText.text = it }

                // The quoted message's ratio string becomes the image's dimensionRatio. The cast
                // relies on the image sitting in a ConstraintLayout, and assigning the params back
                // makes the view lay out again with the new ratio.
                viewBinding.avatarImage.layoutParams.run {
                    (this as ConstraintLayout.LayoutParams).dimensionRatio = refMessage.ratio
                    viewBinding.avatarImage.layoutParams = this
                }

                val mediaUrl = refMessage.run {
                    // expiredResourceUrl wins whenever it is non-blank; otherwise content is used
                    // as the image address.
                    if (this.expiredResourceUrl.isNullOrBlank()) {
                        this.content
                    } else {
                        this.expiredResourceUrl
                    }
                }

                ImageLoader2.load(
                    viewBinding.root.context, viewBinding.avatarImage,
                    mediaUrl
                ) {
                    diskCacheStrategy(DiskCacheStrategy.AUTO)
                }
                viewBinding.avatarImage.setVisible()
            }

            else -> {
                // Any other type clears the text and hides the image, so nothing from an earlier
                // bind stays in the panel.
                viewBinding.messageText.text = ""
                viewBinding.avatarImage.setGone()
            }
        }
    }

    /**
     * 设置为左对齐样式（对方消息）
     */
    private fun setLeftAligned() {
        // Gravity on the root moves the bubble to the start edge, while the left bubble drawable
        // goes on the text view itself.
        viewBinding.root.gravity = Gravity.START
        viewBinding.timeText.setBackgroundResource(ResourceIds.DrawableIds.bubbleLeft)
    }

    /**
     * 设置为右对齐样式（自己的消息）
     */
    private fun setRightAligned() {
        viewBinding.timeText.setBackgroundResource(ResourceIds.DrawableIds.bubbleRight)
        viewBinding.root.gravity = Gravity.END
    }
}
