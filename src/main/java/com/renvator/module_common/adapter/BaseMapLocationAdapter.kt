/*
 * Lists map entries given as pairs of a name and an Intent in base_item_map_location. Each row
 * shows only the pair's first value, and this adapter never reads the Intent.
 */
package com.renvator.module_common.adapter

import android.annotation.SuppressLint
import android.content.Intent
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import res.R

class BaseMapLocationAdapter :
    BaseQuickAdapter<Pair<String, Intent>, BaseViewHolder>(R.layout.base_item_map_location) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Pair<String, Intent>) {
        holder.getView<AppCompatTextView>(R.id.tv_mapNameView).text = item.first
    }

}
