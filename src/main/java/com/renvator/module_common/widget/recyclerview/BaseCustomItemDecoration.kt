/*
 * Draws solid divider bars between RecyclerView items in a vertical or horizontal list, with all
 * settings fixed at construction from a Builder. getItemOffsets reserves thickness pixels below
 * each item, or to its right when not vertical. onDraw paints a filled rectangle of that size into
 * the same gap, so both must keep the same skip rule for bars and gaps to stay aligned. Items
 * without an adapter position are skipped, and the first and last positions get a bar only when
 * includeFirst or includeLast is set. The companion functions are preset Builder chains.
 */
package com.renvator.module_common.widget.recyclerview

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.ResourceIds
import app.util.DensityUtils
import com.renvator.library_basics.ext.getColor
import com.renvator.module_common.util.AppContextHolder

/**
 * 固定样式的ItemDecoration - 绘制线条间隔线
 * @property thickness 分割线厚度（单位：px）
 * @property color 分割线颜色
 * @property startOffset 起始端缩进距离（开始位置至前端缩进距离，单位：px）
 * @property endOffset 结束端缩进距离(结束位置至后端缩进距离，单位：px)
 * @property includeFirst 是否包含首项
 * @property includeLast 是否包含末项
 * @property orientation 列表样式 VERTICAL|HORIZONTAL
 */
class BaseCustomItemDecoration(builder: Builder) : RecyclerView.ItemDecoration() {
    /**
     * Created once and reused for every rectangle, with its colour and fill style set in init.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thickness: Int
    private val color: Int
    private val startOffset: Int
    private val endOffset: Int
    private val includeFirst: Boolean
    private val includeLast: Boolean
    private val orientation: Int
    /**
     * Values are copied out of the builder, so changing the builder after build() does not affect
     * this decoration.
     */
    init {
        this.orientation = builder.orientation
        this.thickness = builder.thickness
        this.color = builder.color
        this.startOffset = builder.startOffset
        this.endOffset = builder.endOffset
        this.includeFirst = builder.includeFirst
        this.includeLast = builder.includeLast
        paint.color = color
        paint.style = Paint.Style.FILL
    }

    /**
     * 水平方向绘制ItemDecoration
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        // The bar spans the parent's height inside its padding, shortened by startOffset at the
        // top and endOffset at the bottom.
        val top = parent.paddingTop+startOffset
        val bottom = parent.height - parent.paddingBottom-endOffset
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            val itemCount = parent.adapter?.itemCount ?: 0

            val shouldDraw = when {
                index < 0 -> false
                index == 0 -> includeFirst
                index == itemCount - 1 -> includeLast
                else -> true
            }
            if (shouldDraw) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The bar starts at the child's right edge plus its right margin, which is where
                // the gap reserved in getItemOffsets begins.
                val left = child.right + params.rightMargin
                val right = left + thickness
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
    /**
     * 垂直方向绘制ItemDecoration
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        // Example: width 1080, no padding, startOffset 32 and endOffset 16 give a bar from x 32 to
        // x 1064.
        val left = parent.paddingLeft+startOffset
        val right = parent.width - parent.paddingRight-endOffset

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            val itemCount = parent.adapter?.itemCount ?: 0

            val shouldDraw = when {
                index < 0 -> false
                index == 0 -> includeFirst
                index == itemCount - 1 -> includeLast
                else -> true
            }
            if (shouldDraw) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Each bar sits just below the child's bottom margin, filling the thickness-pixel
                // gap that getItemOffsets added under it.
                val top = child.bottom + params.bottomMargin
                val bottom = top + thickness
                c.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
    /**
     * 设置item之间的间隔
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val index = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Worked case with 5 items and both include flags false: positions 1, 2 and 3 get a gap
        // and a bar, and 0 and 4 do not. With a single item, position 0 is both first and last,
        // but only includeFirst is checked. A negative position such as NO_POSITION gets nothing.
        val shouldOffset = when {
            index < 0 -> false
            index == 0 -> includeFirst
            index == itemCount - 1 -> includeLast
            else -> true
        }
        if (shouldOffset) {
            // Any orientation value other than VERTICAL is treated as horizontal, here and in
            // onDraw.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.bottom = thickness
            } else {
                outRect.right = thickness
            }
        }
    }
    /**
     * 绘制ItemDecoration
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * Builder 模式构建 BaseCustomItemDecoration
     */
    class Builder {
        /**
         * Both defaults are evaluated each time a Builder is created: the thickness through
         * DensityUtils with the application from AppContextHolder, and the colour from the divider
         * colour token.
         */
        var thickness = DensityUtils.dpToPx(AppContextHolder.getApplication(), 1f)  // 默认 1dp
        var color = getColor(ResourceIds.ColorTokens.divider) // 默认颜色
        var startOffset = 0
        var endOffset= 0
        var orientation = LinearLayoutManager.VERTICAL // 默认垂直方向

        /**
         * With both flags left false, the first and last items get no divider.
         */
        var includeFirst = false
        var includeLast = false
        /**
         * Each with* setter returns the same Builder, so calls can be chained before build().
         */
        fun withThickness(thickness: Int) = apply {
            this.thickness = thickness
        }

        fun withColor(color: Int) = apply {
            this.color = color
        }

        fun withOffsets(startOffset: Int, endOffset: Int) = apply {
            this.startOffset = startOffset
            this.endOffset = endOffset
        }

        fun withOrientation(orientation: Int) = apply {
            this.orientation = orientation
        }
        fun withIncludeFirst(include: Boolean) = apply {
            this.includeFirst = include
        }
        fun withIncludeLast(include: Boolean) = apply {
            this.includeLast = include
        }
        fun build(): BaseCustomItemDecoration {
            return BaseCustomItemDecoration(this)
        }
    }

    /**
     * Every preset leaves includeLast false and the orientation vertical.
     */
    companion object {
        /**
         * 创建 includeFirst = true 的分割线，其他参数使用默认值
         */
        fun createDividerWithOffsets(
            startOffset: Int = 0,
            endOffset: Int = 0
        ): BaseCustomItemDecoration {
            // The thickness set here equals the Builder default, so only includeFirst = true and
            // the offsets differ from a plain Builder().
            return Builder()
                .withThickness(DensityUtils.dpToPx(AppContextHolder.getApplication(), 1f))
                .withIncludeFirst(true)
                .withOffsets(startOffset, endOffset)
                .build()
        }
        /**
         * 创建带厚度和颜色的分割线
         */
        fun createWithThicknessAndColor(
            thickness: Int,
            color: Int
        ): BaseCustomItemDecoration= Builder()
            .withThickness(thickness)
            .withColor(color)
            .build()
        /**
         * 创建带厚度、颜色和偏移量的分割线
         */
        fun createFull(
            thickness: Int,
            color: Int,
            offset: Int
        ): BaseCustomItemDecoration= Builder()
            .withThickness(thickness)
            .withColor(color)
            .withOffsets(offset,offset)
            .build()
    }
}
