/*
 * Shows one tab of circle posts, chosen by a serialized PostType argument, in a paged list whose
 * load-more requests the next page using the stored pageToken. Each posts result from the view
 * model goes to the adapter and then replaces pageToken. It also switches the loading view to
 * content, or to an empty state with a publish action. An error view with retry appears only while
 * the list is empty. Reloads from the first page happen on the shared refresh flow while resumed,
 * on a badge event, and, for the Hot tab only, on a nonzero unread counter, which is then reset to
 * 0; pageToken is the state all these paths share.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import circle.CircleUnreadProvider
import postevent.PostActionEvent
import app.ext.applyLegacyResult
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import tracking.EventModule
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleFragMainPostsBinding
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.event.UserBadgeEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleMainPostsFragment : BaseVbFragment<MainCircleViewModel, ModuleCircleFragMainPostsBinding>(),
    IPostItemAH by PostItemHandler() {

    companion object {
        const val TAG = "CircleMainPostsFragment"

        /**
         * Stores the type under the "type" key that the lazy type property reads back.
         */
        fun newInstance(type: MainCircleViewModel.PostType): CircleMainPostsFragment {
            val fragment = CircleMainPostsFragment()
            val args = Bundle()
            args.putSerializable("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private val userViewModel by lazy {
        UserViewModel()
    }
    /**
     * Falls back to Hot when the argument is missing or is not a PostType; requireArguments throws
     * if the fragment was created without a bundle.
     */
    val type by lazy {
        requireArguments().getSerializable("type").let {
            (it as? MainCircleViewModel.PostType)
        } ?: MainCircleViewModel.PostType.Hot
    }

    /**
     * 分页请求参数
     */
    private var pageToken: String? = ""

    /**
     * Load-more asks for the page after the last one received, because each posts result
     * overwrites pageToken.
     */
    private val adapter by lazy {
        CorePostItemListAdapter(mActivity).apply {
            configureLoadMore()
            setLoadMoreAction {
                viewModel.loadPosts(pageToken)
            }
        }
    }

    override fun onInitData() {
        // The adapter receives the token the request was made with, so the order matters:
        // pageToken is replaced only after the result is applied.
        viewModel.postsLiveData.observe(this) { result ->
            adapter.applyLegacyResult(result, pageToken)

            pageToken = result.pageToken

            // itemCount is read after the adapter has applied the result, so an empty first page
            // shows the publish prompt.
            if (adapter.itemCount == 0) {
                binding.loadingView.emptyWithAction(
                    message = getString(R.string.module_circle_post_empty),
                    actionText = getString(R.string.module_circle_go_publish),
                    action = {
                    CorePostActivityUtil.startPublishPage(
                        requireActivity(),
                        publicNotifySource = EventModule.Circle.value
                    )
                })
            } else {
                binding.loadingView.showContent()
            }

        }

        viewModel.emptyStateLiveData.observe(this) {
            // A failure while posts are already listed leaves them visible; only an empty list
            // shows the error view, whose retry repeats the load with the current token.
            if (adapter.itemCount > 0) {
                return@observe
            }
            binding.loadingView.error {
                viewModel.loadPosts(pageToken)
            }
        }

        // Collected in lifecycleScope without repeatOnLifecycle, so this collector lives until the
        // fragment is destroyed. The isResumed check keeps hidden tabs from reloading, and only
        // positive values trigger a reload.
        lifecycleScope.launch {
            MainCircleViewModel.refreshFlow.collect {
                Log.d(TAG, "refresh: pre")
                if (it > 0 && isResumed) {
                    Log.d(TAG, "refresh: start")
                    pageToken = ""
                    viewModel.loadPosts(pageToken)
                }
            }
        }

        // Only the Hot tab reacts to the circle counter.
        if (type == MainCircleViewModel.PostType.Hot) {
            lifecycleScope.launch {
                this@CircleMainPostsFragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Zero means nothing to fetch; after a reload the counter is set back to 0,
                    // which this collector then receives and skips, so each nonzero value causes
                    // one reload.
                    CircleUnreadProvider.counter().collect {
                        if(it == 0){
                            return@collect
                        }
                        Log.d(TAG, "hot fetch: ")
                        // This loads the first page, so the lazy load on resume must not load it again.
                        needsLazyLoad = false
                        pageToken = ""
                        viewModel.loadPosts(pageToken)
                        CircleUnreadProvider.counter().setValue(0)
                    }
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserBadgeEvent( onUserBadgeEvent: UserBadgeEvent) {
        pageToken = ""
        onLazyLoad()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostListActionEvent(event: PostActionEvent) {
        when (event.eventName) {
            "post_publish_action_event" -> {
            }
        }
    }
    override fun initViews(savedInstanceState: Bundle?) {
        // The post type is set before the adapter is attached and before any load runs.
        viewModel.setPostType(type)
        binding.postRecyclerView.adapter = adapter
        observeViewModel(userViewModel)

        // Handled by the delegated PostItemHandler, which receives both view models, the adapter
        // and this fragment.
        this.bindAdapter(
            requireContext(),
            viewModel.postViewModel,
            userViewModel,
            adapter,
            this
        )
    }

    /**
     * Uses whatever pageToken currently holds, so after a reset it loads the first page.
     */
    override fun onLazyLoad() {
        viewModel.loadPosts(pageToken)
    }
}
