/*
 * Fills one search-result row from a V2TIMMessage. bind loads the avatar without a fade, shows the
 * name card or else the nickname, shows the text body with keyword matches marked, and shows a
 * formatted time. Only text messages supply body text; any other element type shows an empty body.
 * Highlighting puts both a colour span and a HighlightSpan on every non-overlapping,
 * case-insensitive match.
 */
package com.renvator.module_mesg.ui.setting.groupchat.search.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.util.TpTimeUtil
import com.tencent.imsdk.v2.V2TIMMessage
import app.image.ImageLoadConfig
import app.image.ImageLoader2.loadHead
import resources.R
import span.HighlightSpan

/**
 * 聊天搜索结果
 */
class ChatSearchResultViewHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Views are looked up once per holder, so rebinding during scrolling reuses them.
     */
    private val avatarView = itemView.findViewById<ImageView>(R.id.result_avatar_image)
    private val nameView = itemView.findViewById<TextView>(R.id.name_text)
    private val contentView = itemView.findViewById<TextView>(R.id.detail_text)
    private val timeView = itemView.findViewById<TextView>(R.id.result_time_text)

    /** 关闭加载过渡动画 */
    private fun disableCrossFade(config: ImageLoadConfig) {
        config.enableAnimation = false
    }

    /** 加载头像 */
    fun loadAvatar(item: V2TIMMessage) {
        loadHead(itemView.context, avatarView, item.faceUrl) { disableCrossFade(this) }
    }

    /** 绑定消息内容并处理高亮 */
    fun bindContent(item: V2TIMMessage, keyword: String) {
        val rawContent = getTextContent(item)
        // A blank keyword, or one that does not appear in the text, skips the span work and shows
        // the raw string.
        if (keyword.isNotBlank() && rawContent.contains(
                keyword,
                ignoreCase = true
            )
        ) {
            contentView.text = highlightKeyword(rawContent, keyword)
        } else {
            contentView.text = rawContent
        }
    }

    /** 绑定消息数据 */
    fun bind(item: V2TIMMessage, keyword: String) {
        loadAvatar(item)
        bindName(item)
        bindContent(item, keyword)
        bindTime(item)
    }

    /** 绑定昵称或名片 */
    fun bindName(item: V2TIMMessage) {
        // An empty or null name card falls back to the nickname. For example, card "" and nickname
        // "nick" shows "nick".
        val displayName = if (item.nameCard.isNullOrEmpty()) {
            item.nickName
        } else {
            item.nameCard
        }
        nameView.text = displayName
    }

    /** 绑定时间展示 */
    fun bindTime(item: V2TIMMessage) {
        // timestamp is in seconds, so multiplying by 1000 gives formatSmartTime milliseconds, e.g.
        // 5 becomes 5000.
        val timeText = TpTimeUtil.formatSmartTime(item.timestamp * 1000)
        timeView.text = timeText
    }

    /** 获取文本消息内容 */
    fun getTextContent(item: V2TIMMessage): String {
        return if (item.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            // A text message without a text element yields an empty string instead of null.
            item.textElem?.text.orEmpty()
        } else {
            ""
        }
    }

    /** 高亮关键字 */
    fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannable = SpannableString(text)
        // Matching ignores case one char at a time, so match indices line up with the original
        // text and do not depend on the device locale.
        val blueColor = "#252525".toColorInt()

        var index = text.indexOf(keyword, ignoreCase = true)
        while (index != -1) {
            spannable.setSpan(
                ForegroundColorSpan(blueColor),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                HighlightSpan(),
                index,
                index + keyword.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes at the end of the current match, so matches never overlap:
            // keyword "aa" in "aaaa" marks 0..2 and 2..4, never 1..3.
            index = text.indexOf(keyword, index + keyword.length, ignoreCase = true)
        }

        return spannable
    }
}
