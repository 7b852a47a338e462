/*
 * Renders a school wiki card chat message and opens a wiki link on tap. bindContent returns at
 * once unless the cell is an LAChatSchoolWikiCardCell. Otherwise it caps the bubble width, sets
 * the name and fills the cover, trying a URL first, then a 60dp text bitmap made from the name,
 * then a default drawable. Taps on the bubble are throttled by clickInterval. They open the cell's
 * jumpUrl, or else a SchoolWiki type URL built from schoolId, through UriDelivery. The constructor
 * callbacks go to BaseChatContentViewHolder unchanged.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import app.chat.model.ChatMessage
import app.image.ImageLoader2
import app.model.ShareContentType
import app.resources4.R
import app.view.ext.createTextBitmap
import app.view.ext.hasText
import com.bumptech.glide.Glide
import com.talvirel.module_im.message.LAChatSchoolWikiCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.spToPxFloat
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import app.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatSchoolWikiCardBinding

/**
 * 聊天消息项视图持有者（Wiki卡片）
 *
 * @param parentView 父视图组
 */
class ChatSchoolWikiCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null,
) : BaseChatContentViewHolder<ItemChatSchoolWikiCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    companion object {
        /**
         * 创建 ViewHolder 实例
         *
         * @param parent 父视图组
         * @param onReferenceClick 引用消息点击回调
         * @param onMessageMenu reply callback of the long-press message popup
         * @param onItemClick called when the send-status icon is tapped
         * @param onUserLongClick called with sender id and nickname when the avatar is long-pressed
         * @return ChatSchoolWikiCardViewHolder 实例
         */
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatSchoolWikiCardViewHolder {
            return ChatSchoolWikiCardViewHolder(
                parent,
                onReferenceClick,
                onMessageMenu,
                onItemClick,
                onUserLongClick
            )
        }
    }

    /**
     * Uses attachToRoot false so the layout params come from the parent while attaching is left to
     * the host.
     */
    override fun createBinding(parent: ViewGroup): ItemChatSchoolWikiCardBinding {
        return ItemChatSchoolWikiCardBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun getMessageContainer(): View {
        return viewBinding.contentLayout
    }

    override fun bindContent(message: ChatMessage) {
        // 绑定学校Wiki卡片内容
        val cell = message.cell
        // An early return skips updateCardWidth too, so width, images and the click listener stay
        // as a previous bind left them.
        if (cell !is LAChatSchoolWikiCardCell) return
        
        // 更新卡片宽度
        updateCardWidth()

        // 设置标题
        viewBinding.summaryText.text = cell.schoolName ?: ""

        // 加载封面图
        if (cell.schoolCoverUrl.hasText()) {
            // Used only when hasText reports a value; the configuration block turns animation off
            // for this load.
            ImageLoader2.load(
                viewBinding.root.context,
                viewBinding.iconImage,
                cell.schoolCoverUrl
            ) {
                setEnableAnimation(false)
            }
        } else {
            // Cancels any pending Glide request on this recycled view so it cannot replace the
            // placeholder drawn next.
            Glide.with(viewBinding.iconImage).clear(viewBinding.iconImage)
            // 没有封面时用学校名生成文字 bitmap
            val bitmap = cell.schoolName?.createTextBitmap(
                w = dipToPxInt(60),
                h = dipToPxInt(60),
                textSize = spToPxFloat(20),
                textColor = 0xFF999999.toInt(),
                bgColor = 0xFFD9D9D9.toInt()
            )

            // bitmap is null at least when schoolName is null, and in that case the packaged
            // default_school_cover drawable is shown instead.
            if (bitmap != null) {
                viewBinding.iconImage.setImageBitmap(bitmap)
            } else {
                // 设置默认图标
                viewBinding.iconImage.setImageResource(R.Drawable2.default_school_cover)
            }
        }

        // 设置点击事件
        viewBinding.contentLayout.clickInterval {
            // 优先使用 jumpUrl，否则按 schoolId 构建链接
            val uri = cell.jumpUrl?.takeIf { it.isNotBlank() }
                ?: cell.schoolId?.takeIf { it.isNotBlank() }?.let { schoolId ->
                    AppUri.buildTypeUrl(ShareContentType.SchoolWiki, schoolId)
                }

            // Trace: jumpUrl " " is blank and skipped, and schoolId "42" gives
            // buildTypeUrl(SchoolWiki, "42"); if both are null or blank, uri is null and the tap
            // does nothing.
            uri?.let { jumpUrl ->
                UriDelivery.push(viewBinding.root.context, AppUri(jumpUrl.toUri()))
            }
        }
    }

    /**
     * 更新卡片宽度
     */
    fun updateCardWidth() {
        // Converts the 280dp design width to pixels for the current screen density.
        val cardWidth = DensityUtils.dp2px(280f)
        // updateLayoutParams writes the changed params back to the view, which requests a new
        // layout.
        viewBinding.contentLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            // The smaller value wins. For example, if 280dp is 840px and maxWidth is 700, the
            // bubble becomes 700px wide.
            width = minOf(cardWidth, maxWidth)
        }
    }

}
