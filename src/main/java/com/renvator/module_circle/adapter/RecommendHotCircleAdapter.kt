/*
 * Shows recommended hot circles in a layout-based quick adapter. Each row gets a name and a
 * picture loaded as a fixed square with animation turned off.
 */
package com.renvator.module_circle.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.util.AppContextHolder
import app.image.ImageLoader2
import com.renvator.module_circle.R
import app.util.DensityUtils

class RecommendHotCircleAdapter : BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.module_circle_item_hot_recommend) {

    /**
     * The picture's width and height: 46 dp converted to pixels with the application context when
     * the adapter is built. A caller may change it before rows are bound.
     */
    var imageSize: Int = DensityUtils.dipToPx(AppContextHolder.application, 46f)

    override fun convert(holder: BaseViewHolder, item: Circle) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)

        // The English name is used only when circleName is null. An empty circleName is still
        // shown as is.
        holder.setText(R.id.tv_name, item.circleName ?: item.englishName)

        ImageLoader2.load(context, ivImage, item.circlePic) {
            width = imageSize
            height = imageSize
            enableAnimation = false
        }
    }

}
