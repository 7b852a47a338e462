/*
 * Binds each ActivityInfo into a favorite-list row for a quick adapter that also supports paged
 * loading through LoadMoreModule. convert runs on every bind and resets each view it touches,
 * because holders are reused and would otherwise keep the previous item's visibility, text, colors
 * and tag chips. The item's status string drives both the status label and the favorite icon.
 * Optional fields hide their own section when they are null or blank.
 */
package com.renvator.event.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.image.ImageLoader2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.databinding.ItemActivityFavoriteBinding

class FavoriteAdapter :
    BaseQuickAdapter<ActivityInfo, BaseViewHolder>(com.renvator.event.R.layout.item_activity_favorite), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ActivityInfo) {
        // The binding wraps the holder's already inflated item_activity_favorite view on each call
        // rather than inflating a new one.
        val binding = ItemActivityFavoriteBinding.bind(holder.itemView)

        // 加载封面图
        ImageLoader2.loadImage(context, binding.coverImage, item.coverImage)

        val isOffline = item.status == "OFFLINE"

        // 状态标签 (SubTitle): 仅展示报名状态，OFFLINE 状态下不展示
        val statusText = when (item.status) {
            "SIGNUP_OPEN" -> "报名中"
            "SIGNUP_CLOSED" -> "报名暂停"
            "FINISHED" -> "活动结束"
            else -> ""
        }

        if (statusText.isNotBlank() && !isOffline) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = statusText

            // Only "SIGNUP_OPEN" gets the success styling, while "SIGNUP_CLOSED" and "FINISHED"
            // both fall through to the closed background with the primary text color.
            if (item.status == "SIGNUP_OPEN") {
                binding.subtitleText.setBackgroundResource(com.renvator.event.R.drawable.bg_signup_open)
                binding.subtitleText.setTextColor(context.getColor(com.renvator.event.R.color.event_text_success))
            } else {
                binding.subtitleText.setBackgroundResource(com.renvator.event.R.drawable.bg_signup_closed)
                binding.subtitleText.setTextColor(context.getColor(com.renvator.event.R.color.event_text_primary))
            }
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        // 收藏图标 (仅活动结束时展示)
        binding.favoriteIcon.visibility = if (item.status == "FINISHED") View.VISIBLE else View.GONE

        // 活动标题 (Title)
        binding.dateText.text = item.title

        // 信息展示 (Info)
        // 时间展示: 展示整体时间范围
        if (!item.sessionTimeFormatted.isNullOrBlank()) {
            binding.infoLayout.visibility = View.VISIBLE
            binding.priceText.text = item.sessionTimeFormatted
        } else {
            binding.infoLayout.visibility = View.GONE
        }

        // 标签展示: 展示活动适用人群
        if (!item.targetAudience.isNullOrBlank()) {
            binding.tagContainer.visibility = View.VISIBLE
            binding.titleText.text = item.targetAudience
        } else {
            binding.tagContainer.visibility = View.GONE
        }

        // 活动标签
        if (item.tags.isNullOrEmpty()) {
            binding.tagLayout.visibility = View.GONE
        } else {
            binding.tagLayout.visibility = View.VISIBLE
            // Old chips are cleared first because a reused row still holds the previous item's
            // tags; without this they would pile up, so two items with three tags each would show
            // six chips.
            binding.tagLayout.removeAllViews()
            item.tags.forEach { tag ->
                val tagView = LayoutInflater.from(context)
                    .inflate(com.renvator.event.R.layout.item_activity_tag, binding.tagLayout, false) as TextView
                tagView.text = tag
                binding.tagLayout.addView(tagView)
            }
        }
    }

}
