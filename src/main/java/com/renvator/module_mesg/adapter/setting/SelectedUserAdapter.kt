/*
 * Shows the avatar of each chosen GroupMember, loaded through ImageLoader2.loadHead with animation
 * turned off. It binds no name and no click handling, so the list only displays avatars.
 */
package com.renvator.module_mesg.adapter.setting

import android.widget.ImageView
import app.image.ImageLoader2
import app.resources2.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_im.model.GroupMember

class SelectedUserAdapter : BaseQuickAdapter<GroupMember, BaseViewHolder>(
    ResourceIds.LayoutIds.item_selected_user,
) {

    override fun convert(holder: BaseViewHolder, item: GroupMember) {
        val avatarImageView = holder.getView<ImageView>(ResourceIds.ViewIds.iv_avatar)

        ImageLoader2.loadHead(
            context = context,
            imageView = avatarImageView,
            imgUrl = item.avatar,
        ) {
            setEnableAnimation(false)
        }
    }
}
