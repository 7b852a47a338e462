package com.talvirel.module_core.post.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 边缘空白装饰器，为列表边缘和元素之间添加空白间距
 *
 * 可用于横向列表的边缘留白或元素之间的间隔
 *
 * @property edgeSpace 边缘空白间距（px）
 * @property itemSpace 元素之间的间距（px），默认为0
 */
class EdgeSpaceDecoration(
    private val edgeSpace: Int,
    private val itemSpace: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * 获取每个元素的内边距
     * @param outRect 输出矩形，用于设置间距
     * @param view 当前元素视图
     * @param parent RecyclerView 实例
     * @param state RecyclerView 状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val totalCount = parent.adapter?.itemCount ?: 0

        // Example with 3 items, edgeSpace 16, itemSpace 8: right offsets are 8, 8, 16, and only
        // the first gets left 16.
        if (position == 0) {
            outRect.left = edgeSpace
        }

        if (position == totalCount - 1) {
            outRect.right = edgeSpace
        }

        // Skips the last item so its edgeSpace stays.
        if (position < totalCount - 1 && itemSpace > 0) {
            outRect.right = itemSpace
        }
    }
}
