/*
 * Loads the circle categories into a list and swaps the fragment beside it whenever the selected
 * category or the view model's condition changes. Categories arrive through getCategoryData, and a
 * null list shows the loading view's error, whose retry loads them again. The category to
 * preselect comes from the intent's "extra_category_code", and the first one is used when nothing
 * matches.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.library_basics.ext.setClickListener
import com.renvator.module_circle.adapter.CircleCategoryAdapter
import com.renvator.module_circle.databinding.ModuleCircleActivityAllBinding
import com.renvator.module_circle_data.pod.CircleCategory
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_circle_data.vm.AllCircleViewModel

/**
 * All circles: the categories on one side, the selected category's circles beside them, as an A–Z
 * index (AlphabeticalFragment) or a sorted, filtered page list (AllCircleSubFragment).
 * "extra_category_code" preselects a category.
 */
class AllCircleActivity : BaseVBActivity<AllCircleViewModel, ModuleCircleActivityAllBinding>() {
    private val categoryAdapter = CircleCategoryAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.imageBack.setClickListener { finish() }
        binding.recyclerView.adapter = categoryAdapter
        // A tap selects the category and rebuilds the list right away.
        categoryAdapter.setOnItemClickListener { _, _, position -> selectCategory(position); showList() }
        // Each edit writes the typed text, or an empty string, as the keyword of the view model's
        // condition.
        binding.searchInput.doAfterTextChanged { text ->
            viewModel.updateCondition { keyword = text?.toString().orEmpty() }
        }
        binding.loadingView.setOnTryCallBack { loadCategories() }
    }

    override fun initData() {
        viewModel.getCategoryData().observe(this) { onCategoriesLoaded(it) }
        viewModel.getConditionData().observe(this) { showList() }
        loadCategories()
    }

    private fun loadCategories() {
        binding.loadingView.showLoading()
        viewModel.loadInitialData()
    }

    private fun onCategoriesLoaded(categories: List<CircleCategory>?) {
        // A null result means the load failed: the error view replaces the content and the method
        // stops here.
        if (categories == null) return binding.loadingView.showError()
        binding.loadingView.showContent()
        categoryAdapter.setList(categories)
        // A missing extra or unknown code makes indexOfFirst return -1, which coerceAtLeast(0)
        // turns into the first category; e.g. codes [a, b] with extra c select position 0.
        val code = intent.getStringExtra("extra_category_code")
        // The condition that loadInitialData sets next shows the list.
        selectCategory(categories.indexOfFirst { it.code == code }.coerceAtLeast(0))
    }

    private fun selectCategory(position: Int) {
        categoryAdapter.setSelectedPosition(position)
        val category = categoryAdapter.getItem(position)
        viewModel.selectCategory(category, CircleCondiction(categoryCode = category.code))
    }

    /** A new list for each category or condition: the A–Z index, or pages of the current condition. */
    private fun showList() {
        val fragment = if (viewModel.isAzOrder()) AlphabeticalFragment() else AllCircleSubFragment.newInstance(viewModel.category)
        // commitNow replaces the fragment synchronously, so the old list is gone before this
        // method returns.
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commitNow()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AllCircleActivity::class.java))
        }
    }
}
