/*
 * Shows the user's registered activities in a pull-to-refresh list backed by MyActivityViewModel.
 * initViews wires the views, adapter callbacks and LiveData observers, and the first fetch waits
 * for onLazyLoad. After that, pull-to-refresh, the error retry and a successful return from the
 * detail screen all reload through loadData, while the adapter's load-more footer calls
 * refreshRegistrations. Results reach the list through applyResultState, and a separate error
 * stream only stops the spinners and marks load-more as failed. Row taps route to the detail page,
 * and the two row buttons open the reservation detail or a cancel confirmation.
 */
package com.renvator.event.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.databinding.FragmentActivityListBinding
import com.renvator.event.ui.EventActivity
import com.renvator.event.ui.adapter.RegistrationAdapter
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.ActivityRouter
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.loading.LoadingView

class MyRegistrationFragment : BaseFragment<MyActivityViewModel, FragmentActivityListBinding>() {
    
    override val shareViewModel = true

    /**
     * Created on first access, which happens in setupRecyclerView during initViews.
     */
    private val adapter by lazy { createAdapter() }
    
    // 详情页面跳转结果
    private val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            // 返回成功结果时刷新列表
            loadData()
        }
    }
    
    override fun initViews(savedInstanceState: Bundle?) {
        binding.refreshContent.apply {
            setupRecyclerView()
            setupEmptyView()
            setupRefreshLayout()
        }
        setupAdapterListeners()
        observeViewModel()
    }
    
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadData()
    }
    
    private fun loadData() {
        viewModel.loadRegistrations()
    }
    
    private fun setupRecyclerView() {
        binding.refreshContent.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyRegistrationFragment.adapter
            // With no item animator, replaced data is redrawn without change animations.
            itemAnimator = null
        }
    }

    private fun createAdapter() = RegistrationAdapter()
    
    private fun setupRefreshLayout() {
        binding.refreshContent.refreshLayout.apply {
            setEnableRefresh(true)
            // The refresh layout's own load-more stays off, and paging comes from the adapter's
            // load-more module configured in setupAdapterListeners.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh {
                loadData()
            }
        }
    }
    
    private fun setupAdapterListeners() {
        adapter.apply {
            configureLoadMore(true)
            setLoadMoreAction {
                viewModel.refreshRegistrations()
            }

            setOnDetailClickListener { activity ->
                onCancelClick(activity)
            }
            
            setOnActionClickListener { activity ->
                openDetail(activity)
            }
            
            setOnItemClickListener { _, _, position ->
                val activity = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
                // The id is always sent, and sessionId only when it is present and non-empty, so a
                // null or "" sessionId yields a map with just "id".
                val params = hashMapOf<String, Any>("id" to activity.activityId).apply {
                    activity.sessionId?.takeIf { it.isNotEmpty() }?.let {
                        put("sessionId", it)
                    }
                }
                ActivityRouter.enter(
                    requireContext(),
                    AppUri.fromPath("/activityModule/detail", params).target
                )
            }
        }
    }
    
    private fun setupEmptyView() {
        binding.refreshContent.loadingView.apply {
            setEmptyText("暂无报名活动")
            setShowEmptyImage(true)
            setShowEmptyButton(false)
            setShowErrorButton(false)
            // Retry reloads only from the ERROR state, and the callback ignores other states.
            setOnTryCallBack { state ->
                if (state == LoadingView.LoadingState.ERROR) {
                    loadData()
                }
            }
            // Starts in LOADING so the first fetch shows progress until the registrations observer
            // applies a result.
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }
    
    private fun observeViewModel() {
        viewModel.getRegistrations().observe(this) { state ->
            adapter.applyResultState(state, binding.refreshContent.refreshLayout, binding.refreshContent.loadingView)
        }

        viewModel.getRegistrationsError().observe(this) { state ->
            state?.let {
                // For any non-null error value, this closes both spinners and puts the adapter's
                // load-more footer into its failed state.
                binding.refreshContent.refreshLayout.finishRefresh()
                binding.refreshContent.refreshLayout.finishLoadMore()
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }
    
    private fun openDetail(activityInfo: ActivityInfo) {
        val url = AppUri.fromPath("/activityModule/reservationDetail").target
        val intent = Intent(requireContext(), EventActivity::class.java)
            .setData(url)
            .putExtra("activityInfo", activityInfo)
        detailLauncher.launch(intent)
    }
    
    private fun onCancelClick(activity: ActivityInfo) {
        // Items without a signupId cannot be cancelled, so no dialog is shown for them.
        val signupId = activity.signupId ?: return
        BasePopUtils.showCommonConfirm(
            context = requireContext(),
            titleTxt = "确定取消此预约吗？",
            message = "取消后，若活动报名已截止或后续名额已满，你可能无法再次预约。",
            confirmTxt = "确定取消",
            cancelTxt = "再想想",
            callBack = { isConfirm ->
                if (isConfirm == true) {
                    // Runs only when isConfirm is exactly true, so a null or false result leaves
                    // the registration in place.
                    viewModel.cancelRegistration(signupId)
                }
            }
        )
    }
}
