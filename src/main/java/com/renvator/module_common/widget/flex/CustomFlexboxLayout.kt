/*
 * Lays out tags in a flex layout that, when collapsed, shows only the first maxLines rows and
 * places an expand/collapse view right after the last tag that fits on the final visible row. The
 * custom measuring runs only after setMaxLines changes the value or setExpandCollapseView is
 * called; until then, measuring works as in FlexboxLayout. Each custom pass detaches the button,
 * makes every tag visible, measures, splits tags into rows by width, then hides overflow tags,
 * reinserts the button and measures again. A button click toggles expanded, notifies the listener
 * and requests layout. Editing mode shows all tags and hides the button.
 */
package com.renvator.module_common.widget.flex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.util.Logger
import com.google.android.flexbox.FlexboxLayout
import resources.ResourceIds

/**
 * 支持展开收起的FlexboxLayout
 */
class CustomFlexboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FlexboxLayout(context, attrs, defStyleAttr) {
    /**
     * While this is true, onMeasure shows every tag and hides the button, and onLayout skips
     * counting rows.
     */
    private var editing: Boolean = false

    fun setEditStatus(editing: Boolean) {
        if (this.editing != editing) {
            this.editing = editing
            requestLayout()
        }
    }

    // 当前展开/收起状态
    private var expanded: Boolean = false

    fun isExpanded(): Boolean = expanded

    /**
     * Changing the state here requests layout but does not call the expand/collapse listener; only
     * a button click does.
     */
    fun setExpanded(expanded: Boolean) {
        if (this.expanded != expanded) {
            this.expanded = expanded
            requestLayout()
        }
    }

    // 展开/收起按钮
    private var expandButton: View? = null

    /**
     * Setting a button also turns on the custom measuring.
     */
    fun setExpandCollapseView(view: View) {
        expandButton = view
        maxLinesChanged = true
        requestLayout()
    }

    private var onExpandCollapseListener: ((isExpanded: Boolean, view: View) -> Unit)? = null

    fun setOnExpandCollapseListener(listener: (isExpanded: Boolean, view: View) -> Unit) {
        onExpandCollapseListener = listener
    }

    // 最大显示行数
    private var maxLines: Int = 2

