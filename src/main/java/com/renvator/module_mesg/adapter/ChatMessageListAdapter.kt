/*
 * Shows a conversation's chat messages in a RecyclerView, mapping each message's msgType to a view
 * type and then to a view holder, and binding every row with its message, a show-time flag and the
 * conversation. Click callbacks are stored through the setters and passed into holders only when
 * holders are created, so they should be set before the list first lays out. The highlighted row
 * is kept as an index in selectedPosition, which bind reads. The diff matches rows by messageId
 * and rebinds on the fields compared in contentsMatch. onCurrentListChanged also rebinds rows
 * whose neighbour above changed, because the time flag depends on that neighbour.
 */
package com.renvator.module_mesg.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.AppContextProvider
import app.chat.model.ChatMessage
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.adapter.BaseRecyclerAdapter
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_mesg.adapter.viewholder.BaseChatContentViewHolder
import com.renvator.module_mesg.adapter.viewholder.BaseChatViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatActivityCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatCommentCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatGroupEnterViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatGroupInviteViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatImageViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatNotificationViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatPostCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatSchoolCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatSchoolWikiCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatSoundViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatTextViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatTopicCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatUserCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.ChatWebCardViewHolder
import com.renvator.module_mesg.adapter.viewholder.DefaultViewHolder

