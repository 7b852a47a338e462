/*
 * Binds each HomeQuickResp to a square icon with its name, sized so that five cells share the
 * screen width. itemSize is computed once per adapter instance from the screen width, and convert
 * applies it to both the icon and the item view.
 */
package com.talvirel.module_community.square.adapter

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.home.HomeQuickResp
import com.renvator.module_common.util.AppContextHolder
import resources.R
import app.image.ImageLoader
import app.util.DensityUtils

/**
 * For example, on a 360px-wide screen at density 1, itemSize = (360 - 20 - 60) / 5 = 56px.
 */
class RecommendHomeQuickAdapter : BaseQuickAdapter<HomeQuickResp, BaseViewHolder>(R.layout.item_home_quick) {
    //屏幕宽度减去两侧共 20dp 及每项左右各 6dp 的间距后,按 5 列平分
    var itemSize = (((DensityUtils.screenWidth(AppContextHolder.application) - DensityUtils.dp2px(
        AppContextHolder.application, 10 * 2f) - DensityUtils.dp2px(AppContextHolder.application, 6f) * 5 * 2) / 5).toInt())

    override fun convert(holder: BaseViewHolder, item: HomeQuickResp) {
        val iconView = holder.getView<AppCompatImageView>(R.id.iv_icon)
        val nameView = holder.getView<AppCompatTextView>(R.id.tv_name)
        (iconView.layoutParams as FrameLayout.LayoutParams).also {
            // The cast needs the parent of iv_icon to be a FrameLayout, otherwise it throws
            // ClassCastException.
            it.width = itemSize
            it.height = itemSize
            iconView.layoutParams = it
        }
        holder.itemView.layoutParams.width = itemSize
        nameView.text = item.iconName
        ImageLoader.load(context, iconView, item.iconUrl)
    }
}
