package com.renvator.module_common.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnNextLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.data.response.BaseChannelRes

/**
 * 可滚动的 Tab 导航栏（供 View 代码接入使用）
 */
class ScrollTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView = RecyclerView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Null until the first setData. Before then, selection calls do nothing, and scrolling returns
     * early because the item count reads as 0.
     */
    private var adapter: ChannelTabAdapter? = null
    /**
     * The adapter callback reads this field on each click, so the listener can be set or replaced
     * at any time.
     */
    private var onTabClickListener: ((position: Int, channel: BaseChannelRes) -> Unit)? = null

    // 配置属性存储（当 adapter 未初始化时使用）
    private var selectedTextSize: Float = 18f
    private var normalTextSize: Float = 17f
    private var selectedColor: Int = 0
    private var normalColor: Int = 0
    private var selectedBold: Boolean = true
    private var normalBold: Boolean = false
    private var tabPadding: Int = 0
    private var firstTabPaddingStart: Int = 0
    private var tabHeight: Int = 0
    
    // 中心选中配置
    private var centerSelected: Boolean = true // 默认启用中心选中
    private var centerRatio: Float = 0.35f // 选中项在容器宽度中的位置比例（0.5表示正中心，0.35表示稍微偏左）
    private var smoothScroll: Boolean = true // 默认使用平滑滚动

    /**
     * Reports 0 while no adapter exists.
     */
    val selectedPosition: Int
        get() = adapter?.selectedPosition ?: 0

    init {
        addView(recyclerView)
    }

    /**
     * 使用 scrollBy 将目标 Tab 对齐到屏幕中间稍微偏左的位置
     */
    private fun scrollToTab(position: Int, animated: Boolean = true) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // This check runs again on every retry, because retries come back through this method.
        if (position < 0 || position >= (adapter?.itemCount ?: 0)) return

        // 延迟执行，确保 RecyclerView 已经布局完成
        recyclerView.post {
            // Posted so the measurement runs after pending layout, when child positions and the
            // width are current.
            alignTab(layoutManager, position, this, animated)
        }
    }

    fun selectTab(position: Int, shouldNotifyListener: Boolean = true, animated: Boolean = true) {
        // When the adapter fires its callback, the lambda built in setData also schedules a scroll
        // to the same position.
        adapter?.selectTab(position, shouldNotifyListener)
        scrollToTab(position, animated)
    }

    /**
     * 设置 Tab 点击监听器
     */
    fun setOnTabClickListener(listener: (position: Int, channel: BaseChannelRes) -> Unit) {
        onTabClickListener = listener
    }

    /**
     * 设置数据
     *
     * @param channels 频道列表
     */
    @Deprecated("使用 setOnTabClickListener 和 setData 代替")
    fun setData(channels: List<BaseChannelRes>, onTabClick: (position: Int, channel: BaseChannelRes) -> Unit) {
        setOnTabClickListener(onTabClick)
        setData(channels)
    }

    /**
     * 设置数据（推荐使用）
     *
     * @param channels 频道列表
     */
    fun setData(channels: List<BaseChannelRes>) {
        // The config is read only here, so setter calls made after the first setData never reach
        // the adapter.
        if (adapter == null) {
            // 首次创建 adapter
            adapter = ChannelTabAdapter(
                channels = channels,
                onTabClick = { position, channel ->
                    scrollToTab(position, true)
                    onTabClickListener?.invoke(position, channel)
                },
                config = ChannelTabAdapter.TabConfig(
                    selectedTextSize = selectedTextSize,
                    normalTextSize = normalTextSize,
                    selectedColor = selectedColor,
                    normalColor = normalColor,
                    isSelectedBold = selectedBold,
                    isNormalBold = normalBold,
                    tabPadding = tabPadding,
                    firstTabPaddingStart = firstTabPaddingStart,
                    tabHeight = tabHeight
                )
            )
            recyclerView.adapter = adapter
        } else {
            // Keeps the existing adapter and config. replaceChannels clamps the selection, with no
            // callback and no scroll.
            adapter?.replaceChannels(channels)
        }
    }

    /**
     * 设置第一个 Tab 的左边距（dp）
     */
    fun setFirstTabPaddingStart(dp: Int) {
        // Stored in pixels and truncated toward zero: 16 dp at density 2.5 becomes 40 px.
        firstTabPaddingStart = (dp * context.resources.displayMetrics.density).toInt()
    }

    fun setNormalBold(bold: Boolean) {
        normalBold = bold
    }

    fun setNormalColor(color: Int) {
        normalColor = color
    }

    fun setNormalTextSize(size: Float) {
        normalTextSize = size
    }

    fun setSelectedBold(bold: Boolean) {
        selectedBold = bold
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    /**
     * 仅更新选中状态并滚动到该位置，不触发回调
     */
    fun setSelectedPosition(position: Int) {
        adapter?.updateSelection(position)
        // Jumps without animation, and scrolls even when updateSelection ignored the position.
        scrollToTab(position, false)
    }

    fun setSelectedTextSize(size: Float) {
        selectedTextSize = size
    }

    /**
     * 设置 Tab 高度（dp）
     */
    fun setTabHeight(dp: Int) {
        tabHeight = (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 设置 Tab 间距（dp）
     */
    fun setTabPadding(dp: Int) {
        tabPadding = (dp * context.resources.displayMetrics.density).toInt()
    }


    companion object {
        /**
         * 使用 scrollBy 将目标 Tab 对齐到屏幕中间稍微偏左的位置
         */
        private fun alignTab(
            layoutManager: LinearLayoutManager,
            position: Int,
            view: ScrollTabView,
            animated: Boolean
        ) {
            // Null when the cell is off-screen or not yet laid out.
            val targetView = layoutManager.findViewByPosition(position)
            if (targetView == null) {
                // 如果 View 还未创建，先滚动到该位置，然后重试
                view.recyclerView.scrollToPosition(position)
                // After scrollToPosition brings the cell in, the next layout re-enters
                // scrollToTab, which posts a fresh alignment with the same animated flag.
                view.recyclerView.doOnNextLayout { retryAlignTab(view, position, animated) }
                return
            }

            val scrollX = view.recyclerView.computeHorizontalScrollOffset()
            // Adds the scroll offset to turn the on-screen edges into content coordinates: at
            // offset 200, a cell at 400..600 becomes 600..800.
            val viewLeft = targetView.left + scrollX
            val viewRight = targetView.right + scrollX
            val containerWidth = view.recyclerView.width
            // The largest valid offset; content narrower than the view gives 0.
            val maxScrollX = (view.recyclerView.computeHorizontalScrollRange() - containerWidth).coerceAtLeast(0)

            // In centre mode, width 1000 and ratio 0.35 put the anchor at 350, so a cell centred
            // at 700 needs offset 350. Otherwise the code makes the smallest scroll that fully
            // reveals the cell: at offset 200, a cell starting at 150 needs offset 150, and a
            // fully visible cell keeps the current offset. Either result is clamped to
            // 0..maxScrollX.
            val targetScroll = if (view.centerSelected) {
                val viewCenter = (viewLeft + viewRight) / 2f
                val centerPosition = containerWidth * view.centerRatio
                (viewCenter - centerPosition).toInt()
            } else {
                when {
                    scrollX > viewLeft -> viewLeft
                    scrollX + containerWidth < viewRight -> viewRight - containerWidth
                    else -> scrollX
                }
            }.coerceIn(0, maxScrollX)

            // In the centre example, 350 - 200 scrolls 150 px right; a delta of 0 means the tab is
            // already aligned.
            val deltaX = targetScroll - scrollX
            if (deltaX == 0) return

            // Animates only when both flags are true; otherwise the offset changes in one step.
            if (animated && view.smoothScroll) {
                view.recyclerView.smoothScrollBy(deltaX, 0)
            } else {
                view.recyclerView.scrollBy(deltaX, 0)
            }
        }

        /**
         * 重试对齐（内部使用）
         */
        private fun retryAlignTab(
            view: ScrollTabView,
            position: Int,
            animated: Boolean
        ) {
            // Goes back through scrollToTab so the bounds check and the post run again before
            // measuring.
            view.scrollToTab(position, animated)
        }
    }
}
