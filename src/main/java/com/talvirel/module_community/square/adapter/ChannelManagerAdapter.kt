/*
 * Backs the channel-management grid: it holds the ordered channel list, lets callers replace, add,
 * remove and reorder entries, and renders each entry as a tag. Each tag's label, style, delete
 * icon and click behaviour depend on two per-channel flags. The editable constructor flag switches
 * between rendering the user's own channels and rendering channels to add, while setEditMode
 * toggles edit mode at runtime and rebinds every row. Taps are forwarded through onChannelClick,
 * which is skipped for default-label channels and, in edit mode, also for channels whose isFixed
 * is 1.
 */
package com.talvirel.module_community.square.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.layout.ShapeFrameLayout
import com.talvirel.module_community.databinding.ItemChannelTagBinding
import com.renvator.library_basics.ext.clickInterval
import com.renvator.module_common.data.response.BaseChannelRes
import app.util.DensityUtils
import res.ResourceIds

/**
 * 频道管理页面适配器
 * 支持：添加、删除、移动排序
 */
class ChannelManagerAdapter(
    private val editable: Boolean,
    private val onChannelClick: (BaseChannelRes) -> Unit
) : RecyclerView.Adapter<ChannelManagerAdapter.ViewHolder>() {

    companion object {
        const val RECOMMEND_EMPTY_TAG = "__recommend_empty_tag__"
    }

    /**
     * Holds the row order; getChannels hands out a copy, so callers cannot change this list
     * directly.
     */
    private val channels = mutableListOf<BaseChannelRes>()
    private var editMode = false

    @SuppressLint("NotifyDataSetChanged")
    fun replaceChannels(data: List<BaseChannelRes>) {
        channels.clear()
        channels.addAll(data)
        notifyDataSetChanged()
    }

    fun addChannel(channel: BaseChannelRes) {
        channels.add(channel)
        // The new channel is always appended, so the inserted position is the last index.
        notifyItemInserted(channels.size - 1)
    }

    fun removeChannel(channel: BaseChannelRes) {
        // Matches by equals and removes only the first match; a channel not in the list is
        // ignored.
        val index = channels.indexOf(channel)
        if (index != -1) {
            channels.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun moveChannel(fromPos: Int, toPos: Int): Boolean {
        // Out-of-range positions return false and change nothing; equal positions count as success
        // without any notification.
        if (fromPos !in channels.indices || toPos !in channels.indices) return false
        if (fromPos == toPos) return true
        // Remove-then-insert shifts the items in between: moving 0 to 2 in [A,B,C,D] gives
        // [B,C,A,D], which is what notifyItemMoved(0, 2) describes.
        val item = channels.removeAt(fromPos)
        channels.add(toPos, item)
        notifyItemMoved(fromPos, toPos)
        return true
    }

    fun getChannels(): List<BaseChannelRes> = channels.toList()

    @SuppressLint("NotifyDataSetChanged")
    fun setEditMode(enabled: Boolean) {
        editMode = enabled
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChannelTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.bind(channels[position], editable)
    }

    /**
     * The flag only picks the colour set: fixed tags use tagFixed for both fill and the 1dp
     * stroke, others use a tagSolid fill with a tagStroke border.
     */
    fun applyTagStyle(context: Context, shapeLabel: ShapeFrameLayout, isFixed: Boolean = false) {
        shapeLabel.shapeDrawableBuilder.run {
            if (isFixed) {
                setSolidColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.tagFixed))
                setStrokeWidth(DensityUtils.dp2px(1f))
                setStrokeColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.tagFixed))
            } else {
                setSolidColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.tagSolid))
                setStrokeWidth(DensityUtils.dp2px(1f))
                setStrokeColor(ContextCompat.getColor(context, ResourceIds.ColorTokens.tagStroke))
            }
            intoBackground()
        }
    }

    override fun getItemCount(): Int = channels.size

    inner class ViewHolder(private val binding: ItemChannelTagBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(channel: BaseChannelRes, editable: Boolean) {
            // This local flag comes from isDefaultLabel, not from channel.isFixed, and decides
            // clickability in every mode.
            val isFixed = channel.isDefaultLabel == true

            if (editable) {
                binding.tagText.text = channel.channelName

                // In edit mode only channels whose isFixed is not 1 show the icon; outside edit
                // mode the icon is hidden and the style follows isFixed alone.
                when {
                    editMode && channel.isFixed != 1 -> {
                        binding.iconImage.visibility = View.VISIBLE
                        applyTagStyle(binding.root.context, binding.tagFrame, isFixed = false)
                    }

                    editMode && channel.isFixed == 1 -> {
                        binding.iconImage.visibility = View.GONE
                        applyTagStyle(binding.root.context, binding.tagFrame, isFixed = true)
                    }

                    else -> {
                        binding.iconImage.visibility = View.GONE
                        if (channel.isFixed == 1) {
                            applyTagStyle(binding.root.context, binding.tagFrame, isFixed = true)
                        } else {
                            applyTagStyle(binding.root.context, binding.tagFrame, isFixed = false)
                        }
                    }
                }

                binding.root.clickInterval {
                    if (editMode) {
                        // In edit mode both flags must allow the tap: the channel's isFixed must
                        // not be 1 and it must not be a default label.
                        if (channel.isFixed != 1 && !isFixed) {
                            onChannelClick(channel)
                        }
                    } else {
                        if (!isFixed) {
                            onChannelClick(channel)
                        }
                    }
                }
            } else {
                // The non-editable list styles default-label channels as fixed and prefixes all
                // others with "+ "; only the prefixed ones respond to taps.
                if (isFixed) {
                    binding.tagText.text = channel.channelName
                    applyTagStyle(binding.root.context, binding.tagFrame, isFixed = true)
                } else {
                    binding.tagText.text = "+ " + channel.channelName
                    applyTagStyle(binding.root.context, binding.tagFrame, isFixed = false)
                }
                binding.iconImage.visibility = View.GONE
                binding.root.clickInterval {
                    if (!isFixed) {
                        onChannelClick(channel)
                    }
                }
            }
        }
    }
}