class ChatMessageListAdapter(
    val conversationInfo: ConversationInfo,
) : BaseRecyclerAdapter<ChatMessage, BaseChatViewHolder>() {

    /**
     * These callbacks are read only in onCreateViewHolder and are passed as values, so a holder
     * created earlier keeps whatever listener was set when it was made.
     */
    private var onReferenceClick: ((ReferenceMessage) -> Unit)? = null
    private var onReferenceLongClick: ((ReferenceMessage) -> Unit)? = null
    private var onMessageClick: ((ChatMessage) -> Unit)? = null
    private var onMessageLongClick: ((ChatMessage) -> Unit)? = null
    private var onLinkClick: ((String, String) -> Unit)? = null

    /**
     * An adapter index that only setSelectedPosition changes, or NO_POSITION when no row is
     * highlighted.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * These are the values returned by getItemViewType and switched on in onCreateViewHolder; any
     * other value falls to DefaultViewHolder.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VOICE = 3
        const val TYPE_NOTIFICATION = 4
        const val TYPE_CHAT_INVITE = 5
        const val TYPE_POST_CARD = 6
        const val TYPE_SCHOOL_CARD = 7
        const val TYPE_USER_CARD = 8
        const val TYPE_TOPIC_CARD = 9
        const val TYPE_GROUP_ENTER = 10
        const val TYPE_WEB_CARD = 11
        const val TYPE_COMMENT_CARD = 12
        const val TYPE_ACTIVITY_CARD = 13
        const val TYPE_SCHOOL_WIKI_CARD = 15
        const val TYPE_DEFAULT = 0
    }

    fun setOnLinkClickListener(listener: ((url: String, desc: String) -> Unit)?) {
        onLinkClick = listener
    }

    fun setOnReferenceClickListener(listener: ((ReferenceMessage) -> Unit)?) {
        this.onReferenceClick = listener
    }

    fun setOnReferenceLongClickListener(listener: ((ReferenceMessage) -> Unit)?) {
        this.onReferenceLongClick = listener
    }

    fun setOnMessageLongClickListener(listener: ((ChatMessage) -> Unit)?) {
        this.onMessageLongClick = listener
    }

    fun setOnMessageClickListener(listener: ((ChatMessage) -> Unit)?) {
        this.onMessageClick = listener
    }

    /**
     * Passing NO_POSITION only clears the old highlight. Moving the highlight, say from 2 to 5,
     * notifies row 2 and then row 5. Selecting the row that is already selected notifies it once
     * more.
     */
    fun setSelectedPosition(position: Int) {
        if (position == RecyclerView.NO_POSITION) {
            val old = selectedPosition
            if (old != RecyclerView.NO_POSITION) {
                selectedPosition = RecyclerView.NO_POSITION
                notifyItemChanged(old)
            }
            return
        }
        val old = selectedPosition
        if (old != position && old != RecyclerView.NO_POSITION) {
            selectedPosition = RecyclerView.NO_POSITION
            notifyItemChanged(old)
        }
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    /**
     * Notification, group-enter and default holders get no callbacks. Only the text holder also
     * receives the reference long-click callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatViewHolder {
        return when (viewType) {
            TYPE_TEXT -> ChatTextViewHolder.create(
                parent,
                onReferenceClick,
                onReferenceLongClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_IMAGE -> ChatImageViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_VOICE -> ChatSoundViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_NOTIFICATION -> ChatNotificationViewHolder.create(parent)

            TYPE_CHAT_INVITE -> ChatGroupInviteViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_POST_CARD -> ChatPostCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_SCHOOL_CARD -> ChatSchoolCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_USER_CARD -> ChatUserCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_TOPIC_CARD -> ChatTopicCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_GROUP_ENTER -> ChatGroupEnterViewHolder.create(parent)

            TYPE_WEB_CARD -> ChatWebCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_COMMENT_CARD -> ChatCommentCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_ACTIVITY_CARD -> ChatActivityCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            TYPE_SCHOOL_WIKI_CARD -> ChatSchoolWikiCardViewHolder.create(
                parent,
                onReferenceClick,
                onMessageClick,
                onMessageLongClick,
                onLinkClick,
            )

            else -> DefaultViewHolder.create(parent)
        }
    }

    /**
     * The `!!` means a position outside the current list throws here. The highlight is set before
     * bind runs, and only on content holders.
     */
    override fun onBindViewHolder(holder: BaseChatViewHolder, position: Int) {
        val item = getItemOrNull(position)!!
        val showTime = shouldShowTime(position)

        // Update selection state
        if (holder is BaseChatContentViewHolder<*>) {
            holder.highlighted = position == selectedPosition
        }

        holder.bind(item, showTime, conversationInfo)
    }

    /**
     * A row's time depends on the message above it, which the diff does not compare, so a row
     * that kept its content but got another message above it is rebound.
     */
    override fun onCurrentListChanged(previousList: List<ChatMessage>, currentList: List<ChatMessage>) {
        // Maps each old messageId to the id above it. For example, old [A,B,C] gives {A:null, B:A,
        // C:B}; with new [A,C], C at index 1 now has A above instead of B, so row 1 is notified.
        // Ids absent from the old list are skipped, since the diff inserts those rows. If an id
        // appears twice, associate keeps its last occurrence.
        val above = previousList.indices.associate { previousList[it].messageId to previousList.getOrNull(it - 1)?.messageId }
        currentList.forEachIndexed { i, item ->
            if (item.messageId in above && above[item.messageId] != currentList.getOrNull(i - 1)?.messageId) notifyItemChanged(i)
        }
    }

    /**
     * Compares this row with the nearest earlier row that takes a timestamp; the first such row
     * always shows its time. The window is 5*60*1000, i.e. five minutes in milliseconds: a gap of
     * 300000 gives false and 300001 gives true. An earlier message with a later timestamp gives a
     * negative gap and therefore false.
     */
    fun shouldShowTime(position: Int): Boolean {
        val item = getItemOrNull(position)!!
        // 如果类型不要求展示时间，则直接返回 false
        if (!shouldShowTimestamp(item)) return false
        
        // 查找前一个需要展示时间的消息
        val previousItem = findPreviousTimeItem(position)
        
        // 如果前面没有需要展示时间的消息，则默认显示
        if (previousItem == null) return true
        
        return item.timestamp - previousItem.timestamp > 5 * 60 * 1000
    }

    /**
     * 查找前一个需要展示时间的消息
     */
    fun findPreviousTimeItem(position: Int): ChatMessage? {
        // Walks back from the row just above. While shouldShowTimestamp accepts every message,
        // this returns the item at position-1 at once, or null at position 0.
        for (i in position - 1 downTo 0) {
            val item = getItemOrNull(i)
            if (item != null && shouldShowTimestamp(item)) {
                return item
            }
        }
        return null
    }

    /**
     * 判断某消息类型是否需要展示时间戳
     * @param data 消息对象
     * @return true 表示需要展示，false 表示不需要
     */
    fun shouldShowTimestamp(data: ChatMessage): Boolean {
        // Every message counts for now. Changing this affects both whether a row shows its time
        // and which earlier row it is measured against.
        return true
    }

    override fun itemsMatch(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        // Row identity is messageId. The fields compared in contentsMatch decide whether
        // a matched row rebinds.
        return oldItem.messageId== newItem.messageId
    }

    override fun contentsMatch(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        // Any of the differences checked below makes a matched row rebind; fields not checked
        // here, such as text or timestamp, do not.
        if (oldItem.getDisplayName() != newItem.getDisplayName()) return false
        // The data path is compared only when both the old and new messages are voice messages.
        if (newItem.msgType == oldItem.msgType && newItem.msgType == "voice") {
            if (newItem.dataPath!= oldItem.dataPath) {
                return false
            }
        }
        if (oldItem.expiredResourceUrl!= newItem.expiredResourceUrl) {
            return false
        }
        // True only when the revoke flag differs between the two messages.
        if (newItem.revoke && !oldItem.revoke || oldItem.revoke && !newItem.revoke) {
            return false
        }
        if (oldItem.referenceMessage?.revoke != newItem.referenceMessage?.revoke) {
            return false
        }
        if (oldItem.referenceMessage?.expiredResourceUrl != newItem.referenceMessage?.expiredResourceUrl) {
            return false
        }

        // Connectivity is queried on every comparison, so the same pair can match differently
        // depending on the network at diff time. Offline, any localMarker change rebinds. Online,
        // only a move into or out of the value 3 does; a change from 1 to 2 still matches.
        if (!NetworkUtils.isNetworkAvailable(AppContextProvider.context)) {
            return oldItem.localMarker == newItem.localMarker
        } else {
            if (oldItem.localMarker == 3 && newItem.localMarker != 3) {
                return false
            }
            if (oldItem.localMarker != 3 && newItem.localMarker == 3) {
                return false
            }
        }
        return true
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemOrNull(position)
        // Tips messages and "LocalTips" become notification rows before the msgType switch. A null
        // item, from an out-of-range position, falls through to TYPE_DEFAULT.
        return if (item?.isTipsMessage() == true || item?.msgType == "LocalTips") {
            TYPE_NOTIFICATION
        } else {
            when (item?.msgType) {
                "text" -> TYPE_TEXT
                "image" -> TYPE_IMAGE
                "voice" -> TYPE_VOICE
                "grouptips" -> TYPE_NOTIFICATION
                "sharePost" -> TYPE_POST_CARD
                "shareSchool" -> TYPE_SCHOOL_CARD
                "shareUserCenter" -> TYPE_USER_CARD
                "shareTopic" -> TYPE_TOPIC_CARD
                "inviteMessage" -> TYPE_GROUP_ENTER
                "h5Page" -> TYPE_WEB_CARD
                "shareComment" -> TYPE_COMMENT_CARD
                "shareActivity" -> TYPE_ACTIVITY_CARD
                "chatInvite" -> TYPE_CHAT_INVITE
                "shareSchoolWiki" -> TYPE_SCHOOL_WIKI_CARD
                else -> TYPE_DEFAULT
            }
        }
    }
}
