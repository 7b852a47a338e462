/*
 * Shows one index string per row and reports a tapped row's string through letterClickListener.
 * That is a public var read at tap time, so callers can assign it after construction.
 */
package com.renvator.module_mesg.adapter.setting

import android.widget.TextView
import app.resources2.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LetterIndexAdapter(
    var letterClickListener: ((String) -> Unit)? = null
) : BaseQuickAdapter<String, BaseViewHolder>(ResourceIds.LayoutIds.item_letter_index) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(ResourceIds.ViewIds.tv_index).text = item

        holder.itemView.setOnClickListener {
            letterClickListener?.invoke(item)
        }
    }
}
