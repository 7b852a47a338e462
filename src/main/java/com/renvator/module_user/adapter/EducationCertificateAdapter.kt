/*
 * Lists education certificates with one selectable card, marked only by stroke colour. A row is
 * highlighted when selectedPosition equals the holder's layout position. The caller must notify
 * the adapter after changing selectedPosition, because nothing here refreshes the rows.
 */
package com.renvator.module_user.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.renvator.module_user.data.response.EducationCertificateResponse
import app.res.AppResources
import resource.ResourceIds
import app.util.DensityUtils

/**
 * 学历证书列表
 */
class EducationCertificateAdapter :
    BaseQuickAdapter<EducationCertificateResponse, BaseViewHolder>(AppResources.Layout2.item_education_certificate) {
    /**
     * 选中item
     */
    var selectedPosition = -1


    override fun convert(holder: BaseViewHolder, item: EducationCertificateResponse) {
        val layout = holder.getView<ShapeRelativeLayout>(AppResources.Id.layout_certificate)
        // certificateUrl is passed where a drawable resource id is expected, so it is shown as a
        // local resource, not loaded from the network.
        holder.setImageResource(AppResources.Id.iv_certificate, item.certificateUrl)
        holder.setText(AppResources.Id.tv_certificate_name, item.certificateName)
        val shapeBuilder = layout.shapeDrawableBuilder
        // Both branches set the same 1 dp stroke width and differ only in colour, so selection
        // never changes the card's size; the initial -1 matches no row.
        if (selectedPosition == holder.layoutPosition) {
            shapeBuilder.setStrokeWidth(
                DensityUtils.dpToPx(
                    context,
                    1f
                )
            )
            shapeBuilder.setStrokeColor(
                ContextCompat.getColor(
                    this.context,
                    ResourceIds.ColorTokens.stroke_selected
                )
            )
        } else {
            shapeBuilder.setStrokeWidth(
                DensityUtils.dpToPx(
                    context,
                    1f
                )
            )
            shapeBuilder.setStrokeColor(
                ContextCompat.getColor(
                    this.context,
                    ResourceIds.ColorTokens.stroke_normal
                )
            )
        }
        // The builder changes do nothing visible until they are written back into the layout's
        // background here.
        shapeBuilder.intoBackground()
    }
}
