/*
 * Loads image URLs into cards, sizing the first image wide at about 16:9 and every later one as a
 * half-width tile at about 4:3; updateList replaces the data.
 */
package com.renvator.module_user.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.util.AppContextHolder
import app.image.ImageLoader2
import user.R
import app.util.DensityUtils

class ProfileEnvironmentListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_profile_environment) {

    /**
     * These sizes are worked out once from the application context when the companion is first
     * used, so a later change in screen width is not picked up.
     */
    companion object {
        val wideRatio = 1.77f     // 第一张图，16:9
        val narrowRatio = 1.33f   // 后续图片，4:3
        val screenWidth = DensityUtils.screenWidth(AppContextHolder.application)
        /**
         * Example at 1080 px wide, with 53dp at 159 px: (1080 - 159) / 2 = 460 px, because integer
         * division drops the half.
         */
        val itemWidth = (screenWidth - DensityUtils.dpToPx(AppContextHolder.application, 53f))/2
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val cardView = holder.getView<CardView>(R.id.oivCardView)
        val img = holder.getView<ImageView>(R.id.imgEnvironment)
        cardView.radius = 0f
        val params = img.layoutParams as FrameLayout.LayoutParams
        // The size depends only on position, so a row that moves to or from position 0 changes
        // shape when it is rebound.
        if (holder.layoutPosition == 0) {
            // 第一张图：宽度为屏幕宽度减去边距，高度 16:9
            params.width = screenWidth - DensityUtils.dpToPx(context, 44f)
            params.height = (params.width / wideRatio).toInt()
        } else {
            // 其他图：宽度为卡片宽度，高度 4:3
            params.width = itemWidth
            // At width 460, 460 / 1.33 ≈ 345.9, which is truncated to 345 px.
            params.height = (params.width / narrowRatio).toInt()
        }
        img.layoutParams = params
        ImageLoader2.load(context, img, item)
    }

    fun updateList(list: List<String>? = null) {
        this.setList(list)
    }
}
