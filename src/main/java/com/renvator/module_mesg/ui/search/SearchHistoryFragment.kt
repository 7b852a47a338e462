/*
 * Shows saved search terms as wrapping tags and lets the user search with one, delete single tags
 * in edit mode, or clear them all after confirming. SearchHistoryViewModel owns the data: history
 * LiveData feeds the adapter and the list visibility, and searchActive LiveData switches the
 * adapter's edit mode and the action buttons. initViews creates the adapter before it installs the
 * observers and loads the history, because the observers write to the adapter. A tapped term goes
 * up to the hosting activity through SearchTermListener. The companion functions act as handlers
 * that receive the fragment explicitly.
 */
package com.renvator.module_mesg.ui.search

import android.os.Bundle
import android.view.View
import app.resources2.ResourceIds
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_mesg.adapter.SearchHistoryAdapter
import com.renvator.module_mesg.data.viewmodel.SearchHistoryViewModel
import com.renvator.module_mesg.databinding.FragmentSearchHistoryBinding

/**
 * 搜索历史Fragment
 */
class SearchHistoryFragment : BaseFragment<SearchHistoryViewModel, FragmentSearchHistoryBinding>() {

    override fun getLayoutId(): Int = ResourceIds.LayoutIds.fragment_search_history

    /**
     * Fragment工厂
     */
    companion object Factory {
        /**
         * 创建新的Fragment实例
         */
        fun newInstance(): SearchHistoryFragment{
            return SearchHistoryFragment()
        }

        /**
         * 处理搜索项点击事件
         * @param fragment Fragment实例
         * @param searchTerm 点击的搜索词
         * @param position 点击的位置
         */
        fun onHistoryItemClick(fragment: SearchHistoryFragment, searchTerm: String, position: Int){
            // Only the term is forwarded; the position is not used on a tap.
            fragment.dispatchSearchTerm(searchTerm)
        }

        /**
         * 处理搜索项删除事件
         * @param fragment Fragment对象
         * @param searchTerm 要删除的搜索词
         * @param position 删除的位置
         */
        fun onHistoryItemRemove(fragment: SearchHistoryFragment, searchTerm: String, position: Int){
            // The term is passed along, but removeHistoryItem deletes by position alone.
            fragment.removeHistoryItem(searchTerm, position)
        }

        /**
         * 处理编辑按钮点击事件
         * @param fragment Fragment实例
         * @param view 编辑按钮视图
         */
        @SensorsDataInstrumented
        fun onEditClick(fragment: SearchHistoryFragment, view: View){
            // Edit mode is turned on only through the view model, and the searchActive observer
            // then updates the adapter and the buttons.
            fragment.viewModel.setSearchActive(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 点击清空按钮
         * @param fragment Fragment实例
         * @param view 清空按钮
         */
        @SensorsDataInstrumented
        fun onClearClick(fragment: SearchHistoryFragment, view: View){
            // Nothing is cleared here; clearing waits for the confirmation callback.
            fragment.showClearDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 点击完成按钮
         * @param fragment Fragment实例
         * @param view 完成按钮
         */
        @SensorsDataInstrumented
        fun onDoneClick(fragment: SearchHistoryFragment, view: View){
            fragment.viewModel.setSearchActive(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        /**
         * 加载历史记录处理
         * @param fragment Fragment实例
         * @param list 历史数据
         */
        fun onHistoryLoaded(fragment: SearchHistoryFragment, list: List<String>?){
            // An empty list only hides the RecyclerView; the adapter keeps whatever items it had
            // before.
            if (list!!.isNotEmpty()) {
                fragment.searchHistoryAdapter.setList(list)
                fragment.showResultList()
            } else {
                fragment.hideResultList()
            }
        }

        /**
         * 编辑状态变更
         * @param fragment Fragment实例
         * @param isActive 是否编辑
         */
        fun onEditModeChanged(fragment: SearchHistoryFragment, isActive: Boolean?){
            // The adapter's delete mode and the button visibility follow the same flag, so they
            // cannot drift apart.
            fragment.searchHistoryAdapter.setEditMode(isActive!!)
            fragment.toggleEmptyView(isActive)
        }

        /**
         * 清空对话框确定
         * @param fragment Fragment实例
         * @param confirm 是否确定删除
         */
        fun onClearConfirmed(fragment: SearchHistoryFragment, confirm: Boolean){
            // Cancel does nothing; confirm clears the stored history and then leaves edit mode.
            if (confirm) {
                fragment.viewModel.clearHistory(fragment.requireContext())
                fragment.viewModel.setSearchActive(false)
            }
        }
    }

    /**
     * 搜索词回调接口
     */
    interface SearchTermListener {
        /**
         * Implemented by GroupSearchHistoryActivity, which runs a full search for the term.
         */
        fun applySearchTerm(term: String)
    }

    /**
     * 搜索历史适配器
     */
    lateinit var searchHistoryAdapter: SearchHistoryAdapter

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        searchHistoryAdapter = SearchHistoryAdapter()

        // ROW with WRAP lays the tags left to right and starts a new line when a row fills.
        binding.historyList.layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
        binding.historyList.adapter = searchHistoryAdapter

        // 设置适配器监听器
        setupAdapterCallbacks()
    }

    /**
     * 分发搜索词
     */
    private fun dispatchSearchTerm(term: String) {
        // Safe cast: if the host activity doesn't implement the listener, the tap is ignored.
        val listener = requireActivity() as? SearchTermListener
        listener?.applySearchTerm(term)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The edit icon enters edit mode, titleView asks to clear everything, and subtitleView
        // leaves edit mode.
        binding.imageView.setOnClickListener { view ->
            onEditClick(this, view)
        }

        binding.titleView.setOnClickListener { view ->
            onClearClick(this, view)
        }

        binding.subtitleView.setOnClickListener { view ->
            onDoneClick(this, view)
        }
    }


    /**
     * 观察ViewModel
     */
    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner, so updates arrive only while it is started.
        viewModel.history.observe(this) { history ->
            onHistoryLoaded(this, history)
        }

        viewModel.searchActive.observe(this) { isSearchMode ->
            onEditModeChanged(this, isSearchMode)
        }
    }

    /**
     * 添加搜索词
     */
    fun saveSearchTerm(term: String) {
        // requireContext throws if the fragment is not attached to an activity.
        viewModel.addSearchTerm(requireContext(), term)
    }

    /**
     * 加载历史记录
     */
    fun loadHistory() {
        viewModel.loadHistory(requireContext())
    }

    /**
     * 删除历史项
     */
    fun removeHistoryItem(term: String, position: Int) {
        // history.value is read right after the removal; if it is null or empty, edit mode is
        // switched off so the controls are not left over an empty list.
        viewModel.removeHistoryItem(requireContext(), position)
        if (viewModel.history.value.isNullOrEmpty()) {
            viewModel.setSearchActive(false)
        }
    }

    /**
     * 设置适配器回调
     */
    fun setupAdapterCallbacks() {
        searchHistoryAdapter.setTagClickListener { term, position ->
            onHistoryItemClick(this, term, position)
        }

        searchHistoryAdapter.setTagDeleteListener { term, position ->
            onHistoryItemRemove(this, term, position)
        }
    }

    /**
     * 展示结果列表
     */
    fun showResultList() {
        binding.historyList.visibility = View.VISIBLE
    }

    /**
     * 展示清空记录确认框
     */
    fun showClearDialog() {
        // The result maps to false unless it is exactly true, so a null result counts as a cancel.
        BasePopUtils.showCommonConfirm(requireContext(),
            getString(ResourceIds.StringIds.clear_history_title), getString(ResourceIds.StringIds.clear_history_content), getString(ResourceIds.StringIds.cancel), getString(ResourceIds.StringIds.confirm)
        ) { isConfirmed ->
            onClearConfirmed(this, isConfirmed == true)
        }
    }

    /**
     * 初始化视图的方法
     * @param bundle 状态包对象
     * @return 无返回值
     */
    override fun initViews(bundle: Bundle?) {
        // 设置RecyclerView
        setupRecyclerView()

        // 绑定事件监听器
        bindClickListeners()

        // 观察ViewModel
        observeViewModel()

        // 加载历史记录
        loadHistory()
    }

    /**
     * 隐藏结果列表
     */
    fun hideResultList() {
        binding.historyList.visibility = View.GONE
    }

    /**
     * 按编辑状态切换操作按钮的显示
     */
    fun toggleEmptyView(isSearchMode: Boolean) {
        // In edit mode contentLayout is shown and the edit icon is hidden; outside edit mode it is
        // the other way round.
        if (isSearchMode) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.imageView.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
        }
    }
}
