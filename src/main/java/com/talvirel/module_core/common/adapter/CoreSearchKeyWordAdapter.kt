/*
 * Shows search suggestion strings and colors the stored keyword red inside each one. The keyword
 * is read only when a row is bound, so setSearchKeyWord must come before the list is set or
 * refreshed.
 */
package com.talvirel.module_core.common.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CoreSearchKeyWordAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.Layout2.core_item_search_key_word) {
    private var searchKeyWord: String? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<AppCompatTextView>(R.Id.keyword_text).text = highlightKeyword(searchKeyWord, item)
    }


    private fun highlightKeyword(keyword: String?, text: String): SpannableString {
        val spannable = SpannableString(text)
        // A null or empty keyword returns the text unstyled.
        val searchText = keyword?.takeIf { !it.isNullOrEmpty() }?: return spannable
        // Only the first case-insensitive match is colored: keyword "ab" in "xAbyab" gives
        // startIndex 1 and colors "Ab", while the later "ab" stays plain.
        val startIndex = text.indexOf(searchText, ignoreCase = true)
        if (startIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                startIndex + searchText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    fun setSearchKeyWord(keyword :String?){
        this.searchKeyWord = keyword
    }
}
