/*
 * Binds a recommended circle card: name, fan and member counts, a 44dp circle avatar and a
 * relation action label. The label text comes from the circle's action status, and its colours
 * depend on whether that status is `noRelation`. Both colour branches set the fill and text
 * colour, so recycled cards never keep the previous card's style.
 */
package com.renvator.module_circle.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import app.view.ext.setCircleImage
import relation.ActionStatus
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setFormattedTextOrHide
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.R
import com.renvator.module_common.data.response.Circle
import theme.ResourceIds

class FollowRecommendCircleAdapter :
    BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.module_circle_item_follow_recommend_circle) {

    override fun convert(holder: BaseViewHolder, item: Circle) {
        val avatarImage = holder.getView<AppCompatImageView>(R.id.imageAvatar)
        val titleText = holder.getView<TextView>(R.id.textTitle)
        val primaryText = holder.getView<TextView>(R.id.textPrimary)
        val secondaryText = holder.getView<TextView>(R.id.textSecondary)
        val actionLabel = holder.getView<ShapeTextView>(R.id.tv_circle_status)
        // Forced visible on every bind, so a recycled view that was hidden elsewhere shows again.
        actionLabel.setVisible()

        titleText.text = item.circleName
        primaryText.setFormattedTextOrHide(R.string.fans_count, item.fansCount)
        secondaryText.setFormattedTextOrHide(R.string.circle_mate_count, item.circleMateCount)
        avatarImage.setCircleImage(item, dipToPxInt(44), dipToPxInt(44))

        // The same `actionStatus` value supplies both the label text and, below, the colour
        // branch.
        actionLabel.text = (ActionStatus.toLabel(item.actionStatus))

        val shapeBuilder = actionLabel.shapeDrawableBuilder
        // Only `noRelation` gets the selected background with accent text; every other status gets
        // the normal background and text colour.
        when (ActionStatus.fromValue(item.actionStatus)) {
            ActionStatus.noRelation -> {
                shapeBuilder.setSolidColor(getColor(ResourceIds.ColorTokens.backgroundSelected))
                actionLabel.setTextColor(getColor(ResourceIds.ColorTokens.accent))
            }
            else -> {
                shapeBuilder.setSolidColor(getColor(ResourceIds.ColorTokens.backgroundNormal))
                actionLabel.setTextColor(getColor(ResourceIds.ColorTokens.textNormal))
            }
        }
        // Builder changes take effect only when applied here, so this must come after the colour
        // is set.
        shapeBuilder.intoBackground()
    }
}
