/*
 * Binds ShareChannel items to rows inflated from the itemShareChannel layout, each row showing the
 * channel's icon resource and its name.
 */
package com.renvator.will.ui.widget.pop

import app.model.ShareChannel
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import common.ResourceIds

class PosterAdapter : BaseQuickAdapter<ShareChannel, BaseViewHolder>(ResourceIds.Layout.itemShareChannel) {
    /**
     * Called on each bind, and both views are set every time, so a recycled row never keeps the
     * previous channel's icon or name.
     */
    override fun convert(holder: BaseViewHolder, item: ShareChannel) {
        val imageView = holder.getView<RoundedImageView>(ResourceIds.Id.channelIcon)
        val textView = holder.getView<AppCompatTextView>(ResourceIds.Id.channelName)


        imageView.setImageResource(item.iconRes)
        textView.text = item.name
    }
}
