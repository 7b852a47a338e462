/*
 * Binds each Circle into a selectable popup row showing its name, an optional type label, and a
 * check mark on the row whose circleId equals selectedCircleId. Setting selectedCircleId redraws
 * nothing by itself, and rows show the new selection only when they are rebound.
 */
package com.talvirel.module_core.circle.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.data.response.Circle

class CorePublishCircleListAdapter :
    BaseQuickAdapter<Circle, BaseViewHolder>(R.layout.app_item_circle_core_popup_circle_list), LoadMoreModule {
    /**
     * Compared with plain equality, so while it is null, any item whose circleId is null also
     * shows as selected.
     */
    var selectedCircleId: String? = null


    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseViewHolder,
        item: Circle
    ): Unit = with(holder) {
        val tvCircleName = getView<AppCompatTextView>(R.id.tv_circle_name)
        val tvCircleType = getView<AppCompatTextView>(R.id.tv_circle_type)
        val ivSelected = getView<AppCompatImageView>(R.id.iv_selected)
        tvCircleName.text = item.circleName
        // The label shows only when circleId is non-empty and isShowTypeLabel is set, and it is
        // hidden otherwise so a recycled row does not keep an old label.
        if (!TextUtils.isEmpty(item.circleId) && item.isShowTypeLabel) {
            tvCircleType.text = item.showGroupTitle
            tvCircleType.setVisible()
        }else {
            tvCircleType.setGone()
        }
        // Both branches set visibility, so a reused view never keeps the check mark from another
        // item.
        if (selectedCircleId == item.circleId) {
            ivSelected.setVisible()
        } else {
            ivSelected.setGone()
        }
    }
}
