/*
 * Lists playback speed options in base_item_video_speed, showing each title. The row whose speed
 * equals selectedSpeed gets text_selected, and every other row gets text_normal.
 */
package com.renvator.module_common.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.getColor
import app.model.VideoSpeedInfo
import res.R

class BaseVideoSpeedAdapter :
    BaseQuickAdapter<VideoSpeedInfo, BaseViewHolder>(R.layout.base_item_video_speed) {

    /**
     * Read only during convert, so assigning it recolors rows only once they are rebound.
     */
    var selectedSpeed: Float? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: VideoSpeedInfo) {
        holder.getView<ShapeTextView>(R.id.item_contentView).let { view ->
            view.text = item.title
            // Exact float comparison: 1.5f matches only a speed of exactly 1.5f.
            if (item.speed == selectedSpeed) {
                view.setTextColor(getColor(R.color.text_selected))
            } else {
                view.setTextColor(getColor(R.color.text_normal))
            }
        }
    }

}
