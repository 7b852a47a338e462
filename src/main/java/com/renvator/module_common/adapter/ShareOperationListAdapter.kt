/*
 * Fills the shared item_share row for each Playback operation entry. The icon resource and title
 * both come from the item's status, and they are set directly rather than loaded. No state is
 * kept, and BaseQuickAdapter calls convert for every bound row.
 */
package com.renvator.module_common.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import app.model.Playback
import res.R

class ShareOperationListAdapter :
    BaseQuickAdapter<Playback, BaseViewHolder>(R.layout.item_share) {
    override fun convert(holder: BaseViewHolder, item: Playback) {
        holder.apply {
            val imgAvatar = getView<RoundedImageView>(R.id.iv_avatar)
            val tvNickname = getView<AppCompatTextView>(R.id.tv_name)
            imgAvatar.setImageResource(item.status.iconRes)
            tvNickname.text = item.status.title
        }
    }
}
