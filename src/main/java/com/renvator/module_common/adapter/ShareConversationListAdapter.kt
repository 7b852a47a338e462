/*
 * Binds each ConversationPod into the shared item_share row layout. The item's name fills the name
 * text, and its avatar is loaded into the rounded image through ImageLoader2.loadHead with
 * enableAnimation set to false. BaseQuickAdapter calls convert for every row it binds and reuses
 * the holders.
 */
package com.renvator.module_common.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.renvator.module_common.data.response.ConversationPod
import app.image.ImageLoader2
import res.R

class ShareConversationListAdapter :
    BaseQuickAdapter<ConversationPod, BaseViewHolder>(R.layout.item_share) {
    override fun convert(holder: BaseViewHolder, item: ConversationPod) {
        holder.apply {
            val imgAvatar = getView<RoundedImageView>(R.id.iv_avatar)
            val tvNickname = getView<AppCompatTextView>(R.id.tv_name)
            tvNickname.text = item.name
            ImageLoader2.loadHead(imgAvatar.context, imgAvatar, item.avatar) {
                enableAnimation = false
            }
        }
    }
}
