/*
 * Lays out its children left to right, wrapping into lines, and when collapsed shows at most eight
 * lines, ending the eighth with a fold view that toggles between collapsed and expanded. The fold
 * view is always child 0, inserted on the first addView, so content children sit at index 1 and
 * up. onMeasure and onLayout walk flow positions 0 until fixedChildCount and turn each into a
 * child index through mapIndex, which slots the fold view in at expandIndex. onMeasure finds
 * expandIndex while needReindex is set, shows the fold view and hides children past the cutoff,
 * and onLayout then places the visible children in the same order. addView, removeView,
 * removeAllViews and fold clicks adjust expandIndex, needReindex and isFold so the next measure
 * pass keeps or recomputes the cutoff.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleViewFoldBinding
import kotlin.math.max

class FoldableFlowTailLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "FFL"
        const val VISIBLE = View.VISIBLE
        const val GONE = View.GONE
        const val NO_INDEX = -2

        // Maps a flow position to a child index. Child 0 is the fold view, which takes
        // the place of expandIndex once it is shown.
        private fun FoldableFlowTailLayout.mapIndex(i: Int): Int {
            val fi = when {
                isFoldShown().not() -> i + 1
                i < expandIndex || needReindex -> i + 1
                i == expandIndex -> 0
                else -> i
            }
            log("i=$i, fi=$fi, ei=$expandIndex, vsf=${isFoldShown()}, rx=$needReindex")
            return fi
        }

        /**
         * Collapsing sets needReindex so the next measure scans again for the eighth-line cutoff;
         * expanding puts the fold view at the last flow position, childCount - 1, after every
         * content child.
         */
        private fun FoldableFlowTailLayout.onFoldClick(view: View) {
            isFold = !isFold
            if (isFold) {
                needReindex = true
            }else {
                expandIndex = childCount - 1
            }
            log("fold click: isFold = $isFold")
            updateFoldIcon()
            requestLayout()
        }

        /**
         * Inflated with this as parent for its layout params but not attached; addView attaches
         * it.
         */
        private fun FoldableFlowTailLayout.inflateFoldBinding(): ModuleCircleViewFoldBinding =
            ModuleCircleViewFoldBinding.inflate(
                LayoutInflater.from(context), this, false
            )
    }

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : this(context, attrs, 0)

    /**
     * Scratch state for onLayout only, cleared at the start of every call: each line's children
     * and its total width and height including margins.
     */
    private val lines = mutableListOf<MutableList<View>>()
    private var currentLine = mutableListOf<View>()
    private val lineHeights = mutableListOf<Int>()
    private val lineWidths = mutableListOf<Int>()

    /**
     * Flow position of the fold view: when collapsed it equals the number of content children
     * shown before it, and when expanded it is kept at childCount - 1.
     */
    private var expandIndex: Int = NO_INDEX
    /**
     * While set, mapIndex and fixedChildCount ignore expandIndex and cover every content child, so
     * onMeasure can find the cutoff again.
     */
    private var needReindex: Boolean = true
    private var isFold: Boolean = true
    /**
     * Number of flow positions the measure and layout loops visit; with 20 content children
     * (childCount 21), a hidden fold view or pending recount gives 20, expanded gives 21, and
     * collapsed with expandIndex 12 gives 13, meaning children 1 to 12 then the fold view.
     */
    private val fixedChildCount get() = when {
        isFoldShown() -> when{
            needReindex -> childCount-1
            isFold.not() -> childCount
            else -> expandIndex+1
        }
        else -> childCount-1
    }

    private val indexMapper: (Int) -> Int = { mapIndex(it) }

    /**
     * Created on first access, so the first addView both inflates the fold view and inserts it.
     */
    private val viewFoldBinding by lazy {
        inflateFoldBinding()
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams? {
        return MarginLayoutParams(p)
    }

    /**
     * Inserting the fold view and updating the state happen only in this overload; ViewGroup's
     * other addView overloads do not pass through it.
     */
    override fun addView(child: View?) {
        super.addView(child)
        if (indexOfChild(viewFoldBinding.root) == -1) {
            viewFoldBinding.root.visibility = GONE
            addView(viewFoldBinding.root, 0)
        }
        // A hidden fold view forces a recount on the next measure; a shown one keeps the cutoff,
        // so a child added while collapsed lands past it and gets hidden.
        needReindex = isFoldShown().not()
        // When expanded, the fold view must stay last, so expandIndex follows the grown childCount
        // - 1.
        if (isFold.not()) {
            expandIndex++
        }
    }

    private fun isFoldShown() = viewFoldBinding.root.visibility == VISIBLE

    // Debug output is disabled.
    private fun log(msg: String) {
    }

    override fun generateDefaultLayoutParams(): LayoutParams? {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * With the fold view hidden, mapIndex and fixedChildCount fall back to all content children in
     * order; isFold and needReindex are left unchanged.
     */
    private fun reset() {
        log("reset")
        expandIndex = NO_INDEX
        viewFoldBinding.root.visibility = GONE
        updateFoldIcon()
    }

    private fun updateFoldIcon() {
        viewFoldBinding.foldIcon.setImageResource(
            if (isFold) {
                R.drawable.module_circle_ic_folded
            } else {
                R.drawable.module_circle_ic_unfolded
            }
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        log("-----------onAttachedToWindow--------------, fixedChildCount=$fixedChildCount")

        // Set on attach, so the fold view toggles only once the layout is attached to a window.
        viewFoldBinding.root.setOnClickListener {
            onFoldClick(it)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * Uses the same flow order as onMeasure and relies on the visibility onMeasure assigned to
     * skip hidden children; lines wrap against the laid-out width minus horizontal padding.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        lines.clear()
        currentLine.clear()
        lineHeights.clear()
        lineWidths.clear()

        log("onLayout: ei=$expandIndex, cc=$childCount, fc=$fixedChildCount")

        var currentWidth = 0
        var currentHeight = 0

        for (i in 0..<fixedChildCount) {
            val fi = indexMapper(i)
            val child = getChildAt(fi)
            log("onLayout: $i, cc=$childCount, fc=${fixedChildCount}, t=${child.tag}, vs=${child.visibility}")
            if (child.visibility == GONE) {
                continue
            }

            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight

            // A child whose width plus margins would pass the inner width closes the current line
            // and opens the next; a first child that is too wide on its own leaves an empty first
            // line before it.
            if (currentWidth + childWidth + params.leftMargin + params.rightMargin >
                width - paddingStart - paddingEnd
            ) {
                lines.add(currentLine)
                lineWidths.add(currentWidth)
                lineHeights.add(currentHeight)
                currentWidth = childWidth + params.leftMargin + params.rightMargin
                currentHeight = childHeight + params.topMargin + params.bottomMargin
                currentLine = mutableListOf()
            } else {
                currentWidth += childWidth + params.leftMargin + params.rightMargin
                currentHeight =
                    max(currentHeight, childHeight + params.topMargin + params.bottomMargin)
            }
            currentLine.add(child)
        }

        // The loop never closes the last open line, so it is stored here.
        lines.add(currentLine)
        lineWidths.add(currentWidth)
        lineHeights.add(currentHeight)

        // Each line moves y down by its tallest child plus margins, and children are top-aligned
        // within their line.
        var y = paddingTop
        lines.forEachIndexed { ci, line ->
            var x = paddingStart
            val lineHeight = lineHeights[ci]
            line.forEach { child ->
                if (child.visibility == GONE) {
                    return@forEach
                }

                val params = child.layoutParams as MarginLayoutParams
                val left = x + params.leftMargin
                val top = y + params.topMargin
                val right = left + child.measuredWidth
                val bottom = top + child.measuredHeight
                x += child.measuredWidth + params.leftMargin + params.rightMargin
                child.layout(left, top, right, bottom)
            }
            y += lineHeight
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)

        var width = 0
        var height = 0

        // Measured up front so the fold view has a size even when it is not among the flow
        // positions.
        measureChild(viewFoldBinding.root, widthMeasureSpec, heightMeasureSpec)

        var lineWidth = 0
        var lineHeight = 0

        // Counts from 1 for the first line, so lines == 9 means the current child would open a
        // ninth line.
        var lines = 1
        // Width with margins of the previous child, used to drop it from line eight when the fold
        // view does not fit beside it.
        var lastChildWidth = 0

        for (i in 0..<fixedChildCount) {
            val fi = indexMapper(i)
            val child = getChildAt(fi)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val params = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + params.leftMargin + params.rightMargin
            val childHeight = child.measuredHeight + params.topMargin + params.bottomMargin

            child.layoutParams = params

            val maxWidth = sizeWidth - paddingStart - paddingEnd

            log("$i --> lineWidth=$lineWidth, childWidth=$childWidth, sum=${lineWidth + childWidth}, maxWidth=$maxWidth, tag=${child.tag}")

            when {
                lineWidth + childWidth > maxWidth -> {
                    lines++
                    log("XFold$this: lines=$lines")
                    // Only this case stops the wrapping; a ninth line in any other state, such as
                    // when expanded, falls through and keeps wrapping.
                    if (lines == 9) {
                        val view = child
                        val tag = view.tag
                        val count = childCount

                        log("NewLine: childView: $tag, count=$count, i=$i, fi=$fi")

                        // When expanded, the fold view is the last position, so reaching it here
                        // means all content fit in eight lines and the fold view is hidden.
                        if (view == viewFoldBinding.root) {
                            reset()
                            break
                        }

                        // During a recount fi is i + 1, so expandIndex becomes i and the fold view
                        // takes the place of the first child that would start line nine; if child
                        // 30 would wrap, expandIndex is 29 and children 1 to 29 stay.
                        if (isFold && needReindex) {
                            expandIndex = fi - 1
                            log("onMeasure: addExpand, expandIndex=${expandIndex}, lines=$lines, height=$height, lineHeight=$lineHeight")
                            val expandView = viewFoldBinding.root
                            measureChild(expandView, widthMeasureSpec, heightMeasureSpec)
                            val expandViewParams = expandView.layoutParams as MarginLayoutParams
                            val expandViewWidth = expandView.measuredWidth + expandViewParams.leftMargin + expandViewParams.rightMargin
                            val expandViewHeight = expandView.measuredHeight + expandViewParams.topMargin + expandViewParams.bottomMargin

                            // If the fold view does not fit after line eight, it replaces that
                            // line's last child; the decrement sits in the log argument, which is
                            // still evaluated even though log does nothing.
                            if (lineWidth + expandViewWidth > maxWidth) {
                                lineWidth -= lastChildWidth
                                log("onMeasure: expandView not enough, expandIndex=${--expandIndex}, fixedChildCount=$fixedChildCount")
                            }

                            // Showing the fold view and clearing needReindex switch mapIndex and
                            // fixedChildCount to the collapsed order, which the visibility loop
                            // below already uses.
                            viewFoldBinding.root.visibility = VISIBLE
                            needReindex = false
                            lineHeight = max(lineHeight, expandViewHeight)
                            width = max(lineWidth + expandViewWidth, width)
                            this@FoldableFlowTailLayout.isFold = true

                            Log.d(TAG, "XFold: yes")

                            break
                        }
                    }

                    // Close the previous line, then this child starts the new one.
                    height += lineHeight
                    log("+height new line = $height")

                    width = max(lineWidth, width)

                    log("newLine: index=$i, lines=$lines, childCount=${childCount}")

                    lineHeight = childHeight
                    lineWidth = childWidth
                }

                else -> {
                    // When expanded, the fold view comes last; if it still fits on line eight, all
                    // content fits in eight lines and the fold view is hidden.
                    if (isFold.not() && lines == 8 && i == (childCount-1) && child == viewFoldBinding.root){
                        reset()
                        break
                    }
                    lineHeight = max(lineHeight, childHeight)
                    width = max(lineWidth + childWidth, width)
                    log("sameLine: index=$i, lines=$lines, childCount=${childCount}")
                    lineWidth += childWidth
                }
            }
            lastChildWidth = childWidth
        }

        // Add the line still open when the loop ends, which after a break is line eight including
        // the fold view.
        width = max(lineWidth, width)
        height += lineHeight

        log("onMeasureEnd: isFold=${isFold}")

        // Collapsed with the fold view shown, fixedChildCount is expandIndex + 1, so children 1 to
        // expandIndex stay visible and later ones are hidden; with it hidden or when expanded,
        // every content child is visible.
        for (i in 1..<childCount) {
            if (isFoldShown()){
                getChildAt(i).visibility = if (i < fixedChildCount) {
                    VISIBLE
                } else {
                    GONE
                }
            }else {
                getChildAt(i).visibility = if (i <= fixedChildCount) {
                    VISIBLE
                } else {
                    GONE
                }
            }

        }

        // An EXACTLY spec takes its given size; any other mode uses the measured content plus
        // padding.
        setMeasuredDimension(
            if (modeWidth == MeasureSpec.EXACTLY) {
                sizeWidth
            } else {
                width + paddingStart + paddingEnd
            },
            if (modeHeight == MeasureSpec.EXACTLY) {
                sizeHeight
            } else {
                height + paddingTop + paddingBottom
            }
        )
    }

    /**
     * Also removes the fold view, which stays cached in viewFoldBinding and is inserted again by
     * the next addView; state returns to collapsed with a recount pending.
     */
    override fun removeAllViews() {
        super.removeAllViews()

        isFold = true
        needReindex = true
        reset()
    }

    override fun removeView(view: View?) {
        // Read before removal, because afterwards the view has no index.
        val indexToDel = indexOfChild(view)
        super.removeView(view)

        log("removeView: childCount=${childCount}, expandIndex=$expandIndex, tag=${view?.tag}, indexToDel=$indexToDel")

        // With the fold view hidden, the mapping already covers every content child in order.
        if (isFoldShown().not()) {
            return
        }

        when {
            // Expanded: keep the fold view last at childCount - 1.
            isFold.not() -> {
                expandIndex--
            }
            // Collapsed and every remaining content child now fits before the fold view, so
            // nothing is hidden and the fold view goes.
            expandIndex == childCount - 1 -> {
                log("reach end")
                expandIndex = NO_INDEX
                reset()
            }
            // Removing a child before the cutoff shifts later children into the shown range, so
            // the cutoff is found again on the next measure.
            indexToDel < expandIndex -> {
                log("reindexing")
                needReindex = true
            }
        }
    }
}
