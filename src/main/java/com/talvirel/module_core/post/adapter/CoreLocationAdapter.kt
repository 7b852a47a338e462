/*
 * Lists location choices, one row each, with the place title and its detailed address placed in
 * two text views.
 */
package com.talvirel.module_core.post.adapter

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_core.post.data.response.CoreLocationAddressInfo

class CoreLocationAdapter : BaseQuickAdapter<CoreLocationAddressInfo, BaseViewHolder>(R.Layout2.core_item_selected_location) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, user: CoreLocationAddressInfo) {
        val title: AppCompatTextView = holder.getView(R.Id.location_address)
        val address: AppCompatTextView = holder.getView(R.Id.location_detail)

        title.text = user.title
        address.text = user.address
    }
}
