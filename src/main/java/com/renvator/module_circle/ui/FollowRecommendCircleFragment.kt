/*
 * Shows a list of recommended circles from MainCircleViewModel.hotCircleLiveData in a recycler
 * view placed inside a loading view, and switches that view to empty or finished as data arrives.
 * initViews attaches the adapter, builds the watch handler with a CoreCircleViewModel, configures
 * the loading view and click listeners, then starts the first load; onInitData starts observing
 * the results. A tap on an item's status text goes to the watch handler, and a tap elsewhere on
 * the item opens the circle detail. Any BaseFollowEvent or an error retry loads the whole list
 * again.
 */
package com.renvator.module_circle.ui

import circle.CircleWatchHandler
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.circle.business.imp.CoreCircleActionHandlerImpl
import com.talvirel.module_core.circle.data.viewmodel.CoreCircleViewModel
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_circle.R
import com.renvator.module_circle.adapter.FollowRecommendCircleAdapter
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.databinding.BaseCommonConciseRecyclerviewBinding
import com.renvator.module_common.event.BaseFollowEvent
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_common.widget.loading.StateConfigs
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import relation.ActionStatus

@StabilityInferred(parameters = 0)
class FollowRecommendCircleFragment :
    BaseFragment<MainCircleViewModel, BaseCommonConciseRecyclerviewBinding>() {

    /**
     * Assigned in initViews before the click listeners are installed, so a click never reaches it
     * uninitialized; the fragment is passed in wrapped in a WeakReference.
     */
    lateinit var circleActionHandlerImpl: CircleWatchHandler

    /**
     * Created on first access, which is the handler construction in initViews; that same instance
     * is then passed to observeViewModel.
     */
    private val coreViewModel: CoreCircleViewModel by lazy {
        createCoreViewModel()
    }

    private val adapter: FollowRecommendCircleAdapter by lazy {
        createAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter

        // 初始化圈子操作处理器
        circleActionHandlerImpl = CoreCircleActionHandlerImpl(WeakReference(this), coreViewModel)
        observeViewModel(coreViewModel)

        setupLoadingView()

        // Starts the first load; results arrive through hotCircleLiveData, which onInitData
        // observes.
        viewModel.loadData()
    }

    private fun setupLoadingView() {
        binding.loadingView.apply {
            setBackgroundColor(getColor(R.color.page_background))
            setContentOffset(120f)
            configEmpty { configEmptyState(this) }
            configError { configErrorState(this) }
            // Retry reloads only from the ERROR state; a tap while the view is EMPTY does nothing.
            onTryCallBack = (object : ConciseLoadingView.OnTryCallBack {
                override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                    if (loadingState == ConciseLoadingView.LoadingState.ERROR) {
                        viewModel.loadData()
                    }
                }
            })
        }

        // Child clicks are reported only for views registered here, so the status text is the only
        // child that routes to onFollowButtonClick.
        adapter.addChildClickViewIds(R.id.tv_circle_status)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onFollowButtonClick(baseQuickAdapter, view, position)
        }
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onCircleItemClick(baseQuickAdapter, view, position)
        }
    }

    private fun onFollowButtonClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val circle = baseQuickAdapter.getItem(position) as Circle
        if (view.id == R.id.tv_circle_status) {
            val actionStatus = ActionStatus.fromValue(circle.actionStatus)
            // Only circles with no relation or already followed are passed to the handler; a tap
            // on any other status is ignored.
            if (actionStatus == ActionStatus.noRelation || actionStatus == ActionStatus.followed) {
                circleActionHandlerImpl.handleCircleWatch(view, circle, true)
            }
        }
    }

    private fun onCircleItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val activity = requireActivity()
        val circle = baseQuickAdapter.getItem(position) as Circle
        // Only the circleId of the tapped item is passed; requireActivity throws if the fragment
        // is detached.
        CircleRouter.openCircleDetail(
            activity,
            circle.circleId
        )
    }

    private fun onHotCircleChanged(coreHotCircle: HotCircle?) {
        // The adapter gets the list even when it is null, before the state is chosen; for example
        // circles = [] clears the list and shows EMPTY, while two circles are shown and the view
        // switches to FINISH.
        adapter.setList(coreHotCircle?.circles)
        val circles = coreHotCircle?.circles
        if (coreHotCircle == null || circles == null || circles.isEmpty()) {
            binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
        } else {
            binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
        }
    }

    override fun onInitData() {
        // Observed with the fragment as owner, so updates arrive only while it is at least
        // started, and the observer goes away when the fragment is destroyed.
        viewModel.hotCircleLiveData.observe(this) { onHotCircleChanged(it) }
    }

    /**
     * Runs on the main thread for every BaseFollowEvent, whichever circle it refers to, and
     * reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageHandler(baseFollowEvent: BaseFollowEvent) {
        viewModel.loadData()
    }

    private fun createCoreViewModel(): CoreCircleViewModel = CoreCircleViewModel()
    private fun createAdapter(): FollowRecommendCircleAdapter = FollowRecommendCircleAdapter()

    companion object {
        fun newInstance(): Fragment {
            return FollowRecommendCircleFragment()
        }

        // Shows the first empty tip line with a fixed text.
        private fun configEmptyState(config: StateConfigs.EmptyConfig) {
            config.emptyTextTip1 = "空空如也"
            config.isShowEmptyTip1 = true
        }

        // The error state shows the load-error text and a retry button, whose tap reaches
        // onTryCallBack above.
        private fun configErrorState(config: StateConfigs.ErrorConfig) {
            config.errorTextTip1 = getString2(R.string.load_error)
            config.isShowErrorTip1 = true
            config.isShowTryErrorBtn = true
        }
    }
}
