/*
 * Shows a horizontal strip of channel tabs. Each cell is a FrameLayout holding a text TabItemView
 * or an ImageView, and the choice depends on whether the channel has an image URL. The adapter
 * keeps its own mutable copy of the channels and one selectedPosition, which sets the selected
 * style of text tabs. Clicks, selectTab and updateSelection move that position and rebind only the
 * old and new cells. onTabClick runs only for a click on an unselected tab, or for selectTab with
 * shouldNotifyListener.
 */
package com.renvator.module_common.widget.tab

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.renvator.module_common.data.response.BaseChannelRes

/**
 * 频道 Tab 适配器
 * 显示频道列表，支持文本或图片模式
 */
class ChannelTabAdapter(
    channels: List<BaseChannelRes>,
    private val onTabClick: (position: Int, channel: BaseChannelRes) -> Unit,
    private val config: TabConfig // Tab 配置
) : RecyclerView.Adapter<ChannelTabAdapter.TabViewHolder>() {

    /**
     * Copied into a mutable list so replaceChannels can swap the contents in place without
     * touching the caller's list.
     */
    private val channels = channels.toMutableList()
    /**
     * Starts at 0. It changes only through the click listener, selectTab, updateSelection and
     * replaceChannels.
     */
    var selectedPosition = 0
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val context = parent.context
        
        val density = context.resources.displayMetrics.density
        // 20 dp in pixels, so 60 px at density 3; adjustViewBounds lets the width follow the
        // image's aspect ratio.
        val defaultImageHeight = (20 * density).toInt() // 默认图片高度
        
        val container = FrameLayout(context).apply {
            // 使用配置的 tabHeight，如果没有配置则使用 MATCH_PARENT
            val heightParam = if (config.tabHeight > 0) {
                config.tabHeight
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                heightParam
            )
        }
        
        val tabView = TabItemView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER
            }
            // 设置 TabItemView 的配置
            val tabConfig = this@ChannelTabAdapter.config
            // Only text size, colour and bold settings are passed on; this adapter applies padding
            // and height itself.
            this.config = TabItemView.TabConfig(
                selectedTextSize = tabConfig.selectedTextSize,
                normalTextSize = tabConfig.normalTextSize,
                selectedColor = tabConfig.selectedColor,
                normalColor = tabConfig.normalColor,
                isSelectedBold = tabConfig.isSelectedBold,
                isNormalBold = tabConfig.isNormalBold
            )
        }
        
        val imageView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                defaultImageHeight
            ).apply {
                gravity = Gravity.CENTER
            }
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Starts hidden; onBindViewHolder sets the visibility of both children on every bind,
            // so a recycled cell never keeps the previous channel's mode.
            visibility = View.GONE
        }
        
        container.addView(tabView)
        container.addView(imageView)
        
        return TabViewHolder(container, tabView, imageView)
    }

    override fun onBindViewHolder(holder: TabViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val channel = channels[position]
        val context = holder.itemView.context
        
        // 使用配置的值，如果没有则使用默认值
        val density = context.resources.displayMetrics.density
        // Fallbacks in pixels, used when the config values are 0 or less: at density 2 the first
        // tab gets 24 px of start padding and every tab gets 52 px of end padding.
        val defaultPadding = (12 * density).toInt()
        val defaultTabPadding = (26 * density).toInt()
        
        val tabPadding = if (config.tabPadding > 0) {
            config.tabPadding
        } else {
            defaultTabPadding
        }
        
        val firstPadding = if (config.firstTabPaddingStart > 0) {
            config.firstTabPaddingStart
        } else {
            defaultPadding
        }
        
        // Only the first cell gets start padding, so the gap between tabs equals tabPadding. Both
        // branches set all four sides, so a recycled cell drops the first cell's start padding.
        if (position == 0) {
            holder.container.setPadding(firstPadding, 0, tabPadding, 0)
        } else {
            holder.container.setPadding(0, 0, tabPadding, 0)
        }
        
        val hasImageUrl = !channel.channelImageUrl.isNullOrEmpty()
        // Image channels show only the picture; setTabSelected is applied to text tabs alone, so
        // image tabs show no selected state.
        if (hasImageUrl) {
            holder.tabView.visibility = View.GONE
            holder.imageView.visibility = View.VISIBLE
            ImageLoader2.loadImage(context, holder.imageView, channel.channelImageUrl)
        } else {
            holder.tabView.visibility = View.VISIBLE
            holder.imageView.visibility = View.GONE
            holder.tabView.setText(channel.channelName)
            holder.tabView.setTabSelected(position == selectedPosition)
        }
        
        // The listener captures the position and channel from this bind. Tapping the already
        // selected tab skips the rebind and the callback but is still tracked.
        holder.container.setOnClickListener {
            if (selectedPosition != position) {
                val oldPosition = selectedPosition
                selectedPosition = position
                // Rebinds both cells so the old tab loses its selected style and the new one gains
                // it.
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                onTabClick(position, channel)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount() = channels.size

    /**
     * 选中指定位置的 Tab（可选择是否触发点击回调）
     */
    fun selectTab(position: Int, shouldNotifyListener: Boolean = true) {
        // Out-of-range positions, including any position on an empty list, return with no change
        // and no callback.
        if (position < 0 || position >= itemCount) return
        
        val oldPosition = selectedPosition
        if (oldPosition != position) {
            selectedPosition = position
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }
        
        // Unlike a click, this callback also fires when the position is already selected.
        if (shouldNotifyListener) {
            onTabClick(position, channels[position])
        }
    }

    /**
     * 更新选中位置（仅更新UI，不触发回调）
     */
    fun updateSelection(position: Int) {
        // Uses the same bounds check as selectTab and also returns early for the current position;
        // this path never calls onTabClick.
        if (position == selectedPosition || position < 0 || position >= itemCount) return
        
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    /**
     * 替换整个频道列表（保留选中位置并做边界收敛）
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceChannels(newChannels: List<BaseChannelRes>) {
        channels.clear()
        channels.addAll(newChannels)
        // Clamps the kept selection: position 5 with a new list of 3 becomes 2, and an empty list
        // resets it to 0. No callback reports the change.
        if (channels.isEmpty()) {
            selectedPosition = 0
        } else if (selectedPosition > channels.lastIndex) {
            selectedPosition = channels.lastIndex
        }
        notifyDataSetChanged()
    }

    class TabViewHolder(
        val container: FrameLayout,
        val tabView: TabItemView,
        val imageView: ImageView
    ) : RecyclerView.ViewHolder(container)

    /**
     * Tab 配置
     */
    data class TabConfig(
        val selectedTextSize: Float = 18f,
        val normalTextSize: Float = 17f,
        val selectedColor: Int = 0,
        val normalColor: Int = 0,
        val isSelectedBold: Boolean = true,
        val isNormalBold: Boolean = false,
        val tabPadding: Int = 0,
        val firstTabPaddingStart: Int = 0,
        val tabHeight: Int = 0
    )
}
