/*
 * Shows a bottom popup that lists group categories and reports the one the user taps. onCreate
 * binds the layout first, then creates the adapter, then gives it only the categories whose
 * categoryCode is non-null. The adapter's click handler passes the tapped item to
 * onCategorySelected and then closes the popup.
 */
package com.renvator.module_mesg.ui.groupchat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color

import androidx.recyclerview.widget.LinearLayoutManager

import resources.R

import com.lxj.xpopup.core.BottomPopupView
import com.renvator.module_mesg.adapter.groupchat.GroupCategoryAdapter
import com.renvator.module_mesg.databinding.PopupGroupCategoryBinding
import com.renvator.module_mesg.model.response.groupchat.GroupCategoryItem

/**
 * 群聊分类选择弹出窗口
 * 显示分类列表，用户可以点击选择
 */
@SuppressLint("ViewConstructor")
class GroupCategoryPopup(
    context: Context,
    private val categories: List<GroupCategoryItem>,
    private val onCategorySelected: (GroupCategoryItem) -> Unit
) : BottomPopupView(context) {

    /**
     * Assigned in onCreate from popupImplView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupGroupCategoryBinding

    init {
        // 设置背景透明
        setBackgroundColor(Color.TRANSPARENT)
    }

    private lateinit var adapter: GroupCategoryAdapter

    override fun getImplLayoutId(): Int = R.layout.popup_group_category

    override fun onCreate() {
        super.onCreate()
        binding = PopupGroupCategoryBinding.bind(popupImplView)

        // Must run after binding is set, since it uses binding.categoryList, and before
        // updateCategories, since it creates the adapter.
        setupRecyclerView()

        // 过滤掉categoryCode为空的项目，然后更新分类列表
        val filteredCategories = categories.filter { it.categoryCode != null }
        // For example, with three categories where one has a null categoryCode, the adapter
        // receives two.
        adapter.updateCategories(filteredCategories)
    }

    private fun setupRecyclerView() {
        adapter = GroupCategoryAdapter { category ->
            onCategorySelected(category)
            // The callback runs before dismiss, so the caller handles the selection while the
            // popup is still showing.
            dismiss()
        }

        binding.categoryList.run {
            layoutManager = LinearLayoutManager(context)
            // Qualified because inside run, a bare adapter would mean the RecyclerView's own
            // adapter property.
            adapter = this@GroupCategoryPopup.adapter
        }
    }
}
