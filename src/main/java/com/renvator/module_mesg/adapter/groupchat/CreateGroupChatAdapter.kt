/*
 * Shows a fixed list of dictionary entries as category rows with at most one selected. A tap moves
 * selectedPosition, redraws the old and new rows, then passes the entry and its position to the
 * listener set through setOnCategoryClickListener. getSelectedItem reads the same field, so it
 * returns the entry from the latest tap.
 */
package com.renvator.module_mesg.adapter.groupchat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.data.response.AppCommonDictResponse
import com.renvator.module_mesg.databinding.ModuleMesgItemGroupCategoryBinding

class CreateGroupChatAdapter(
    private val categoryList: List<AppCommonDictResponse>
) : RecyclerView.Adapter<CreateGroupChatAdapter.ViewHolder>() {

    /**
     * -1 means nothing is chosen yet, and getSelectedItem returns null for it because -1 lies
     * outside 0 until the list size.
     */
    private var selectedPosition = -1
    private var onCategoryClickListener: ((AppCommonDictResponse, Int) -> Unit)? = null

    class ViewHolder(private val binding: ModuleMesgItemGroupCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        
        fun bind(item: AppCommonDictResponse, isSelected: Boolean) {
            binding.categoryTitle.text = item.itemName
            // 设置选中状态
            binding.root.isSelected = isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ModuleMesgItemGroupCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        holder.bind(category, position == selectedPosition)
        
        // 设置点击事件
        holder.itemView.setOnClickListener {
            val previousSelected = selectedPosition
            selectedPosition = position
            // Both rows are rebound so the old one drops its selected state and the new one gains
            // it; for example, moving from 1 to 3 rebinds rows 1 and 3.
            notifyItemChanged(previousSelected)
            notifyItemChanged(selectedPosition)
            
            // 调用点击监听器
            onCategoryClickListener?.invoke(category, position)
        }
    }

    override fun getItemCount(): Int = categoryList.size
    
    fun getSelectedItem(): AppCommonDictResponse? {
        return if (selectedPosition in 0..<categoryList.size) {
            categoryList[selectedPosition]
        } else {
            null
        }
    }
    
    // 设置分类点击监听器
    fun setOnCategoryClickListener(listener: (AppCommonDictResponse, Int) -> Unit) {
        onCategoryClickListener = listener
    }
}
