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
import com.renvator.module_common.services.ActivityRouter2
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_user.adapter.UserChenHaoAdapter
import com.renvator.module_user.data.viewmodel.UserBadgeViewModel
import com.renvator.module_user.util.UserDialogs

import density.dpToPx
import events.EventBusHelper
import refresh.bindRefresh
import app.result.Resource
import strings.R as StringsR
import ui.R

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UserBadgeMangerActivity :
    BaseActivity<UserBadgeViewModel, ActivityUserChenhaoManagerBinding>() {


    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, UserBadgeMangerActivity::class.java))
        }
    }

    private val adapter by lazy { UserChenHaoAdapter() }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {

            setSupportActionBarNavigationButton(toolBar)
            initImmersionBarOnly()

            refreshList.loadingView.apply {
                //设置加载状态
                let { loadingView ->
                    loadingView.loadState = ConciseLoadingView.LoadingState.LOADING
                    loadingView.configEmpty {
                        emptyTextTip1 = "你还没有获得任何称号哦"
                        showEmptyTip1 = true
                    }
                    loadingView.configError {
                        errorTextTip1 = getString2(StringsR.string.module_user_network_error)
                        showErrorTip1 = true
                        showTryErrorBtn = true
                    }
                    loadingView.onTryCallBack = ConciseLoadingView.OnTryCallBack {
                        // Retry taps are dropped unless ActivityRouter2.canShow allows this
                        // activity.
                        if (!ActivityRouter2.canShow(this@UserBadgeMangerActivity)) {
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
                // The cast assumes the list sits directly in a SmartRefreshLayout; the margins are
                // 8dp on each side.
                val mRecyclerLayoutParams: ViewGroup.MarginLayoutParams =
                    layoutParams as SmartRefreshLayout.LayoutParams
                mRecyclerLayoutParams.leftMargin = this@UserBadgeMangerActivity.dpToPx(8f)
                mRecyclerLayoutParams.rightMargin = this@UserBadgeMangerActivity.dpToPx(8f)
                layoutParams = mRecyclerLayoutParams
                setPadding(0, this@UserBadgeMangerActivity.dpToPx(4f), 0, 0)
                // Two columns, scrolling vertically.
                layoutManager = GridLayoutManager(
                    this@UserBadgeMangerActivity, 2, GridLayoutManager.VERTICAL, false
                )
                adapter = this@UserBadgeMangerActivity.adapter
            }

            refreshList.refreshLayout.apply {

                q0(true)
                X(false)
                M(false)

                bindRefresh(this) {
                    refreshBadges()
                }
            }

            adapter.apply {

                r(R.id.use_badge)
                C1 { adapter, view, position ->

                    val data = adapter.getItem(position) as UserBadgeInfo

                    when (view.id) {
                        R.id.use_badge -> {

                            // Taps on invalid badges are ignored.
                            if (!data.isValid()) return@C1


                            // Tapping the badge that is already displayed stops displaying it.
                            if (data.isShowDisplay()) {

                                userBadgeChange(data, position, true)

                            } else {

                                // A confirmation dialog is shown only when another badge is
                                // already in use and this one asks for a reminder; otherwise the
                                // switch happens at once.
                                if (this@UserBadgeMangerActivity.adapter.haveCurrentUseBadge()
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

        // List state reaches the screen only through this collector; refreshBadges just asks the
        // view model to load.
        lifecycleScope.launch {
            viewModel.badgeListFlow.collect(BadgesFlowCollector(this@UserBadgeMangerActivity))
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

        lifecycleScope.launch {

            val badgeId = item.badgeId

            if (isCancelUserBadge) {

                // The first argument is the new display flag: "0" stops displaying this badge. A
                // null result leaves the list and its flags untouched.
                val result = viewModel.updateUserBadge("0", badgeId)

                if (result != null) {
                    item.displayFlag = "0"
                    // The item is changed in place, so only this one row needs redrawing.
                    adapter.data[position] = item
                    adapter.notifyItemChanged(position)

                    EventBusHelper.postMsg(UserBadgeEvent(item))
                    LogUtils.logString("已取消使用")
                }
            } else {

                // "1" marks this badge as displayed; the loop below clears every other badge's
                // flag to match.
                val result = viewModel.updateUserBadge("1", badgeId)

                if (result != null) {

                    // Read before the flags are rewritten below, so the log can tell a change of
                    // badge from a first use.
                    val hasUserCurrentBadge = adapter.haveCurrentUseBadge()

                    // Only the selected badge stays displayed
                    for ((numIndex, i) in adapter.data.withIndex()) {

                        if ((i as UserBadgeInfo).badgeId == badgeId) {
                            i.displayFlag = "1"
                        } else {
                            i.displayFlag = "0"
                        }
                    }
                    // Any row may have flipped its flag, so the whole list is redrawn.
                    adapter.notifyDataSetChanged()

                    EventBusHelper.postMsg(UserBadgeEvent(item))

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
     * Holds the activity so it can reach its binding and adapter; it is collected in
     * lifecycleScope, so it stops when that scope is cancelled.
     */
    private class BadgesFlowCollector(private val activity: UserBadgeMangerActivity) : FlowCollector<Resource<List<UserBadgeInfo>>> {

        override suspend fun emit(value: Resource<List<UserBadgeInfo>>) {
            handleState(value)
        }

        private suspend fun handleState(state: Resource<List<UserBadgeInfo>>) {
            // Every emission first ends the pull-to-refresh and clears the loading overlay; the
            // Error and Empty branches then replace FINISH, while Loading2 leaves it at FINISH.
            activity.binding.refreshList.refreshLayout.finishRefresh()
            activity.binding.refreshList.loadingView.loadState =
                ConciseLoadingView.LoadingState.FINISH
            when (state) {
                is Resource.Loading2 -> {}
                is Resource.Success2 -> {
                    activity.adapter.setList(state.dataValue)
                }

                is Resource.Error -> {
                    activity.binding.refreshList.loadingView.loadState =
                        ConciseLoadingView.LoadingState.ERROR
                }

                is Resource.Empty -> {
                    activity.binding.refreshList.loadingView.loadState =
                        ConciseLoadingView.LoadingState.EMPTY
                }
            }
        }
    }
}
