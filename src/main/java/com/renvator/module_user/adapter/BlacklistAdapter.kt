/*
 * Shows a paged list of blocked users, where DiffUtil treats rows with the same userId as one item
 * and compares their content with equality. Each row binds an avatar, a name and a button. Tapping
 * the button stores that row's position and passes the userId to block, and the button is disabled
 * when that row is bound again. clearSelection resets the stored position and rebinds every row so
 * all buttons are enabled.
 */
package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.talvirel.module_user.databinding.ItemBlacklistBinding
import com.renvator.library_basics.ext.clickLock
import com.renvator.module_common.adapter.BasePagingBindingAdapter
import com.renvator.module_common.data.response.UserInfoResponse
import app.image.ImageLoader2

class BlacklistAdapter(val block: (String) -> Unit) :
    BasePagingBindingAdapter<ItemBlacklistBinding, UserInfoResponse>(object :
        DiffUtil.ItemCallback<UserInfoResponse>() {
        override fun areContentsTheSame(
            oldItem: UserInfoResponse,
            newItem: UserInfoResponse
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: UserInfoResponse,
            newItem: UserInfoResponse
        ): Boolean {
            return oldItem.userId == newItem.userId
        }
    }) {
    // -1 matches no row, so every button starts enabled.
    private var selectedPosition: Int = -1
    override fun ItemBlacklistBinding.bindItem(item: UserInfoResponse, position: Int) {
        val context = root.context
        ImageLoader2.loadRounded(context, roundedImageView, item.avatar)
        textView.text = item.userName
        // Disabling is keyed on position, not userId, so if the list shifts before a rebind the
        // disabled state stays with the position.
        shapeTextView.isEnabled = selectedPosition != position
        shapeTextView.clickLock {
            // Storing the position does not rebind the row here; the button shows disabled only
            // once the row is bound again.
            selectedPosition = position
            block(item.userId)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        selectedPosition = -1
        notifyDataSetChanged()
    }
}
