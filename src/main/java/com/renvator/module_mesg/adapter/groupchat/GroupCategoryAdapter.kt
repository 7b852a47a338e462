/*
 * Lists group categories by name and reports a tapped category through the onCategorySelected
 * callback passed in at construction. The list starts empty and changes only through
 * updateCategories, which then refreshes every row.
 */
package com.renvator.module_mesg.adapter.groupchat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_mesg.databinding.ItemGroupCategoryBinding
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem

class GroupCategoryAdapter(
    private val onCategorySelected: (GroupCategoryItem) -> Unit
) : RecyclerView.Adapter<GroupCategoryAdapter.CategoryViewHolder>() {

    private var categoryList: List<GroupCategoryItem> = emptyList()

    inner class CategoryViewHolder(private val binding: ItemGroupCategoryBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: GroupCategoryItem) {
            binding.categoryTitle.text = category.categoryName
            // The listener sits on the title view, so only taps on the title reach the callback,
            // and each rebind replaces it with one for the row's current item.
            binding.categoryTitle.setOnClickListener {
                onCategorySelected(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemGroupCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categoryList[position])
    }

    override fun getItemCount(): Int = categoryList.size

    /**
     * The given list is stored as it is, and notifyDataSetChanged rebinds all rows because no
     * per-item difference is worked out.
     */
    fun updateCategories(newCategories: List<GroupCategoryItem>) {
        categoryList = newCategories
        notifyDataSetChanged()
    }
}
