/*
 * Lists regions and shows a forward arrow when a region has child regions. A selected region also
 * shows a dot, whose right margin is wider when the arrow is present. Selection comes only from
 * each item's selected flag.
 */
package com.renvator.module_user.adapter

import com.renvator.library_basics.ext.setAllVisible
import com.renvator.library_basics.ext.setAllGone
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.UserRegionsResponse
import app.res.AppResources
import app.util.DensityUtils

class ModifyRegionListAdapter :
    BaseQuickAdapter<UserRegionsResponse, BaseViewHolder>(AppResources.Layout2.item_user_region_type) {
    override fun convert(holder: BaseViewHolder, item: UserRegionsResponse) {
        val titleTv = holder.getView<TextView>(AppResources.Id.region_primary_text)
        // Only View behaviour is used, so the dot is treated as a plain view even though it is
        // looked up as a TextView.
        val dot: View = holder.getView<TextView>(AppResources.Id.region_secondary_text)
        val goRightIv = holder.getView<ImageView>(AppResources.Id.region_arrow_image)
        titleTv.text = item.regionName
        val hasChild = !item.child.isNullOrEmpty()
        if (hasChild) {
            setAllVisible(goRightIv)
        } else {
            setAllGone(goRightIv)
        }
        val dotParams = dot.layoutParams as RelativeLayout.LayoutParams
        if (item.selected) {
            // The 24 dp margin keeps the dot clear of the arrow; without children the arrow is
            // gone and 8 dp suffices.
            if (hasChild) {
                dotParams.rightMargin =
                    DensityUtils.dpToPx(context, 24f)
            } else {
                dotParams.rightMargin = DensityUtils.dpToPx(context, 8f)
            }
            // Assigning the params back is what applies the new margin to the view.
            dot.layoutParams = dotParams
            setAllVisible(dot)
        } else {
            setAllGone(dot)
        }
    }
}
