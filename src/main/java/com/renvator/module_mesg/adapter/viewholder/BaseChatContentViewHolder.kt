/*
 * Lays out one chat row by placing a subclass-supplied content binding inside a shared row layout.
 * Own messages sit on the right with a send-status indicator; other senders' messages sit on the
 * left with an avatar and a name. BaseChatViewHolder.bind stores the conversation before it calls
 * bindMessage. bindMessage then positions the frame, applies the highlight, delegates to
 * bindContent and finally installs the long-press popup. createBinding runs during base-class
 * construction, so subclass fields are not yet initialised when it is called. highlighted must be
 * set before bind, because it is read only at bind time.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.chat.model.ChatMessage
import app.image.ImageLoader2
import app.view.ext.hasText
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.UserService
import app.util.DensityUtils
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_mesg.databinding.ItemChatContentBinding
import com.renvator.module_mesg.popup.PopupHelper
import core.AppContextProvider

/**
 * ClassName: BaseChatContentViewHolder
 * Description: 基础聊天内容ViewHolder
 */
abstract class BaseChatContentViewHolder<VB : ViewBinding>(
    parentView: ViewGroup,
    protected val onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    protected val onMessageMenu: ((ChatMessage) -> Unit)? = null,
    protected val onItemClick: ((ChatMessage) -> Unit)? = null,
    protected val onUserLongClick: ((String, String) -> Unit)? = null,
    protected val itemBinding: ItemChatContentBinding = ItemChatContentBinding.inflate(
        LayoutInflater.from(parentView.context), parentView, false
    )
) : BaseChatViewHolder(itemBinding.root) {
    /**
     * The frame is passed as the parent so the content gets matching layout params. The root is
     * attached in init, and a view can have only one parent, so createBinding should inflate
     * without attaching.
     */
    protected val viewBinding: VB = createBinding(itemBinding.MessageItemFrame)

    init {
        itemBinding.MessageItemFrame.addView(viewBinding.root)
    }

    // 当前正在处理的消息
    protected var currentMessage: ChatMessage? = null

    /**
     * The parent is supplied for layout-param inflation only; init adds the returned root to the
     * frame.
     */
    abstract fun createBinding(parent: ViewGroup): VB

    override fun bindMessage(message: ChatMessage) {
        currentMessage = message
        // Both branches change these params in place, and they are reassigned at the end. The cast
        // requires the frame to sit inside a ConstraintLayout.
        val layoutParams = itemBinding.MessageItemFrame.layoutParams as ConstraintLayout.LayoutParams
        // The width is capped at screen width minus 126dp. For example, on a 1080px-wide screen
        // where 126dp converts to 378px, the cap is 702px.
        layoutParams.matchConstraintMaxWidth = maxWidth


        // This listener is set for every message, but MessageID2 is only made visible in the
        // status-3 case below.
        itemBinding.MessageID2.setOnClickListener {
            onItemClick?.invoke(message)
        }
        when {
            // For own messages, the frame is pinned to the parent's right edge with a 51dp end
            // gap. The secondary avatar is shown, and the primary avatar, MessageBubble and name
            // label are hidden.
            message.isSelf -> {
                itemBinding.MessageBubble.visibility = View.GONE
                layoutParams.horizontalBias = 1f
                layoutParams.marginStart = 0
                layoutParams.marginEnd = DensityUtils.dpToPx(51f)
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                itemBinding.MessageImageSecondary.visibility = View.VISIBLE
                itemBinding.MessageImagePrimary.visibility = View.GONE
                itemBinding.MessageTime.visibility = View.GONE
                ImageLoader2.load(itemBinding.root.context,itemBinding.MessageImageSecondary,message.getFaceUrl())

                itemBinding.MessageImageSecondary.setOnClickListener {
                    UserService.openUserPage(itemBinding.root.context as FragmentActivity,message.senderId)
                }
                // 根据消息状态显示进度条或状态图标
                if (message.status == 1) {
                    // For status 1, the spinner appears only while no network is available; with a
                    // connection, neither indicator shows.
                    if (!NetworkUtils.isNetworkAvailable(AppContextProvider.getContext())) {
                        itemBinding.MessageProgress.visibility = View.VISIBLE
                        itemBinding.MessageID2.visibility = View.GONE
                    } else {
                        itemBinding.MessageProgress.visibility = View.GONE
                        itemBinding.MessageID2.visibility = View.GONE
                    }
                } else if (message.status == 3) {
                    // Status 3 is the only case that shows MessageID2, whose tap goes to
                    // onItemClick. Any other status hides both indicators.
                    itemBinding.MessageProgress.visibility = View.GONE
                    itemBinding.MessageID2.visibility = View.VISIBLE
                } else {
                    itemBinding.MessageProgress.visibility = View.GONE
                    itemBinding.MessageID2.visibility = View.GONE
                }

                // MessageText shows localCustomData only when localCustomInt is -999 and the data
                // is non-empty. Otherwise it is hidden, so a recycled row cannot keep earlier text
                // visible.
                if (message.message.localCustomInt == -999 && !message.message.localCustomData.isNullOrEmpty()){
                    itemBinding.MessageText.setVisible()
                    itemBinding.MessageText.text = message.message.localCustomData
                }else{
                    itemBinding.MessageText.setGone()
                }
            }

            else -> {
                // For other senders, MessageText is always hidden. Tapping the primary avatar or
                // the name label opens the sender's page. Long-pressing either one passes senderId
                // and nickname to onUserLongClick.
                itemBinding.MessageText.setGone()
                itemBinding.MessageImagePrimary.setOnClickListener {
                    UserService.openUserPage(itemBinding.root.context as FragmentActivity,message.senderId)
                }
                itemBinding.MessageImagePrimary.setOnLongClickListener {
                    onUserLongClick?.invoke(message.senderId, message.getNickName())
                    true
                }

                // This is true only when the conversation's userId hasText and the conversation
                // reports it is unregistered; the avatar then loads with a null URL.
                val isNotYou = conversationInfo?.userId.hasText() && conversationInfo?.isUnregistered() == true
                itemBinding.MessageTime.setOnClickListener {
                    UserService.openUserPage(itemBinding.root.context as FragmentActivity,message.senderId)
                }
                itemBinding.MessageTime.setOnLongClickListener {
                    onUserLongClick?.invoke(message.senderId, message.getNickName())
                    true
                }
                // This mirrors the own-message layout: the frame is pinned to the parent's left
                // edge with a 51dp start gap.
                layoutParams.horizontalBias = 0f
                layoutParams.marginStart = DensityUtils.dpToPx(51f)
                layoutParams.marginEnd = 0
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET

                // The bubble shows only for a non-empty ownerId equal to the sender. For example,
                // ownerId "a1" with senderId "a1" shows it, while an empty ownerId hides it for
                // everyone.
                if (!conversationInfo?.ownerId.isNullOrEmpty() && conversationInfo?.ownerId == message.senderId){
                    itemBinding.MessageBubble.visibility = View.VISIBLE
                }else{
                    itemBinding.MessageBubble.visibility = View.GONE
                }

                itemBinding.MessageProgress.visibility = View.GONE
                itemBinding.MessageID2.visibility = View.GONE
                itemBinding.MessageImageSecondary.visibility = View.GONE
                itemBinding.MessageImagePrimary.visibility = View.VISIBLE


                // The name label shows only when the conversation's userId is null or empty.
                if (conversationInfo?.userId.isNullOrEmpty()){
                    itemBinding.MessageTime.visibility = View.VISIBLE
                    itemBinding.MessageTime.text = message.getDisplayName()
                }else{
                    itemBinding.MessageTime.visibility = View.GONE
                }

                // If isNotYou is true, null replaces the sender's face URL.
                ImageLoader2.load(itemBinding.root.context,itemBinding.MessageImagePrimary,if (isNotYou) null else message.getFaceUrl())
            }
        }

        // Reassigning the params makes the view request a new layout, so the edits above take
        // effect.
        itemBinding.MessageItemFrame.layoutParams = layoutParams


        // 处理高亮（仅作用于内容区域）
        if (highlighted) {
            // Both branches set a colour, so a recycled row that was highlighted is reset when it
            // is rebound.
            itemBinding.MessageItemContent.setBackgroundColor(Color.parseColor("#DDDDDD"))  // 高亮颜色
        } else {
            itemBinding.MessageItemContent.setBackgroundColor(Color.TRANSPARENT)  // 恢复默认
        }

        // The subclass content is bound after position and highlight are settled.
        bindContent(message)

        // 设置长按监听器
        getMessageContainer().setOnLongClickListener {
            // 显示弹窗
            currentMessage?.let { msg ->
                PopupHelper.show(it.context,getMessageContainer(), msg,onReferenceClick,onMessageMenu)
            }
            // The popup uses currentMessage from the latest bind, not the message captured when
            // the listener was set. Returning true consumes the long press.
            true
        }
    }


    /**
     * 绑定具体内容
     */
    protected abstract fun bindContent(message: ChatMessage)

    /**
     * 获取消息容器
     */
    protected open fun getMessageContainer(): View {
        // By default the frame is the long-press target; overriding this changes both the view
        // that receives the listener and the popup's anchor.
        return itemBinding.MessageItemFrame
    }

    // 高亮状态字段
    var highlighted: Boolean = false
    companion object {
        /**
         * This is computed once, when the companion is first accessed, and is shared by every row.
         */
        val maxWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(126f)
    }
}
