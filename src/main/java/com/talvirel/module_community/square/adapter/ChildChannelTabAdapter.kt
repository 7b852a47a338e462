/*
 * Drives a horizontal row of sub-channel tabs, tracking one selected index and rebinding the old
 * and new tab whenever it changes. Tab widths are fixed when a holder is created: up to five tabs
 * split the parent's measured width evenly, while more tabs wrap their content with side padding.
 * The style setters only store values that are read on the next bind, such as the full rebind
 * setChannels triggers. Selection changes come either from a tap, which reports through onTabClick
 * only when the tab actually changes, or from selectTab, which can report even for the current
 * tab.
 */
package com.talvirel.module_community.square.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.data.response.BaseChannelRes
import res.ResourceIds
import resources.R

/**
 * 子频道 Tab 适配器
 * 点击切换选中 tab，通过 [onTabClick] 回调通知外部
 */
class ChildChannelTabAdapter(
    private val onTabClick: (position: Int, channel: BaseChannelRes) -> Unit
) : RecyclerView.Adapter<ChildChannelTabAdapter.ViewHolder>() {

    companion object {
        /** 当子频道数量 <= 此值时均分宽度；> 此值时宽度自适应 */
        private const val MAX_EQUAL_WIDTH_TABS = 5
        /** 宽度自适应时 tab 左右内边距之和（dp） */
        private const val SCROLL_TAB_PADDING_DP = 20
    }

    private val channels = mutableListOf<BaseChannelRes>()
    private var selectedIndex = 0
    /**
     * The colour fields hold colour resource ids, not colour values, since binding resolves them
     * through ContextCompat.getColor.
     */
    private var selectedColor: Int = ResourceIds.ColorTokens.titleSelected
    private var normalColor: Int = ResourceIds.ColorTokens.titleNormal
    private var textSize: Float = 14f
    private var selectedTextSize: Float = 14f
    private var selectedBold: Boolean = false

    @SuppressLint("NotifyDataSetChanged")
    fun setChannels(data: List<BaseChannelRes>) {
        channels.clear()
        channels.addAll(data)
        // New data always resets the selection to the first tab without invoking onTabClick.
        selectedIndex = 0
        notifyDataSetChanged()
    }

    fun setSelectedColor(color: Int) { selectedColor = color }
    fun setNormalColor(color: Int) { normalColor = color }
    fun setTextSize(size: Float) { textSize = size }
    fun setSelectedTextSize(size: Float) { selectedTextSize = size }
    fun setSelectedBold(bold: Boolean) { selectedBold = bold }

    fun getNormalColor(): Int = normalColor
    fun getSelectedColor(): Int = selectedColor
    fun getTextSize(): Float = textSize
    fun getSelectedTextSize(): Float = selectedTextSize
    fun isSelectedBold(): Boolean = selectedBold

    /**
     * Returns null when the list is empty.
     */
    fun getSelectedChannel(): BaseChannelRes? = channels.getOrNull(selectedIndex)

    fun selectTab(position: Int, callback: Boolean = true) {
        // Positions outside the list are ignored, which means any position when the list is empty.
        if (position !in 0 until itemCount) return
        val oldIndex = selectedIndex
        if (oldIndex != position) {
            selectedIndex = position
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
        }
        // Unlike a tap, this fires onTabClick even when the position is already selected, unless
        // callback is false.
        if (callback) {
            onTabClick(position, channels[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_child_channel_tab, parent, false)
        val parentWidth = parent.measuredWidth
        val count = itemCount
        if (count <= MAX_EQUAL_WIDTH_TABS) {
            // For example, a 1080px parent with 4 tabs gives 270px each; coerceAtLeast(1) keeps
            // the division defined when the count is zero.
            val itemWidth = parentWidth / count.coerceAtLeast(1)
            view.layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            // The 20dp total is split evenly between both sides: at density 3 that is 60px, so
            // 30px left and 30px right.
            val paddingPx = (SCROLL_TAB_PADDING_DP * parent.context.resources.displayMetrics.density).toInt()
            view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            view.setPadding(paddingPx / 2, 0, paddingPx / 2, 0)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val channel = channels[position]
        val isSelected = position == selectedIndex
        val ctx = holder.itemView.context

        holder.title.text = channel.channelName
        holder.title.setTextColor(ContextCompat.getColor(ctx, if (isSelected) selectedColor else normalColor))
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) selectedTextSize else textSize)
        // Bold applies only to the selected tab, and only when selectedBold is set.
        holder.title.typeface = if (isSelected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.indicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE

        // Tapping the already-selected tab does nothing; otherwise both affected rows are rebound
        // before onTabClick is called.
        holder.itemView.setOnClickListener {
            val old = selectedIndex
            if (old != position) {
                selectedIndex = position
                notifyItemChanged(old)
                notifyItemChanged(selectedIndex)
                onTabClick(position, channel)
            }
        }
    }

    override fun getItemCount(): Int = channels.size

    // Tab sizing depends on the item count, so holders are only reused for the same count.
    override fun getItemViewType(position: Int): Int = channels.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tab_title_text)
        val indicator: View = itemView.findViewById(R.id.indicator_view)
    }
}
