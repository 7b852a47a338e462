/*
 * A horizontal tab bar that inflates one view per NavigationItem, highlights one selected index
 * and shows count badges looked up by tabTag. A tap goes through selectTab, which works out
 * reselect or double-click and then calls setSelectedPosition. That method asks the listener
 * onTabIntercept, then onTabSelected, and moves the highlight only when a listener is set, does
 * not intercept and returns true. Badge counts live in a map keyed by tag, so they are reapplied
 * when setNavigationItems rebuilds the views. selectedTab indexes items directly, so it needs a
 * non-empty list.
 */
package com.renvator.bujuan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.renvator.bujuan.R

/**
 * Description : 自定义底部标签栏控件，负责展示 tab、处理选中逻辑和角标位。
 */
@SuppressLint("ViewConstructor")
class CustomBottomNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BottomNavigation"
    }

    data class NavigationItem(
        @DrawableRes val icon: Int,
        @DrawableRes val selectedIcon: Int,
        val title: String,
        @ColorInt val selectedColor: Int,
        @ColorInt val unselectedColor: Int,
        val tabTag: String = ""
    )
    
    /**
     * Holds one inflated view per item in the same order as items, so an index into one is valid
     * for the other.
     */
    private val tabViews = mutableListOf<View>()
    private var selectedPosition = 0
    private var items: MutableList<NavigationItem> = mutableListOf()
    /**
     * setBadge never stores null or empty tags, so a tab whose tabTag is the default empty string
     * always shows no badge.
     */
    private val badgeCounts = mutableMapOf<String?, Int>()

    // 防抖相关变量
    private var lastClickedPosition = -1
    /**
     * Time of the last tap, used with lastClickedPosition to detect a second tap on the same tab
     * within debounceMillis.
     */
    private var lastSelectTime = 0L
    private var debounceMillis = 600L  // 防抖时间间隔
    private var listener: OnNavigationItemSelectedListener? = null

    interface OnNavigationItemSelectedListener {
        /** true = 拦截本次切换，false = 放行 */
        fun onTabIntercept(tag: String, oldPosition: Int, newPosition: Int): Boolean

        fun onTabSelected(tag: String, oldPosition: Int, newPosition: Int): Boolean

        // 重复点击当前 tab
        fun onTabReselected(tag: String, position: Int)
        // 双击
        fun onTabDoubleClick(tag: String, oldPosition: Int, newPosition: Int)
    }

    /**
     * 自定义导航按钮行。
     */
    init {
        orientation = HORIZONTAL
    }

    /**
     * Copies the given list instead of keeping it, so later changes by the caller do not reach the
     * bar until this is called again.
     */
    fun setNavigationItems(items: MutableList<NavigationItem>) {
        this.items.clear()
        this.items.addAll(items)
        buildTabs()
    }

    fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener) {
        this.listener = listener
    }

    val selectedTab: NavigationItem get() = items[selectedPosition]

    /**
     * 当前选中的 tab 下标。
     */
    fun getSelectedTabIndex(): Int = selectedPosition
    
    /**
     * 构建所有Tab视图
     */
    @SuppressLint("MissingInflatedId")
    private fun buildTabs() {
        // Views from any earlier call are dropped here, so each call starts from a fresh set of
        // tab views.
        removeAllViews()
        tabViews.clear()

        items.forEachIndexed { index, item ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.navigation_item, this, false)

            // The navigation_item layout must contain icon and label (and badge, read in
            // updateBadgeView), or the !! throws.
            val icon = view.findViewById<ImageView>(R.id.icon)!!
            val label = view.findViewById<TextView>(R.id.label)!!

            // 设置基础信息
            icon.setImageResource(item.icon)
            label.text = item.title

            // 设置角标（不再写入内部的 badgeCounts，直接同步标签数量）
            updateBadgeView(view, badgeCounts[item.tabTag]?:0)

            // 点击事件
            view.setOnClickListener {
                selectTab(index)
            }

            addView(view)
            tabViews.add(view)
        }

        // 初始化选中状态
        updateTabStyles(selectedPosition)
    }
    
    /**
     * 格式化角标文本（限制长度，超出则显示占位符）
     */
    private fun formatBadge(count: Int): String? {
        return when {
            // Zero or negative gives null, which updateBadgeView turns into a hidden badge; for
            // example 150 shows "99+" and 7 shows "7".
            count <= 0 -> null
            count > 99 -> "99+"  // >99 显示99+
            else -> count.toString()
        }
    }
    
    /**
     * 切换Tab (内部方法)
     */
    private fun selectTab(position: Int) {
        if (position !in items.indices) {
            return
        }

        val now = System.currentTimeMillis()
        val old = selectedPosition
        val isSame = position == old
        // Worked case: tab 2 is already selected and is tapped at 1000 ms, which gives a reselect.
        // A second tap at 1400 ms gives a double-click because 400 < 600. A third tap at 1700 ms
        // also counts, because lastSelectTime moved to 1400.
        val isDoubleClick = isSame && position == lastClickedPosition &&
                (now - lastSelectTime < debounceMillis)

        // —— 1) 强制走“二次确认”的核心逻辑 ——
        // 不管是不是当前 tab，都调用 setSelectedPosition，让上层有机会拦截/确认/回一次业务
        setSelectedPosition(position)

        // —— 2) 当用户“重复点击当前 tab”或“双击”时，补回这些回调 ——
        if (isSame && !isDoubleClick) {
            // 单击当前 tab → 回调一次“被重复点击”
            listener?.onTabReselected(items[position].tabTag, position)
        }
        // By this point selectedPosition equals position, so both index arguments are the same.
        if (isDoubleClick) {
            // 双击 → 回调双击事件
            listener?.onTabDoubleClick(items[position].tabTag, selectedPosition, position)
        }

        // 记录
        lastClickedPosition = position
        // These are recorded even when the switch was intercepted or rejected, so double-click
        // timing counts every tap.
        lastSelectTime = now
    }
    
    /**
     * 以编程方式设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        if (position !in items.indices) {
            Log.w(TAG, "setSelectedPosition($position) 失败: 越界, items.size=${items.size}")
            return
        }

        val old = selectedPosition
        // Because of this early return, tapping the current tab never reaches the listener's
        // intercept or selected callbacks.
        if (position == old) {
            Log.w(TAG, "setSelectedPosition($position) 跳过: selectedPosition 已经是 $position")
            return
        }

        // items 与 Tag 的映射由 items 列表顺序决定
        val newTag = items[position].tabTag
        Log.d(TAG, "setSelectedPosition($position) tabTag=$newTag, old=$old")

        // -------- 拦截判定（支持 true/false） --------
        // 约定：true = 拦截本次切换（不改变高亮、不回调 Selected），false = 继续切换
        val intercepted = listener?.onTabIntercept(
            newTag,
            old,
            position
        ) ?: false

        if (intercepted) {
            Log.w(TAG, "setSelectedPosition($position) 被拦截: onNavigationIntercept=true")
            return
        }

        // -------- 常规选中流程 --------
        val selectedOk = listener?.onTabSelected(
            newTag,
            old,
            position
        ) ?: false

        // With no listener set, the elvis gives false, so programmatic and tapped selection never
        // change the highlight.
        if (!selectedOk) {
            Log.w(TAG, "setSelectedPosition($position) 失败: onNavigationItemSelected 返回 false")
            return
        }
        updateTabStyles(position)
        selectedPosition = position

        Log.d(TAG, "setSelectedPosition($position) 成功: 高亮+内容已切换")
    }

    /**
     * 根据标签更新角标显示。
     */
    fun setBadge(tag: String?, count: Int) {
        if (tag.isNullOrEmpty()) {
            return
        }
        val safeCount = count.coerceAtLeast(0)
        badgeCounts[tag] = safeCount
        // indexOfFirst returns -1 for an unknown tag, which fails the range check. With duplicate
        // tags only the first view updates now, though a rebuild applies the count to all of them.
        val index = items.indexOfFirst { it.tabTag == tag }
        if (index in tabViews.indices) {
            updateBadgeView(tabViews[index], safeCount)
        }
    }
    
    /**
     * 更新角标显示
     */
    private fun updateBadgeView(tabView: View, count: Int) {
        val badge = tabView.findViewById<TextView>(R.id.badge)!!
        val badgeText = formatBadge(count)
        if (badgeText.isNullOrEmpty()) {
            badge.visibility = GONE
            badge.text = ""
        } else {
            badge.visibility = VISIBLE
            badge.text = badgeText
        }
    }
    
    /**
     * 更新所有Tab的样式
     */
    private fun updateTabStyles(position: Int) {
        // Only in-range indices are stored here; the caller at 210 stores the same value again.
        if (position in items.indices) {
            selectedPosition = position
        }
        tabViews.forEachIndexed { index, tabView ->
            val icon = tabView.findViewById<ImageView>(R.id.icon)!!
            val label = tabView.findViewById<TextView>(R.id.label)!!

            val item = items[index]

            if (index == position) {
                // 选中状态
                icon.setImageResource(item.selectedIcon)
                label.setTextColor(item.selectedColor)
            } else {
                // 未选中状态
                icon.setImageResource(item.icon)
                label.setTextColor(item.unselectedColor)
            }
        }
    }
}
