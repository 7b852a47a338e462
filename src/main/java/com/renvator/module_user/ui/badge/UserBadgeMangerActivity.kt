/*
 * Shows the user's badges in a two-column grid and lets the user show or stop showing one of them.
 * initData sets up the loading view, the grid, pull-to-refresh and the item button handler. It
 * then starts collecting the view model's badge flow through BadgesFlowCollector, and only after
 * that requests the first load. A button tap goes to userBadgeChange, which sends flag "1" or "0"
 * to updateUserBadge and, on a non-null result, edits the adapter's items in place and posts a
 * UserBadgeEvent. The collector and userBadgeChange both write to the same adapter.
 */
package com.renvator.module_user.ui.badge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talvirel.module_user.databinding.ActivityUserChenhaoManagerBinding
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserBadgeInfo
import com.renvator.module_common.event.UserBadgeEvent
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_user.adapter.UserChenHaoAdapter
import com.renvator.module_user.data.viewmodel.UserBadgeViewModel
import com.renvator.module_user.util.UserDialogs

import app.util.DensityUtils
import events.EventBusHelper
import app.ext.bindRefresh
import app.result.Resource
import user.R

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UserBadgeMangerActivity :
    BaseActivity<UserBadgeViewModel, ActivityUserChenhaoManagerBinding>() {


    companion object {

        /**
         * Opens the screen with no extras; everything it shows comes from the view model load
         * started in initData.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserBadgeMangerActivity::class.java))
        }
    }

    /**
     * Created once and shared by the recycler, the child-click handler, userBadgeChange and
     * BadgesFlowCollector, so list replacements and in-place flag edits all act on one data list.
     */
    private val adapter by lazy { UserChenHaoAdapter() }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.run {

            initToolBar(toolBar)
            initImmersionBarOnly()

            // The overlay starts in LOADING and stays there until the first flow emission sets
            // FINISH, ERROR or EMPTY.
            refreshList.loadingView.apply {
                //设置加载状态
                let { loadingView ->
                    loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
                    loadingView.emptyText = "你还没有获得任何称号哦"
                    loadingView.errorText = getString2(R.string.module_user_network_error)
                    loadingView.onTryCallBack = ConciseLoadingView.OnTryCallBack {
                        // Retry taps are dropped unless PhoneBindingRouter.canShow allows this
                        // activity.
                        if (isFinishing) {
                            return@OnTryCallBack
                        }
                        when (it) {
                            ConciseLoadingView.LoadingState.ERROR -> {
                            }
                            else -> {}
                        }
                    }
                }
            }


            refreshList.recyclerView.apply {
                // The cast requires the recycler's params to be SmartRefreshLayout.LayoutParams.
                // The params are assigned back afterwards so the 8dp side margins take effect.
                val mRecyclerLayoutParams: ViewGroup.MarginLayoutParams =
                    layoutParams as SmartRefreshLayout.LayoutParams
                mRecyclerLayoutParams.leftMargin = DensityUtils.dpToPx(this@UserBadgeMangerActivity, 8f)
                mRecyclerLayoutParams.rightMargin = DensityUtils.dpToPx(this@UserBadgeMangerActivity, 8f)
                layoutParams = mRecyclerLayoutParams
                setPadding(0, DensityUtils.dpToPx(this@UserBadgeMangerActivity, 4f), 0, 0)
                // Two spans per row, scrolling vertically.
                layoutManager = GridLayoutManager(
                    this@UserBadgeMangerActivity, 2, GridLayoutManager.VERTICAL, false
                )
                adapter = this@UserBadgeMangerActivity.adapter
            }

            refreshList.refreshLayout.apply {

                setEnableRefresh(true)
                // Only pull-down refresh is on, and each refresh reloads the whole list through
                // refreshBadges.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)

                bindRefresh {
                    refreshBadges()
                }
            }

            adapter.apply {

                // Registering tvBtn is what routes taps on that child view to the listener below.
                addChildClickViewIds(R.id.tvBtn)
                setOnItemChildClickListener { adapter, view, position ->

                    val data = adapter.getItem(position) as UserBadgeInfo

                    when (view.id) {
                        R.id.tvBtn -> {

                            // Taps on badges that fail isValid do nothing.
                            if (!data.isValid()) return@setOnItemChildClickListener


                            // Tapping the button on the badge already on display cancels it by
                            // passing isCancelUserBadge = true.
                            if (data.isShowDisplay()) {

                                userBadgeChange(data, position, true)

                            } else {

                                // When some badge is already on display and this one needs a
                                // reminder, the change runs only from the dialog's callback.
                                // Otherwise it runs at once.
                                if (this@UserBadgeMangerActivity.adapter.hasValidDisplayBadge()
                                    && data.isNeedRemindChange()
                                ) {

                                    UserDialogs.showChangeNicknameDialog(this@UserBadgeMangerActivity) {

                                        userBadgeChange(data, position)
                                    }
                                } else {

                                    userBadgeChange(data, position)
                                }
                            }
                        }
                    }
                }

            }

        }

        // Collection runs in lifecycleScope and stops when the activity is destroyed. It is
        // launched before refreshBadges so the collector is in place when the load starts.
        lifecycleScope.launch {
            viewModel.getBadgeListFlow().collect(BadgesFlowCollector(this@UserBadgeMangerActivity))
        }

        refreshBadges()
    }


    private fun refreshBadges() {
        viewModel.loadUserBadgeList()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun userBadgeChange(
        item: UserBadgeInfo,
        position: Int,
        isCancelUserBadge: Boolean = false
    ) {

        // The request runs in a coroutine. A null result leaves the local list and flags
        // untouched, and no event is posted.
        lifecycleScope.launch {

            val badgeId = item.badgeId

            if (isCancelUserBadge) {

                // Flag "0" with the badge id asks the server to stop showing this badge.
                val result = viewModel.updateUserBadge("0", badgeId)

                if (result != null) {
                    // Only this row changes, so a single-item notify is enough.
                    item.displayFlag = "0"
                    adapter.data[position] = item
                    adapter.notifyItemChanged(position)

                    EventBusHelper.post(UserBadgeEvent(item))
                    LogUtils.logString("已取消使用")
                }
            } else {

                val result = viewModel.updateUserBadge("1", badgeId)

                if (result != null) {

                    // Read before the loop below rewrites the flags, so it tells whether a badge
                    // was shown before this change. For example, if A was shown and B is chosen,
                    // the result is true and the "changed" message is logged.
                    val hasUserCurrentBadge = adapter.hasValidDisplayBadge()

                    // Only the selected badge stays displayed
                    for ((numIndex, i) in adapter.data.withIndex()) {

                        // Example: with flags A=1, B=0, C=0, choosing C gives A=0, B=0, C=1. Every
                        // row can change, which is why the whole list is notified.
                        if ((i as UserBadgeInfo).badgeId == badgeId) {
                            i.displayFlag = "1"
                        } else {
                            i.displayFlag = "0"
                        }
                    }
                    adapter.notifyDataSetChanged()

                    EventBusHelper.post(UserBadgeEvent(item))

                    if (hasUserCurrentBadge) {
                        LogUtils.logString("已成功更换")
                    } else {
                        LogUtils.logString("已成功使用")
                    }
                }
            }
        }
    }

    /**
     * Keeps a reference to the activity so each emission can update its binding and adapter. emit
     * just forwards to handleState.
     */
    private class BadgesFlowCollector(private val activity: UserBadgeMangerActivity) : FlowCollector<Resource<List<UserBadgeInfo>>> {

        override suspend fun emit(value: Resource<List<UserBadgeInfo>>) {
            handleState(value)
        }

        private suspend fun handleState(state: Resource<List<UserBadgeInfo>>) {
            // Every emission first ends the pull-to-refresh and clears the loading overlay; the
            // Error and Empty branches then replace FINISH, while Loading leaves it at FINISH.
            activity.binding.refreshList.refreshLayout.finishRefresh()
            activity.binding.refreshList.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
            when (state) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    // Success replaces the adapter's whole list with the emitted data, which
                    // overwrites any local flag edits with the loaded values.
                    activity.adapter.setList(state.getDataValue())
                }

                is Resource.Error -> {
                    activity.binding.refreshList.loadingView.setLoadState(ConciseLoadingView.LoadingState.ERROR)
                }

                is Resource.Empty -> {
                    activity.binding.refreshList.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
                }
            }
        }
    }
}
