/*
 * Binds each child row's title, editable name, study-stage text and the visibility of ll_to_rl,
 * and writes name edits back into the item list. One TextWatcher per row is kept in a map keyed by
 * adapter position. convert removes the stored watcher for that position and then installs a new
 * one. The attach, detach and recycle callbacks remove or re-add the watcher through the EditText
 * saved as a view tag. That tag is set only at the end of convert, so the callbacks find no
 * EditText until the row has been bound once.
 */
package com.renvator.bujuan.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import bujuan.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeEditText
import com.renvator.module_common.data.response.GuideStageChildEntity
import app.guide2.GuideManager

class ChildInfoAdapter :
    BaseQuickAdapter<GuideStageChildEntity, BaseViewHolder>(R.layout.item_child_info) {
    /**
     * Keyed by the adapter position read at bind time, not by holder. Each bind replaces the
     * position's entry, and only a recycle removes it.
     */
    private val watchers = mutableMapOf<Int, TextWatcher>()

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GuideStageChildEntity) {
        val mTvChild = holder.getView<TextView>(R.id.tv_child_title)
        val etName = holder.getView<ShapeEditText>(R.id.et_name)
        val tvGuideStageStudyEntity = holder.getView<TextView>(R.id.tv_guide_stage_study_entity)
        val linToRl = holder.getView<LinearLayout>(R.id.ll_to_rl)
        // 移除旧的 TextWatcher
        watchers[holder.adapterPosition]?.let {
            etName.removeTextChangedListener(it)
        }
        // 设置孩子序号标题
        mTvChild.text = "${GuideManager.getOrCreateInstance().getChineseNumeral(holder.adapterPosition)}宝资料"
        // 设置用户名
        etName.setText(item.userName)
        // Puts the cursor after the last character. A null name gives offset 0.
        etName.setSelection(item.userName?.length ?: 0)
        // 设置孩子就读阶段信息
        if (item.guideStageStudyEntity == null) {
            tvGuideStageStudyEntity.text = "选择孩子现在就读的阶段"
            tvGuideStageStudyEntity.setTextColor(
                ContextCompat.getColor(context, R.color.textGray)
            )
        } else {
            tvGuideStageStudyEntity.text = item.guideStageStudyEntity?.stageName
            tvGuideStageStudyEntity.setTextColor(
                ContextCompat.getColor(context, R.color.textMain)
            )
        }
        //设置对应的view状态
        if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
            linToRl.visibility = View.GONE
        } else {
            linToRl.visibility = View.VISIBLE
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Copies each edit into the item at the holder's current position. It is skipped while
            // the holder reports NO_POSITION, and a null Editable is stored as an empty name.
            override fun afterTextChanged(s: Editable?) {
                holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    getItem(position).userName = s?.toString().orEmpty()
                }
            }
        }
        watchers[holder.adapterPosition] = watcher
        etName.addTextChangedListener(watcher)
        // Lets the lifecycle callbacks below reach the EditText straight from itemView.
        holder.itemView.setTag(R.id.et_name, etName)
    }

    /**
     * Detaching removes this position's watcher, so an off-screen row stops writing names. Any
     * exception is printed and swallowed.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        try {
            val etName = holder.itemView.getTag(R.id.et_name) as? ShapeEditText
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { watchers[it] }
                ?.let { watcher -> etName?.removeTextChangedListener(watcher) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Removing the watcher before adding it again leaves only one copy of it on the EditText after
     * repeated attaches.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val etName = holder.itemView.getTag(R.id.et_name) as? ShapeEditText
        holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?.let { watchers[it] }
            ?.let { watcher ->
                etName?.removeTextChangedListener(watcher)
                etName?.addTextChangedListener(watcher)
            }
    }

    /**
     * Recycling drops the watcher and its map entry and clears the focus listener. Only this path
     * shrinks the map.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            val etName = holder.itemView.getTag(R.id.et_name) as? ShapeEditText
            holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                etName?.let {
                    watchers[position]?.let { watcher ->
                        it.removeTextChangedListener(watcher)
                        watchers.remove(position)
                    }
                    it.onFocusChangeListener = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
