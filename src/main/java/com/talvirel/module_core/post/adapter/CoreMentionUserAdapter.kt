/*
 * Binds users offered as @-mention candidates. Each row shows the user's name and an avatar image
 * requested at a fixed square size.
 */
package com.talvirel.module_core.post.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.ImageLoader2
import app.resources4.R
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.util.AppContextHolder

class CoreMentionUserAdapter : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.Layout2.item_mention_user) {

    /**
     * 34dp is converted to pixels once per adapter and used as both the width and the height of
     * every avatar load.
     */
    private val avatarSize = DensityUtils.dp2px(AppContextHolder.getApplication(), 34f)

    override fun convert(holder: BaseViewHolder, item: OtherUserInfoResponse) {
        val avatar: AppCompatImageView = holder.getView(R.Id.iv_mention_avatar)
        val name: AppCompatTextView = holder.getView(R.Id.tv_mention_name)

        name.text = item.userName
        // item.avatar is passed straight to ImageLoader2.loadImage with this adapter's context.
        ImageLoader2.loadImage(context,avatar, item.avatar, avatarSize, avatarSize)
    }
}
