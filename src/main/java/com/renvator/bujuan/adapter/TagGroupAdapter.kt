/*
 * Renders tag groups as rows, each with icon text, a title and a FlexboxLayout of tappable labels.
 * When a row binds, selectedTags decides each label's starting selected state. A tap flips only
 * that view's isSelected and reports the change through listener; it never touches selectedTags.
 * Any later rebind therefore resets labels from selectedTags, so the caller must send selections
 * back through setSelectedTags to keep them.
 */
package com.renvator.bujuan.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bujuan.R
import com.google.android.flexbox.FlexboxLayout
import com.hjq.shape.view.ShapeTextView
import com.renvator.module_common.data.response.TagGroupResponse
import com.renvator.module_common.data.response.TagLabel

class TagGroupAdapter : RecyclerView.Adapter<TagGroupAdapter.GroupViewHolder>() {
    private val groups = mutableListOf<TagGroupResponse>()
    /**
     * Membership is tested with contains, so it follows TagLabel's equals.
     */
    private val selectedTags = mutableSetOf<TagLabel>()
    /**
     * Stays null until setListener is called. Taps still toggle the style without it.
     */
    private var listener: ((TagLabel, Boolean) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(newGroups: List<TagGroupResponse>) {
        // Copies the incoming elements into this adapter's own list, then redraws every row.
        groups.clear()
        groups.addAll(newGroups)
        notifyDataSetChanged()
    }

    /**
     * Leaves selectedTags untouched, so the same labels show as selected if groups are set again.
     */
    fun clear() {
        groups.clear()
        notifyDataSetChanged()
    }

    fun setListener(listener: (TagLabel, Boolean) -> Unit) {
        this.listener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedTags(selectedTags: Set<TagLabel>) {
        // Copies the given set rather than keeping it. The full redraw then rebuilds every label
        // view with the new states.
        this.selectedTags.clear()
        this.selectedTags.addAll(selectedTags)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView: AppCompatTextView = itemView.findViewById(R.id.tv_icon)
        private val titleView: TextView = itemView.findViewById(R.id.tv_title)
        private val tagContainer: FlexboxLayout = itemView.findViewById(R.id.fl_categories)

        fun bind(group: TagGroupResponse) {
            // 设置分组标题
            iconView.text=group.icon
            titleView.text = group.categoryName
            // 清除之前的标签
            tagContainer.removeAllViews()
            // 添加标签到 FlexboxLayout
            group.labels?.forEach { label ->
                val tagView = LayoutInflater.from(itemView.context)
                    .inflate(R.layout.item_tag_label, tagContainer, false) as ShapeTextView
                tagView.text = label.labelName
                tagView.isSelected = selectedTags.contains(label)
                updateTagStyle(tagView.isSelected,tagView)
                // 设置点击事件
                tagView.setOnClickListener {
                    tagView.isSelected = !tagView.isSelected
                    updateTagStyle(tagView.isSelected,tagView)
                    listener?.invoke(label, tagView.isSelected)
                }
                tagContainer.addView(tagView)
            }
        }

        /**
         * Selected tags get an nyx95 fill with a theme_color stroke. Unselected tags use nyx85 for
         * both stroke and fill, so the border does not stand out. intoBackground applies the
         * result.
         */
        private fun updateTagStyle(isSelected: Boolean, tagView: ShapeTextView) {
            val shapeDrawableBuilder = tagView.shapeDrawableBuilder
            if (isSelected) {
                shapeDrawableBuilder.solidColor = ContextCompat.getColor(tagView.context,
                    R.color.nyx95
                )
                shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(tagView.context,
                    R.color.theme_color
                ))
            } else {
                shapeDrawableBuilder.setStrokeColor(ContextCompat.getColor(tagView.context,
                    R.color.nyx85
                ))
                shapeDrawableBuilder.solidColor = ContextCompat.getColor(tagView.context,
                    R.color.nyx85
                )
            }
            shapeDrawableBuilder.intoBackground()
        }
    }
}
