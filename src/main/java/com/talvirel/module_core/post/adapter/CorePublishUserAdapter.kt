/*
 * Lists users in the publisher through the quick adapter library, showing each user's nickname and
 * avatar. LoadMoreModule gives the list the library's paged load-more support.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.widget.RadiusImageView
import app.image.ImageLoader2
import com.renvator.module_common.data.response.OtherUserInfoResponse
import app.resources4.R
import app.util.DensityUtils

class CorePublishUserAdapter : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.layout.item_core_publish_user) , LoadMoreModule {

    /**
     * The 32 dp avatar size is turned into pixels once per adapter, using the application context,
     * and then reused for every row.
     */
    val avatarSize = DensityUtils.dp2px(AppContextHolder.application, 32f)

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, user: OtherUserInfoResponse) {

        val avatarView = holder.getView<RadiusImageView>(R.id.iv_avatar)
        val view = holder.getView<AppCompatTextView>(R.id.tv_user_name)
        view.text = user.nickname
        // The same value is passed for width and height, so each avatar is requested as a 32 dp
        // square.
        ImageLoader2.loadImage(context, avatarView, user.avatar, avatarSize, avatarSize)
    }
}
