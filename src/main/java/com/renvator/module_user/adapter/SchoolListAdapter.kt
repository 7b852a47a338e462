/*
 * Shows school names in a load-more list and paints the first case-insensitive match of keyword in
 * red; keyword is read at bind time, so a new keyword needs a refresh to show.
 */
package com.renvator.module_user.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_user.data.response.SchoolInfoResponse
import user.R

class SchoolListAdapter :
    BaseQuickAdapter<SchoolInfoResponse, BaseViewHolder>(R.layout.item_school_list),
    LoadMoreModule {
    var keyword: String? = null
    override fun convert(holder: BaseViewHolder, item: SchoolInfoResponse) {
        holder.getView<TextView>(R.id.tvSchoolName)
            .text = highlightKeyword(keyword, item.schoolName)
    }

    /**
     * Example: keyword "abc" in "xxABCyyabc" is found at index 2, so characters 2 to 5 are
     * coloured and the later "abc" stays plain. A null or empty keyword or source returns the text
     * unstyled, and a null source becomes empty text.
     */
    fun highlightKeyword(keyword: String?, source: String?): SpannableString {
        val spannable = SpannableString(source.orEmpty())
        if (keyword.isNullOrEmpty() || source.isNullOrEmpty()) {
            return spannable
        }

        val startIndex = source.indexOf(keyword, ignoreCase = true)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannable.setSpan(
                ForegroundColorSpan(Color.RED),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }
}
