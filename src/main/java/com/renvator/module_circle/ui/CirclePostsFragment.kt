/*
 * Shows a paged list of one circle's posts for a given sort type, with pull-to-refresh, load-more
 * and an empty state that opens the publish page. Page responses from the view model go to
 * onPostsLoaded, which merges them into the adapter using the saved page token and then stores the
 * response's token. resetAndLoad clears that token and asks for the first page. The fragment tells
 * its parent through fragment results whether the list has data, and sends a read signal on the
 * first result after each reset. A successful publish to this circle, or a deletion that empties
 * the list, triggers a reload after 200 ms.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import app.ext.applyLegacyResult
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.manager.CorePostPublishManager
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.module_circle.databinding.ModuleCirclePostsFragBinding
import com.renvator.module_circle_data.vm.CirclePostsViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.widget.loading.LoadingView
import publish.PublishStatus
import tracking.EventModule
import postevent.PostActionEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CirclePostsFragment : BaseFragment<CirclePostsViewModel, ModuleCirclePostsFragBinding>(),
    IPostItemAH by PostItemHandler() {

    companion object {
        const val TAG = "CircleIndexP"
        /**
         * The argument keys "circleInfo" and "sortType" must match the ones read by circle and
         * onPreBind.
         */
        fun newInstance(
            circle: Circle,
            sortType: String
        ): Fragment {
            val args = Bundle()
            args.putParcelable("circleInfo", circle)
            args.putString("sortType", sortType)
            val fragment = CirclePostsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null token means the next result is treated as the first page.
     */
    private var pageToken: String? = null
    /**
     * Calls requireActivity, so it must first be touched after the fragment is attached; initViews
     * is the first place that uses it.
     */
    private val adapter by lazy {
        CorePostItemListAdapter(requireActivity(), PostCardStyle.CIRCLE).apply {
            configureLoadMore()
            setLoadMoreAction { loadNextPage() }
        }
    }
    /**
     * Throws if the fragment was created without the "circleInfo" argument.
     */
    val circle: Circle by lazy {
        requireArguments().getParcelable<Circle>("circleInfo")!!
    }
    /**
     * Starts true, and resetAndLoad sets it true again, so read_status is sent once per reset.
     */
    private var needReadStatus = true
    private fun loadNextPage() {
        viewModel.loadPosts(false)
    }

    private fun onPostsLoaded(response: BasePageResponse<CorePostItemResponse>?) {
        val adt = adapter
        // applyLegacyResult receives the token from before this response, because the field is
        // overwritten only on the next line.
        adt.applyLegacyResult(response!!, pageToken)
        pageToken = response.pageToken
        // has_data reflects the adapter's contents after the merge, not just this page.
        setFragmentResult("posts_status", bundleOf("has_data" to adapter.data.isNotEmpty()))
        binding.loadingView.showContent()
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.finishRefresh()
        }
        if (needReadStatus) {
            setFragmentResult("read_status", bundleOf())
            needReadStatus = false
        }
        // An empty list after the merge replaces the content view shown above with an empty state
        // whose action opens the publish page.
        if (adt.data.isEmpty()) {
            binding.loadingView
                .emptyWithAction(
                    "我来发布第一条",
                    "该圈子暂无动态"
                ) { onEmptyAction(binding.loadingView) }
        }
    }

    private fun onEmptyAction(view: LoadingView) {
        CorePostActivityUtil.startPublishPage(
            requireActivity(),
            ScreenSource.CIRCLE_TAB,
            EventModule.Circle.value,
            publishCircleInfo = circle
        )
    }

    /**
     * Any value emitted by emptyState, true or false, shows the error view and stops the refresh
     * animation.
     */
    private fun onLoadingChanged(loading: Boolean) {
        binding.loadingView.showError()
        binding.refreshLayout.finishRefresh()
    }

    private fun onTryAgain(view: LoadingView) {
        resetAndLoad()
    }

    private fun onRefresh() {
        resetAndLoad()
    }

    /**
     * The flag and the token are reset before the request, so the response is handled as a fresh
     * first page.
     */
    private fun resetAndLoad() {
        needReadStatus = true
        pageToken = null
        viewModel.loadPosts(true)
    }

    private fun scrollListToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    fun scrollToTop() {
        // The scroll is posted so that it runs after any pending work on the view.
        binding.recyclerView.post { scrollListToTop() }
        binding.refreshLayout.autoRefresh()
    }

    override fun onInitData() {
        super.onInitData()
        viewModel.pageResponse.observe(this, ::onPostsLoaded)
        viewModel.emptyState.observe(this, ::onLoadingChanged)

        lifecycleScope.launch {
            // Collection runs in lifecycleScope until the fragment is destroyed. It reacts only to
            // a successful publish whose result equals this circle's id and whose source is the
            // circle module.
            CorePostPublishManager.getInstance().publishState.collect { publishState ->
                val publishNotifySource = publishState.notifySource
                if (publishState.result == circle.getId() && publishState.state == PublishStatus.Success && publishNotifySource == EventModule.Circle.value) {
                    AuthServiceProxy.event(circle.bizId, true, null)
                    delay(200)
                    resetAndLoad()
                }
            }
        }

    }

    override fun onPreBind() {
        super.onPreBind()
        // Sets the circle id and sort type before any load. A missing sortType falls back to an
        // empty string.
        viewModel.setCircleInfo(circle.getId(), requireArguments().getString("sortType", ""))
    }

    // region flow handle
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostActionEvent(evt: PostActionEvent) {
        Log.d(TAG, "onPostActionEvent: ${evt.eventName}")
        // Only the deletion event does anything; the other cases are empty.
        when (evt.eventName) {
            "post_action_event" -> {

            }

            "post_vote_action_event" -> {

            }

            "post_del_action_event" -> {
                // 删除列表
                lifecycleScope.launch {
                    // The list is checked after 200 ms and reloaded only if it has become empty.
                    delay(200)
                    if (adapter.data.isEmpty()) {
                        resetAndLoad()
                    }
                }
            }

            "post_publish_action_event" -> {

            }
        }
    }

    // endregion flow handle

    override fun initViews(savedInstanceState: Bundle?) {
        // init status
        binding.loadingView.showLoading()
        // Retry from the error view repeats a full reset and reload.
        binding.loadingView.onTry { onTryAgain(this) }

        // load list
        binding.refreshLayout.setOnRefreshListener { onRefresh() }

        // adt
        binding.recyclerView.adapter = adapter
        // bindAdapter comes from the delegated IPostItemAH and wires the adapter to the post and
        // user view models.
        bindAdapter(requireContext(), viewModel.corePostViewModel, viewModel.userViewModel, adapter, this) {}
        // The first page is requested here.
        resetAndLoad()
    }
}
