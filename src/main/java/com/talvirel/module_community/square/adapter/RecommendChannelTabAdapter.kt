/*
 * Renders a list of recommended channels as horizontal TabItemView tabs and tracks which one is
 * selected. A tap on a different tab, or selectTab with callback on, moves the selection, rebinds
 * the old and new tabs and reports through onTabClick. setSelectedIndex moves the selection
 * without any callback.
 */
package com.talvirel.module_community.square.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.widget.tab.TabItemView
import app.util.DensityUtils

class RecommendChannelTabAdapter(
    private val channels: List<BaseChannelRes>,
    private val onTabClick: (position: Int, channel: BaseChannelRes) -> Unit
) : RecyclerView.Adapter<RecommendChannelTabAdapter.TabViewHolder>() {

    private var selectedIndex = 0

    fun getSelectedIndex(): Int = selectedIndex

    fun selectTab(position: Int, callback: Boolean = true) {
        if (position !in 0 until itemCount) return
        val oldIndex = selectedIndex
        // Reselecting the current tab is a no-op, so onTabClick never fires for it.
        if (oldIndex != position) {
            selectedIndex = position
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
            if (callback) onTabClick(position, channels[position])
        }
    }

    fun setSelectedIndex(index: Int) {
        // Uses the same guards as selectTab but never calls onTabClick.
        if (index == selectedIndex || index !in 0 until itemCount) return
        val old = selectedIndex
        selectedIndex = index
        notifyItemChanged(old)
        notifyItemChanged(selectedIndex)
    }

    override fun getItemCount(): Int = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val tab = TabItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        return TabViewHolder(tab)
    }

    override fun onBindViewHolder(holder: TabViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val channel = channels[position]
        holder.tabView.apply {
            // Every tab gets 26dp of trailing space, and only the first tab also gets 12dp of
            // leading space, so the row starts inset.
            val endPadding = DensityUtils.dp2px(context, 26f)
            if (position == 0) {
                setPadding(
                    DensityUtils.dp2px(context, 12f),
                    0,
                    endPadding,
                    0
                )
            } else {
                setPadding(
                    0,
                    0,
                    endPadding,
                    0
                )
            }
            setText(channel.channelName)
            setTabSelected(position == selectedIndex)
            setOnClickListener {
                if (selectedIndex != position) {
                    val old = selectedIndex
                    selectedIndex = position
                    notifyItemChanged(old)
                    notifyItemChanged(selectedIndex)
                    onTabClick(position, channel)
                }
            }
        }
    }

    class TabViewHolder(val tabView: TabItemView) : RecyclerView.ViewHolder(tabView)
}