    /**
     * Only a real change turns on the custom measuring. A value of -1 means there is no row limit.
     */
    fun setMaxLines(maxLines: Int) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines
            maxLinesChanged = true
            requestLayout()
        }
    }

    // 展开/收起按钮是否可见
    var isExpandButtonVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.CustomFlexboxLayout)
        // This assigns the field directly, so a value from XML alone leaves maxLinesChanged false.
        maxLines = a.getInteger(ResourceIds.styleable.CustomFlexboxLayout_maxLines, 2)
        a.recycle()
    }

    private fun onExpandClick(
        parent: CustomFlexboxLayout,
        expandButton: View,
        view: View
    ) {
        parent.apply {
            // parent is this layout, so this toggles the view's own state. The listener receives
            // the new state and the button.
            expanded = !expanded
            onExpandCollapseListener?.invoke(expanded, expandButton)
            requestLayout()
        }
    }


    // 跟踪当前测量和布局状态的标志位
    private var pendingLayout = false
    /**
     * This is set while the custom measure pass runs, so nested onMeasure calls fall through to
     * the plain measure.
     */
    private var measuring = false
    /**
     * This is the same re-entry guard, for onLayout.
     */
    private var laying = false
    private var totalLines = 0
    /**
     * This holds the row count after layout, as grouped by computeTopLines.
     */
    private var collapsedLines = 0
    /**
     * Only setMaxLines and setExpandCollapseView set this, and once set it keeps the custom
     * measure path on.
     */
    private var maxLinesChanged = false

    /**
     * 自定义标签新增方法
     * @param texts 文本数据列表
     */
    fun setList(texts: List<String>?) {
        // Old tags and the button are cleared first, so child indices start at 0 and cover tags
        // only.
        resetViews()
        if (texts.isNullOrEmpty()) return
        texts.forEachIndexed { index, text ->
            addView(createChildView(text, index))
        }
        requestLayout()
    }

    /**
     * 子view特性创建
     */
    private fun createChildView(text: String, position: Int): View {
        return TextView(context).apply {
            this.text = text
            // The padding values are in pixels, not dp.
            setPadding(16, 8, 16, 8)
            setBackgroundResource(android.R.drawable.btn_default_small)
        }
    }

    // 移除全部子View并重置行数
    private fun resetViews() {
        // The button is detached first, so the expandButton reference survives and can be
        // re-added. super.removeAllViews is used because the override below calls back into this
        // method.
        removeExpandButton(this.expandButton)
        super.removeAllViews()
        totalLines = 0
        collapsedLines = 0
    }

    override fun removeAllViews() = resetViews().also { requestLayout() }

    /**
     * 在onMeasure中，优化测量逻辑，保证按钮与最后一行在同一行
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The custom logic stays off until maxLinesChanged is set. A nested call during the custom
        // pass only does the plain measure.
        if (!maxLinesChanged || measuring) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        measuring = true
        try {
            val btn = expandButton
            // 编辑模式：显示所有标签，隐藏展收按钮
            if (editing) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.visibility = if (child == btn) View.GONE else View.VISIBLE
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            // 非编辑模式：所有标签都可见，展收按钮智能插入
            removeExpandButton(btn)
            for (i in 0 until childCount) {
                getChildAt(i).visibility = View.VISIBLE
            }
            // 首次测量以计算宽度与分行
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val lines = computeWidthLines()
            totalLines = lines.size
            Logger.debug("CustomFlexboxLayout [onMeasure]: totalLines=$totalLines, maxLines=$maxLines, isExpanded=$expanded")
            if (expanded) {
                // When expanded, the button goes after the last tag. It is added only if no other
                // parent holds it.
                if (isExpandButtonVisible && btn != null && btn.parent == null) {
                    addView(btn)
                    btn.visibility = View.VISIBLE
                    attachExpandClickListener(btn)
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            // When the rows do not exceed maxLines, or maxLines is -1, the button stays detached
            // and no tag is hidden.
            if (maxLines != -1 && totalLines > maxLines) {
                // 收起状态，行数大于maxLines，智能插入按钮到第maxLines行,展收按钮收起展开逻辑
                fitLinesWithButton(lines, btn, widthMeasureSpec)
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } finally {
            measuring = false
        }
    }

    /**
     * 精确分行算法：只在确保按钮与最后一行在同一行时才插入
     */
    private fun fitLinesWithButton(
        lines: List<List<Int>>,
        btn: View?,
        widthMeasureSpec: Int
    ) {
        // Without a usable button, rows past maxLines are simply hidden.
        if (btn == null || !isExpandButtonVisible) {
            setVisibilityForLines(lines, emptySet())
            return
        }
        val maxLines = this.maxLines
        val totalLines = lines.size

        // 如果總行數不超過maxLines, 优先放在maxLines（如最后一行）
        if (maxLines - 1 >= totalLines) {
            setVisibilityForLines(lines, emptySet())
            if (btn.parent == null) {
                addView(btn)
            }
            btn.visibility = View.VISIBLE
            return
        }
        // 精确分行：只在确保按钮与最后一行在同一行时才插入
        val lastLineIndices = lines[maxLines - 1].toMutableList()
        // The button is appended at the end, so tag indices are unchanged, and it is measured at
        // its natural size.
        if (btn.parent == null) addView(btn)
        measureChild(
            btn,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val arrowWidth = btn.measuredWidth
        val maxWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // Example: maxWidth 300, last-row tags 100 and 120 (220 in total) and an arrow of 90 give
        // 310 > 300, so the 120 tag is hidden and 190 + 90 fits. Margins and dividers are not
        // counted.
        var lastLineUsedWidth = lastLineIndices.sumOf { getChildAt(it).measuredWidth }
        val removeIndices = mutableSetOf<Int>()
        // 逐个移除标签，直到空间足够放箭头
        while (lastLineUsedWidth + arrowWidth > maxWidth && lastLineIndices.isNotEmpty()) {
            val lastChild = lastLineIndices.removeAt(lastLineIndices.lastIndex)
            getChildAt(lastChild).visibility = View.GONE
            removeIndices.add(lastChild)
            lastLineUsedWidth -= getChildAt(lastChild).measuredWidth
        }

        // 设置所有可见性
        setVisibilityForLines(lines, removeIndices)

        // 确保按钮可见并放在正确位置
        btn.visibility = View.VISIBLE
        // 放在lastLineIndices最后一个元素之后，没有元素时放在该行第一个标签的位置
        val insertIndex = if (lastLineIndices.isNotEmpty()) lastLineIndices.last() + 1 else lines[maxLines - 1].first()
        // The button sits at the end, so removing it does not shift indices below insertIndex.
        // Tags after insertIndex shift by one, but their visibility is already set.
        if (indexOfChild(btn) != insertIndex) {
            removeView(btn)
            addView(btn, insertIndex)
        }
        attachExpandClickListener(btn)
    }

    /**
     * 统一设置所有行的可见性
     */
    private fun setVisibilityForLines(lines: List<List<Int>>, removeIndices: Set<Int>) {
        val visibleIndices = mutableSetOf<Int>()
        // The first maxLines rows are kept. Every other tag, and every tag in removeIndices,
        // becomes GONE.
        for (i in 0 until minOf(maxLines, lines.size)) {
            visibleIndices.addAll(lines[i])
        }
        visibleIndices.removeAll(removeIndices)
        // 更新其他子View的可见性
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The button is matched by identity and keeps whatever visibility the caller set.
            if (child == expandButton) continue
            child.visibility = if (visibleIndices.contains(i)) View.VISIBLE else View.GONE
        }
    }

    /**
     * 设置展收按钮的点击监听
     */
    private fun attachExpandClickListener(btn: View) {
        // This replaces any click listener already set on the button.
        btn.setOnClickListener {
           onExpandClick(this, btn, it)
        }
    }

    /**
     * 移除按钮辅助方法
     */
    private fun removeExpandButton(btn: View?) {
        // This detaches the button only from this layout, never from another parent.
        if (btn != null && btn.parent == this) {
            removeView(btn)
        }
    }


    /**
     * 按top值分行，返回每行的child索引
     */
    private fun computeTopLines(): List<List<Int>> {
        val childCount = this.childCount
        if (childCount == 0) return emptyList()
        val lines = mutableListOf<MutableList<Int>>()
        var currentLine = mutableListOf<Int>()
        var lastTop = -1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Consecutive visible tags with the same top form one row, and a different top starts
            // a new row. A lastTop of -1 means no row has started yet.
            if (child == expandButton || child.visibility == View.GONE) continue
            val top = child.top
            if (lastTop == -1 || top == lastTop) {
                lastTop = top
                currentLine.add(i)
            } else {
                if (currentLine.isNotEmpty()) {
                    lines.add(currentLine)
                }
                currentLine = mutableListOf(i)
                lastTop = top
            }
        }
        if (currentLine.isNotEmpty()) {
            lines.add(currentLine)
        }
        return lines
    }


    /**
     * 精确宽度分行，返回每行的child索引
     */
    private fun computeWidthLines(): List<List<Int>> {
        val childCount = this.childCount
        if (childCount == 0) return emptyList()
        val lines = mutableListOf<MutableList<Int>>()
        var currentLine = mutableListOf<Int>()
        var currentLineWidth = 0
        // This uses the width from the preceding super.onMeasure, so it must run after that call.
        val maxWidth = measuredWidth - paddingLeft - paddingRight
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child == expandButton || child.visibility == View.GONE) continue
            val childWidth = child.measuredWidth + 0
            // 如果加上这个图标会超出宽度，则换行
            if (currentLineWidth > 0 && currentLineWidth + childWidth > maxWidth) {
                lines.add(currentLine)
                currentLine = mutableListOf(i)
                currentLineWidth = childWidth
            } else {
                currentLine.add(i)
                currentLineWidth += childWidth
            }
        }
        if (currentLine.isNotEmpty()) {
            lines.add(currentLine)
        }
        return lines
    }

    /**
     * 在onLayout中，layout阶段按当前可见性/按钮插入结果布局，不再插入任何View
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (laying) {
            super.onLayout(changed, l, t, r, b)
            return
        }
        laying = true
        try {
            super.onLayout(changed, l, t, r, b)
            // 在布局完成后重新计算行数
            if (maxLinesChanged && !editing) {
                collapsedLines = computeTopLines().size
            }
        } finally {
            laying = false
        }
    }

    // 启用展收逻辑时请求重新布局
    fun requestLayoutIfNeeded() {
        // This does nothing until the custom measuring is turned on.
        if (maxLinesChanged) {
            requestLayout()
        }
    }
}
