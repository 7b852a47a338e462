/*
 * Shows a user's circles as a paged list, filtered by tab and by a search box, and lets the
 * current user act on their own circles. The circle type (joined or quit) and the user id come
 * from the arguments that newInstance writes. initViews attaches the adapters, and the first tab's
 * click sends the first search parameters to the view model. onInitData collects the view model's
 * paging flow into the adapter and routes load states to onLoadStateChanged. When the current
 * user's joined list is empty, a hot-circles list is shown from the view model's hotCircle
 * LiveData instead.
 */
package com.renvator.module_circle.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import circle.CircleUnreadProvider
import app.paging.LoadStateConcatAdapter
import app.res.ResourceIds
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setClickListeners
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.Resources2
import com.renvator.module_circle.adapter.UserCircleAdapter
import com.renvator.module_circle.databinding.ModuleCircleFragmentUserBinding
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_common.adapter.MyLoadStateFooter
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.Circle
import com.blankj.utilcode.util.KeyboardUtils
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_common.widget.loading.LoadingView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class UserCircleFragment : BaseFragment<UserCircleViewModel, ModuleCircleFragmentUserBinding>() {

    /**
     * Any "type" argument other than the QuitType code gives JoinType, and so does a missing one;
     * requireArguments throws if the fragment was created without arguments.
     */
    private val type by lazy {
        if (requireArguments().getString("type") == UserCircleViewModel.CircleType.QuitType.code) UserCircleViewModel.CircleType.QuitType
        else UserCircleViewModel.CircleType.JoinType
    }

    private val argument by lazy { requireArguments().getString("userId") }

    /**
     * True only while titleText is the selected tab; onLoadStateChanged uses it to pick
     * refreshCircles over the empty view.
     */
    private var isHotTabSelected = false

    /**
     * Selects the joined-variant dialog strings and is passed to tipsDialog.
     */
    private val isHotType by lazy { type is UserCircleViewModel.CircleType.JoinType }

    private val adapter by lazy {
        UserCircleAdapter(false, type, actionBlock)
    }

    /**
     * Differs from adapter only by the true first argument; it feeds secondRecyclerView and shares
     * actionBlock.
     */
    private val hotAdapter by lazy {
        UserCircleAdapter(true, type, actionBlock)
    }

    /**
     * Retry only reaches the main adapter, since this footer is attached only to the main list.
     */
    private val footer = MyLoadStateFooter {
        adapter.retry()
    }

    private val tipsDialog by lazy {
        CommonTipsDialog(requireContext(), isHotType)
    }

    /**
     * viewModel.action runs only on a positive result, but the adapter's clicked position is
     * cleared either way, so a cancelled dialog also resets the item.
     */
    private val action : (suspend (Circle, Boolean, Boolean, UserCircleViewModel.CircleType, UserCircleAdapter) -> Unit) = { circle, isHot, result, circleType, circleAdapter ->
        if (result) {
            viewModel.action(circle, isHot, circleType)
        }
        circleAdapter.clearClickedPosition()
    }

    /**
     * Null when the list is not the current user's, so neither adapter gets a handler. It is lazy,
     * so it is first built when an adapter is created.
     */
    private val actionBlock: ((Circle, Boolean, UserCircleViewModel.CircleType, UserCircleAdapter) -> Unit)? by lazy {
        if (!viewModel.isCurrentUserCircle()) null else { circle, isHot, circleType, circleAdapter ->
            lifecycleScope.launch {
                // Hot items act at once with result true; other items wait for confirmation first.
                if (isHot) {
                    action.invoke(circle, true, true, circleType, circleAdapter)
                } else {
                    // For JoinType the joined title and confirm text are used and the content line
                    // is omitted (null).
                    val title = getString(
                        if (isHotType) Resources2.StringRes2.actionTitleJoined else Resources2.StringRes2.actionTitle
                    )
                    val content = if (isHotType) null else getString(Resources2.StringRes2.actionContent)
                    val confirmTxt =
                        getString(if (isHotType) Resources2.StringRes2.actionConfirmJoined else Resources2.StringRes2.actionConfirm)
                    val dialog = BottomActionDialog(requireContext())
                    // Suspends inside lifecycleScope until the user answers, then passes the
                    // boolean on as the result.
                    val yes = dialog.showAndAwait(title, content, confirmTxt)
                    action.invoke(circle, false, yes, circleType, circleAdapter)
                }
            }
        }
    }

    override fun onInitData() {
        lifecycleScope.launch {
            // Each new PagingData replaces the adapter's data.
            viewModel.pagingFlow.collect(adapter::submitData)
        }
        lifecycleScope.launch {
            adapter.loadStateFlow.collect(::onLoadStateChanged)
        }
        lifecycleScope.launch {
            // Reload only when the count grows beyond the value seen at start
            val baseCount = CircleUnreadProvider.counter().value()
            CircleUnreadProvider.counter().collect {
                if (it > baseCount) {
                    // Passes the current keyword and name again, so the selected tab filter and
                    // search text survive the reload.
                    viewModel.setSearchParams(
                        type, viewModel.keyword, viewModel.name
                    )
                }
            }
        }
    }

    override fun onPreBind() {
        viewModel.setCircleTag(argument)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = LoadStateConcatAdapter.Builder(adapter).footer(footer).build()
        // With no item animator, list updates appear without change animations.
        binding.recyclerView.itemAnimator = null
        arrayOf(
            binding.titleText, binding.footerText, binding.subtitleText
        ).also {
            it.setClickListeners(::performSet)
            // Selecting the first tab runs performSet, which sets isHotTabSelected and sends the
            // first search with a null keyword.
            binding.titleText.performClick()
        }
        setupHotCircles()
        // Other users' lists hide the search bar, and its listeners are only attached for the
        // current user.
        if (!viewModel.isCurrentUserCircle()) {
            binding.shapeLinearLayout.setGone()
        } else {
            binding.inputEditText.addAfterTextChanged(::onSearchTextChanged)
            binding.avatarImage.setClickListener(::onClearClick)
        }
    }

    private fun onLoadStateChanged(loadStates: CombinedLoadStates) {
        Log.d("UserCircleFragment", "loadState: $loadStates")
        binding.contentLoadingView.apply {
            // Only the refresh state drives this view; append states are left to the footer.
            when (loadStates.refresh) {
                is LoadState.Loading -> this.showLoading()
                is LoadState.Error -> {
                    this.error(getString(ResourceIds.StringIds.loadError)) { onErrorRetryClick(this) }
                }

                else -> { }
            }
            if (loadStates.refresh is LoadState.NotLoading) {
                val textEmpty = binding.inputEditText.text.isNullOrBlank()
                if (adapter.itemCount == 0) {
                    // Both this and isHotType test for the JoinType object.
                    val isHotTab = type == UserCircleViewModel.CircleType.JoinType
                    // The current user's joined list on the first tab, with no search text, asks
                    // the view model to refreshCircles instead of showing the empty state.
                    if (isHotTab && isHotTabSelected && viewModel.isCurrentUserCircle() && textEmpty) {
                        viewModel.refreshCircles()
                    } else {
                        this.setTitle(getString(Resources2.StringRes2.emptyTitle))
                        this.setContent(
                            getString(
                                if (isHotTab) Resources2.StringRes2.hotCircleTips else Resources2.StringRes2.emptyText
                            ),
                            viewModel.isCurrentUserCircle() && !isHotTab
                        )
                        // The empty view's action opens school authentication through
                        // onEmptyTryClick.
                        this.onTry(false, ::onEmptyTryClick)
                    }
                    // The search bar stays visible while text is entered, so an empty search
                    // result can still be edited.
                    if (viewModel.isCurrentUserCircle() && textEmpty) {
                        binding.shapeLinearLayout.setGone()
                    }
                } else {
                    binding.contentLoadingView.showContent()
                    binding.recyclerView.setVisible()
                    // The hot-circles area is hidden whenever the main list has items.
                    binding.scrollView.setInvisible()
                    if (viewModel.isCurrentUserCircle()) {
                        binding.shapeLinearLayout.setVisible()
                    }
                }
            }
        }
    }

    private fun setupHotCircles() {
        // The hot section exists only for the current user's JoinType list; elsewhere hotAdapter
        // is never attached.
        if (viewModel.isCurrentUserCircle() && type == UserCircleViewModel.CircleType.JoinType) {
            binding.counterText.setClickListener(::onAllCircleClick)
            binding.secondRecyclerView.adapter = hotAdapter
            binding.secondRecyclerView.itemAnimator = null
            viewModel.hotCircle.observe(this, ::onHotCirclesLoaded)
        }
    }

    private fun onEmptyTryClick(loadingView: LoadingView) {
        AuthServiceProxy.startSchoolAuth(requireActivity())
    }

    private fun onErrorRetryClick(loadingView: LoadingView) {
        adapter.retry()
    }

    private fun onAllCircleClick(view: TextView) {
        val currentContext = requireContext()
        val intent = Intent(currentContext, AllCircleActivity::class.java)
        currentContext.startActivity(intent)
    }

    private fun onHotCirclesLoaded(hotCircle: HotCircle?) {
        // orEmpty covers both a null HotCircle and a null list, so the !! below runs only on a
        // non-empty list.
        if (hotCircle?.circles.orEmpty().isNotEmpty()) {
            binding.contentLoadingView.showContent()
            binding.loadingView.withTitle(getString(Resources2.StringRes2.hotCircleTips)).empty()
            // Wraps the fixed list in PagingData and submits it against the fragment's lifecycle,
            // without collecting a flow.
            hotAdapter.submitData(lifecycle, PagingData.from(hotCircle!!.circles!!))
            binding.scrollView.setVisible()
        } else {
            binding.contentLoadingView.showEmpty()
        }
    }

    private fun onSearchTextChanged(text: String) {
        // The clear icon shows only while there is text.
        binding.avatarImage.setVisibleOrGone(text.isNotEmpty())
        binding.recyclerView.setInvisible()
        binding.scrollView.setInvisible()
        // Blank text becomes a null name, e.g. "  " searches the same as an empty box.
        val name = text.ifBlank { null }
        viewModel.setSearchParams(
            type, viewModel.keyword, name
        )
    }

    private fun onClearClick(view: AppCompatImageView) {
        binding.inputEditText.setText("")
        binding.inputEditText.clearFocus()
        KeyboardUtils.hideSoftInput(binding.inputEditText)
    }

    private fun performSet(view: TextView) {
        // The clicked tab is disabled and the others enabled, so the selected tab cannot be
        // clicked again.
        arrayOf(
            binding.titleText, binding.footerText, binding.subtitleText
        ).map {
            it.isEnabled = (view != it)
        }
        isHotTabSelected = (view == binding.titleText)
        binding.recyclerView.setInvisible()
        binding.scrollView.setInvisible()
        // The keyword is "0" for footerText, "1" for subtitleText and null for titleText; the
        // current name is kept.
        viewModel.setSearchParams(
            type,
            when (view) {
                binding.footerText -> {
                    "0"
                }
                binding.subtitleText -> {
                    "1"
                }
                else -> {
                    null
                }
            },
            viewModel.name
        )
    }

    companion object {
        const val TAG = "UserCircleFragment"

        /**
         * userId defaults to null, and a null value is stored under "userId" as well.
         */
        fun newInstance(type: UserCircleViewModel.CircleType, userId: String? = null) = UserCircleFragment().apply {
            arguments = Bundle().apply {
                putString("type", type.code)
                putString("userId", userId)
            }
        }
    }
}
