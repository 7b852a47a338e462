/*
 * Binds each Circle into a list row showing its name, fan count, circle-mate count, a
 * follow-status badge and its avatar, and supports load-more paging. The badge label comes from
 * ActionStatus.toLabel, and its colors come from a shape drawable builder that is filled first and
 * then committed to the background. updateCircleStatus takes a status change from elsewhere and
 * copies it into the matching stored item, then redraws only that row.
 */
package com.talvirel.module_core.circle.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import relation.ActionStatus
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.event.BaseCircleEvent
import app.resources4.R
import app.view.ext.setCircleImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.data.response.Circle
import theme.ResourceIds

class CoreCircleListAdapter :
    BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.app_item_circle_core_list), LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: Circle
    ): Unit = with(holder) {
        val ivCircle = getView<AppCompatImageView>(R.id.iv_circle)
        // The title shows circleName, or englishName when circleName is null or empty.
        val tvCircleTitle = getView<AppCompatTextView>(R.id.tv_circle_title)
        val tvFans = getView<AppCompatTextView>(R.id.tv_fans)
        val tvGroups = getView<AppCompatTextView>(R.id.tv_groups)
        val tvCircleActionTypes = getView<ShapeTextView>(R.id.tv_circle_status)
        //圈子名称
        tvCircleTitle.text =
            if (!TextUtils.isEmpty(item.circleName)) item.circleName else item.englishName
        //圈子粉丝数
        tvFans.text = "粉丝" + "  " + item.fansCount
        //圈友数
        tvGroups.text = "圈友" + "  " + item.circleMateCount

        //圈子是否追踪
        tvCircleActionTypes.text = ActionStatus.toLabel(item.actionStatus)
        // Colors set on this builder only appear once intoBackground runs below.
        val drawableTvCircleActionTypes = tvCircleActionTypes.shapeDrawableBuilder
        // Only noRelation gets the unfollowed palette, and every other status value, including
        // unknown ones, gets the followed palette.
        when (ActionStatus.fromValue(item.actionStatus)) {
            ActionStatus.noRelation -> {
                drawableTvCircleActionTypes.setSolidColor(
                    getColor(ResourceIds.ColorTokens.unfollowed_background))
                tvCircleActionTypes.setTextColor(getColor(ResourceIds.ColorTokens.unfollowed_text))
            }

            else->{
                drawableTvCircleActionTypes.setSolidColor(
                    getColor(ResourceIds.ColorTokens.followed_background))
                tvCircleActionTypes.setTextColor(getColor(ResourceIds.ColorTokens.followed_text))
            }
        }
        // This commits the chosen color, so a recycled row does not keep the previous item's badge
        // color.
        drawableTvCircleActionTypes.intoBackground()
        //圈子头像
        ivCircle.setCircleImage(item)
    }

    /**
     * 更新圈子动作状态
     */
    fun updateCircleStatus(event: BaseCircleEvent) {
        // This is a linear scan by circleId, and if no item matches, nothing changes and nothing
        // is redrawn.
        data.forEachIndexed { index, circle ->
            if (circle.circleId == event.circle.circleId) {
                // Adapter positions count header views first, so with one header, data index 3
                // becomes position 4.
                val position: Int = index + headerLayoutCount
                // This changes the stored item, so later rebinds of this row keep the new status.
                circle.actionStatus = event.circle.actionStatus
                notifyItemChanged(position)
                // Returning from the inline forEachIndexed ends the whole method, so only the
                // first matching circle is updated.
                return
            }
        }
    }
}
