/*
 * Renders Playback entries as share-platform rows in the item_share layout. Each row's image and
 * label come from the item's status icon resource and title. They are set synchronously in
 * convert, which BaseQuickAdapter calls whenever it binds a row.
 */
package com.renvator.module_common.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import app.model.Playback
import res.R

class SharePlatformListAdapter :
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
