/*
 * Binds searchable user rows with name, avatar and a selected indicator. The selection lives in
 * selectedUsers, keyed by user id; callers change that map, and the adapter only reads it while
 * binding. LoadMoreModule adds the library's paged load-more support.
 */
package com.talvirel.module_core.user.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.image.ImageLoader2
import app.resources4.R
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.util.AppContextHolder

class SearchUserListAdapter : BaseQuickAdapter<OtherUserInfoResponse, BaseViewHolder>(R.Layout2.core_item_search_user_content),
    LoadMoreModule {
    val avatarSize = DensityUtils.dpToPx(AppContextHolder.getApplication(), 48f)
    /**
     * Only the presence of a key counts; the stored values may be null. convert reads this map
     * only when binding, so visible rows must be refreshed after it changes.
     */
    val selectedUsers = mutableMapOf<String, OtherUserInfoResponse?>()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OtherUserInfoResponse) {
        val selectedIndicator = holder.getView<AppCompatImageView>(R.Id.avatar_image)
        val avatar = holder.getView<AppCompatImageView>(R.Id.search_avatar)
        val userName = holder.getView<AppCompatTextView>(R.Id.name_text)
        userName.text = item.userName
        ImageLoader2.loadImage(context, avatar, item.avatar,avatarSize, avatarSize)
        // Set on every bind, so a recycled view never keeps the previous user's selected state.
        selectedIndicator.isSelected = isSelected(item)
    }

    fun isSelected(item: OtherUserInfoResponse): Boolean {
        return selectedUsers.containsKey(item.userId)
    }
}
