/*
 * Adds a left gap before every item except the first, so spacing appears only between neighbours.
 */
package com.renvator.module_mesg.ui.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * 最近聊天横向分隔：相邻 item 之间空 8dp。
 */
class RecentChatItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // Position 0 and NO_POSITION (-1) both fail this check and get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = DensityUtils.dipToPx(parent.context, 8f)
        }
    }

}
