/*
 * Binds each selected user as a row item showing the name and avatar. The item's margins depend on
 * its position, so the first item gets a wider leading margin than the rest. The adapter does not
 * track selection itself; its item list is the selection.
 */
package com.talvirel.module_core.user.adapter

import android.annotation.SuppressLint
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import app.resources4.R
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.util.AppContextHolder

class SearchSelectedUserListAdapter : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.Layout2.core_item_selected_user_content) {
    /**
     * Computed once when the adapter is built, using the application context: 40dp converted to
     * pixels. It is passed as both width and height to the image loader for every row.
     */
    val avatarSize = DensityUtils.dpToPx(AppContextHolder.getApplication(), 40f)

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OtherUserInfoResponse) {
        val selectedItemContainer = holder.itemView as LinearLayout
        val avatar = holder.getView<AppCompatImageView>(R.Id.avatar_image)
        val userName = holder.getView<AppCompatTextView>(R.Id.name_text)

        // The cast assumes the item root carries RecyclerView.LayoutParams. The params are
        // assigned back afterwards so the view lays out again with the new margins.
        val layoutParams = selectedItemContainer.layoutParams as RecyclerView.LayoutParams
        // Holders are recycled, so both branches set both margins. Example: position 0 gets 12dp
        // left and 5dp right, while other positions get 5dp on each side. Two neighbours are
        // therefore 10dp apart, and a holder reused away from position 0 loses the 12dp.
        if (holder.layoutPosition == 0) {
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 12f)
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 5f)
        } else {
            layoutParams.leftMargin = DensityUtils.dpToPx(context, 5f)
            layoutParams.rightMargin = DensityUtils.dpToPx(context, 5f)
        }
        selectedItemContainer.layoutParams = layoutParams
        userName.text = item.userName
        ImageLoader2.loadImage(context, avatar, item.avatar, avatarSize, avatarSize)
    }
}
