/*
 * Fills one row of the private-chat message search results from a V2TIMMessage: the avatar, the
 * sender name, the message text with each keyword hit highlighted, and a formatted send time. bind
 * is the single entry point, and it runs four private binders in turn. Each binder writes only its
 * own view. Highlighting builds a SpannableString that carries two spans on every non-overlapping,
 * case-insensitive match.
 */
package com.renvator.module_mesg.ui.setting.privatechat.search.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.toColorInt
import app.image.ImageLoader2.loadHead
import resources.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.util.TpTimeUtil
import com.tencent.imsdk.v2.V2TIMMessage
import span.HighlightSpan
import java.util.Locale

class PrivateChatSearchResultViewHolder(itemView: View) : BaseViewHolder(itemView) {
    /**
     * The four views are looked up once in the constructor, so the row layout must contain all
     * four ids or construction throws.
     */
    val avatar: ImageView = itemView.findViewById(R.id.avatar)
    val nickname: TextView = itemView.findViewById(R.id.name_text)
    val content: TextView = itemView.findViewById(R.id.content_text)
    val time: TextView = itemView.findViewById(R.id.trailing_text)


    private fun loadAvatar(message: V2TIMMessage) {
        loadHead(itemView.context, avatar, message.faceUrl) {
            enableAnimation = false

        }
    }

    private fun bindNickname(message: V2TIMMessage) {
        // Falls back from the nickname to the sender ID and then to a fixed label, so the name
        // view never receives null.
        val displayName = message.nickName ?: message.sender ?:"未知用户"
        nickname.text = displayName
    }

    private fun bindContent(message: V2TIMMessage, keyword:String) {
        // A message without a text element shows an empty string.
        val content = message.textElem?.text ?: ""
        // The empty-keyword guard is required: indexOf with an empty keyword returns startIndex
        // and endIndex equals foundIndex, so highlightKeyword would loop forever.
        if(content.isNotEmpty() && keyword.isNotEmpty()){
            val highllightText = highlightKeyword(content, keyword)
            this@PrivateChatSearchResultViewHolder.content.text = highllightText
        }else{
            this@PrivateChatSearchResultViewHolder.content.text = content

        }



    }

    private fun bindTime(message: V2TIMMessage) {
      // Multiplies the timestamp by 1000, treating it as seconds so the formatter receives
      // milliseconds.
      time.text =  TpTimeUtil.formatSmartTime(
          message.timestamp *1000
      )
    }
    private fun highlightKeyword(text: String, keyword: String): SpannableString {
        val spannableString = SpannableString(text)
        val highlightColor = "#252525".toColorInt()
        // Matching ignores case one char at a time, so hit indices line up with the original text.

        var startIndex = 0
        while (true) {
            val foundIndex = text.indexOf(keyword, startIndex, ignoreCase = true)
            if (foundIndex == -1) break
            
            val endIndex = foundIndex + keyword.length
            // Both spans cover the same half-open range [foundIndex, endIndex), so a hit gets the
            // colour and the HighlightSpan together.
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                foundIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            spannableString.setSpan(
               HighlightSpan(),
                foundIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            // Resuming at the end of the match keeps hits from overlapping: in text "aaaa" the
            // keyword "aa" highlights 0–2 and 2–4, and in "aaa" it highlights only 0–2.
            startIndex = endIndex
        }
        
        return spannableString
    }

    fun bind(message: V2TIMMessage, searchKeyword: String) {
        loadAvatar(message)
        bindNickname(message)
        bindContent(message, searchKeyword)
        bindTime(message)
    }
}
