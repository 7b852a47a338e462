/*
 * Renders badge cards in two styles. A valid badge gets a white card, dark text and an action
 * button whose outline depends on whether it is the badge on display. An invalid badge gets a grey
 * card, disabled text colours, a hidden button and a square mask. Both branches set each changing
 * view because recycled holders keep what the last bind left. hasValidDisplayBadge scans the data
 * for a badge that is both valid and on display.
 */
package com.renvator.module_user.adapter

import android.annotation.SuppressLint
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.UserBadgeInfo
import com.renvator.module_common.widget.textview.UserBadgeTextView
import common.R as CommonR
import user.R
import app.util.DensityUtils

class UserChenHaoAdapter : BaseQuickAdapter<UserBadgeInfo, BaseViewHolder>(R.layout.item_user_profile_chen_hao) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: UserBadgeInfo) {
        val cardView = holder.getView<CardView>(R.id.oivCardView)
        val imgView = holder.getView<UserBadgeTextView>(R.id.tvBadge)
        val tvTitle = holder.getView<AppCompatTextView>(R.id.tvBadgeName)
        val tvTime = holder.getView<AppCompatTextView>(R.id.tvTime)
        val tvBtn = holder.getView<ShapeTextView>(R.id.tvBtn)
        val imgMask = holder.getView<AppCompatImageView>(R.id.imgMask)
        tvTitle.text = item.badgeName
        tvTime.text = item.validEndTime

        if (item.isValid()) {
            cardView.setCardBackgroundColor(getColor(R.color.colorWhite))
            tvBtn.setVisible()
            imgMask.setGone()
            tvTitle.setTextColor(getColor(CommonR.color.color_333))
            tvTime.setTextColor(getColor(CommonR.color.color_999))
            tvBtn.text = item.displayBtnTitle()
            // The badge on display gets a 1dp stroke with one fill, and any other valid badge
            // drops the stroke and uses a different fill.
            tvBtn.shapeDrawableBuilder.apply {
                if (item.isShowDisplay()) {
                    setStrokeWidth(DensityUtils.dpToPx(context, 1f))
                    setStrokeColor(getColor(CommonR.color.color_333))
                    setSolidColor(getColor(CommonR.color.color_FFE9BA))
                } else {
                    setStrokeWidth(0)
                    setSolidColor(getColor(CommonR.color.color_FFF0CF))
                }
            }.intoBackground()

        } else {
            cardView.setCardBackgroundColor(getColor(CommonR.color.color_F5F5F5))
            tvTitle.setTextColor(getColor(CommonR.color.color_text_disabled))
            tvTime.setTextColor(getColor(CommonR.color.color_text_disabled))
            // Half of the screen width after 32dp is taken off.
            val width = (DensityUtils.screenWidth(context) - DensityUtils.dpToPx(context, 32f)) / 2
            (imgMask.layoutParams as FrameLayout.LayoutParams).apply {
                // The mask is square: both sides are width times the factor, less 10dp. At 1080 px
                // and 3 px per dp, width = (1080 - 96) / 2 = 492, 492 × 0.60301507 ≈ 296, and
                // minus 30 gives 266 px.
                this.width = (width * 0.60301507f).toInt() - DensityUtils.dpToPx(context, 10f)
                height = (width * 0.60301507f).toInt() - DensityUtils.dpToPx(context, 10f)
                imgMask.layoutParams = this
            }
            // Invisible rather than gone, so the button still takes up its space in the layout.
            tvBtn.setInvisible()
            imgMask.setVisible()
        }
        // Invalid badges draw their image at 0.7 alpha to match the faded card.
        imgView.configure(item.userBadgeImage?.imageUrl, imageHeight = 40f, enableSmartMeasure = false, imageAlpha = if (item.isValid()) 1f else 0.7f)
    }

    fun hasValidDisplayBadge(): Boolean {
        // Returns false on an empty list and true as soon as one badge is both valid and on
        // display.
        return data.firstOrNull { it.isValid() && it.isShowDisplay() } != null
    }
}
