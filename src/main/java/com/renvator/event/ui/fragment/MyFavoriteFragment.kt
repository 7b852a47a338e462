/*
 * Lists the user's favourite events from the shared MyActivityViewModel. Pull to refresh and the
 * retry button call loadFavorites, the adapter's load-more calls refreshFavorites, and each state
 * from getFavorites updates the adapter, refresh layout and loading view. Tapping a row opens the
 * event detail; tapping the heart asks for confirmation, then unfavourites.
 */
package com.renvator.event.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.event.R
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.databinding.FragmentActivityListBinding
import com.renvator.event.ui.adapter.FavoriteAdapter
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.ActivityRouter
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.widget.loading.LoadingView

/** The favourites tab of my events: favourited events, opened on tap; the heart icon unfavourites. */
class MyFavoriteFragment : BaseFragment<MyActivityViewModel, FragmentActivityListBinding>() {

    override val shareViewModel = true

    private val adapter = FavoriteAdapter()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.refreshContent.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.refreshContent.recyclerView.adapter = adapter
        binding.refreshContent.loadingView.apply {
            setEmptyText("暂无收藏活动")
            setOnTryCallBack { viewModel.loadFavorites() }
            setLoadState(LoadingView.LoadingState.LOADING)
        }
        binding.refreshContent.refreshLayout.apply {
            setEnableRefresh(true)
            // The refresh layout's own load-more is off; paging runs through the adapter's
            // load-more module instead.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            bindRefresh { viewModel.loadFavorites() }
        }
        adapter.configureLoadMore(true)
        adapter.setLoadMoreAction { viewModel.refreshFavorites() }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemClickListener
            // The detail route takes the event's activityId as its "id" parameter.
            ActivityRouter.enter(requireContext(), AppUri.fromPath("/activityModule/detail", hashMapOf("id" to item.activityId)).target)
        }
        adapter.addChildClickViewIds(R.id.icon_image)
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            BasePopUtils.showCommonConfirm(requireContext(), titleTxt = "确定取消收藏吗？", callBack = { confirmed ->
                if (confirmed == true) {
                    viewModel.cancelFavorite(item.activityId)
                    // The row is removed locally right after cancelFavorite is sent, without
                    // waiting for the reply.
                    adapter.remove(item)
                }
            })
        }
        viewModel.getFavorites().observe(this) { state ->
            adapter.applyResultState(state, binding.refreshContent.refreshLayout, binding.refreshContent.loadingView)
        }
        // On an error both indicators stop: the refresh finishes and the load-more footer shows a
        // failure, so neither keeps spinning.
        viewModel.getFavoritesError().observe(this) {
            binding.refreshContent.refreshLayout.finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * Favourites load on the tab's first lazy load, not at view creation, and the loading view
     * shows LOADING until the first state arrives.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        viewModel.loadFavorites()
    }
}
