/*
 * Renders a school card chat message and opens that school's circle detail screen when the card is
 * tapped. The constructor callbacks are passed unchanged to BaseChatContentViewHolder. bindContent
 * fills the views only when the message cell is an LAChatSchoolCardCell; any other cell leaves the
 * views as an earlier bind left them. The cover shows a loaded avatar when a URL exists, and
 * otherwise a 48dp text bitmap drawn from the school name. Both the bubble and the badge send taps
 * to navigateToCircle, which needs a non-empty school id and a FragmentActivity context.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import app.image.ImageLoader2
import app.resources2.ResourceIds.ColorIds
import app.view.ext.createTextBitmap
import com.bumptech.glide.Glide
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.spToPxFloat
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_mesg.databinding.ItemChatSchoolCardBinding

/**
 * 聊天消息项视图类型视图持有者（基于 ViewBinding）
 *
 * 使用 ViewBinding 减少与 item_chat_school_card.xml 的耦合，通过 viewBinding 直接操作视图
 *
 * @param parentView 父视图组
 */
class ChatSchoolCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null // 用户长按回调
) : BaseChatContentViewHolder<ItemChatSchoolCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    /**
     * 获取消息气泡容器
     */
    override fun getMessageContainer(): View {
        // contentLayout serves as the bubble container and also receives the card-wide click
        // listener in bindContent.
        return viewBinding.contentLayout
    }

    companion object {
        /**
         * 创建 ChatSchoolCardViewHolder 实例
         *
         * @param parent 父视图组
         * @param onReferenceClick 引用消息点击回调
         * @param onMessageMenu reply callback of the long-press message popup
         * @param onItemClick called when the send-status icon is tapped
         * @param onUserLongClick called with sender id and nickname when the avatar is long-pressed
         * @return ChatSchoolCardViewHolder 实例
         */
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatSchoolCardViewHolder {
            // Factory that keeps the constructor's null defaults, so callers can leave out any
            // callback they do not need.
            return ChatSchoolCardViewHolder(
                parent,
                onReferenceClick,
                onMessageMenu,
                onItemClick,
                onUserLongClick
            )
        }
    }


    /**
     * 创建消息内容 ViewBinding
     */
    override fun createBinding(parent: ViewGroup): ItemChatSchoolCardBinding {
        // Passing the parent with attachToRoot false lets the XML layout params resolve against
        // the parent without adding the view; the host attaches it later.
        return ItemChatSchoolCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * 绑定消息内容
     */
    override fun bindContent(message: ChatMessage) {
        // 绑定学校卡片内容
        val cell = message.cell
        // For other cell types nothing is rebound, so a recycled holder keeps the previous
        // message's content and click listeners.
        if (cell is com.talvirel.module_im.message.LAChatSchoolCardCell) {
            // 加载学校图标
            if (!TextUtils.isEmpty(cell.schoolAvatar)) {
                // A non-empty avatar URL is loaded into a 48dp slot, the same size as the fallback
                // bitmap below.
                ImageLoader2.loadAvatar(viewBinding.root.context, viewBinding.coverImage, cell.schoolAvatar)
            } else {
                // Clearing first cancels any Glide load still running from an earlier bind of this
                // recycled view, so a late image cannot overwrite the text bitmap.
                Glide.with(viewBinding.coverImage).clear(viewBinding.coverImage)
                // 没有图标时用学校名生成文字 bitmap
                val bitmap = cell.schoolName?.createTextBitmap(
                    w = dipToPxInt(48),
                    h = dipToPxInt(48),
                    textSize = spToPxFloat(16),
                    textColor = getColor(ColorIds.avatarText),
                    bgColor = getColor(ColorIds.avatarBackground)
                )
                // If schoolName is null the safe call yields null, and setImageBitmap(null) leaves
                // the cover blank.
                viewBinding.coverImage.setImageBitmap(bitmap)
            }

            // 设置标题
            viewBinding.countText.text = cell.schoolName ?: ""

            // 设置副标题
            viewBinding.dateText.text = cell.schoolEngName ?: ""

            // 设置圈友数
            viewBinding.titleText.text = "圈友 ${cell.alumniNumber}"

            // 设置粉丝数
            viewBinding.subtitleText.text = "粉丝 ${cell.fansNumber}"

            // 设置点击事件 - 整个卡片可点击，跳转到圈子详情页
            viewBinding.contentLayout.setOnClickListener {
                // Each bind replaces the listener, so the tap uses the schoolId of the cell
                // currently bound and not an older one.
                navigateToCircle(cell.schoolId)
            }

            // 设置 badgeText 点击事件，同样跳转到圈子详情页
            viewBinding.badgeText.setOnClickListener {
                navigateToCircle(cell.schoolId)
            }
        }
    }

    /**
     * 跳转到圈子详情页
     */
    fun navigateToCircle(schoolId: String?) {
        // Null and "" are rejected here, but a whitespace-only id such as " " passes through to
        // the router.
        if (schoolId.isNullOrEmpty()) {
            Log.w("ChatSchoolCardViewHolder", "SchoolId is null or empty, cannot navigate to circle detail")
            return
        }
        
        Log.d("ChatSchoolCardViewHolder", "跳转到圈子详情: $schoolId")
        
        try {
            // If the view's context is not a FragmentActivity, the cast throws ClassCastException
            // inside the try; it is logged and the tap does nothing.
            CircleRouter.openCircleDetail(
                viewBinding.root.context as androidx.fragment.app.FragmentActivity,
                schoolId
            )
        } catch (e: Exception) {
            Log.e("ChatSchoolCardViewHolder", "跳转到圈子详情失败", e)
        }
    }
}
