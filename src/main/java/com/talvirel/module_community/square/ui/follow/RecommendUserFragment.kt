/*
 * Shows a list of recommended users with follow buttons, using a loading view for empty and error
 * states. initViews attaches the adapter, starts observing recommendViewModel.recommendUsers,
 * wires the loading view and list clicks, then requests the first fetch. A follow click goes
 * through two nested permission checks, and through a confirmation dialog when the user is already
 * followed, before userFollowAction calls userViewModel.followUser. On success the row's status is
 * flipped in place and reported through FollowStatusReporter. Two EventBus handlers keep the list
 * in step with follow changes: one refetches everything, the other patches a single row.
 */
package com.talvirel.module_community.square.ui.follow

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.event.UserFollowEvent
import app.resources4.R
import follow.FollowStatus
import source.FollowSource
import dialog.UnfollowDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_community.square.adapter.RecommendUserListAdapter
import com.talvirel.module_core.recommend.data.viewmodel.CoreFollowViewModel
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.databinding.BaseCommonConciseRecyclerviewBinding
import com.renvator.module_common.event.BaseFollowEvent
import com.renvator.module_common.manager.FollowStatusReporter
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.loading.ConciseLoadingView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendUserFragment : BaseFragment<CoreFollowViewModel, BaseCommonConciseRecyclerviewBinding>() {
    /**
     * Built on first access; it handles the follow and unfollow requests sent by userFollowAction.
     */
    private val userViewModel by lazy {
        UserViewModel()
    }

    /**
     * Built on first access; it supplies the recommendUsers LiveData that observeRecommendData
     * renders.
     */
    private val recommendViewModel by lazy {
        CoreRecommendViewModel()
    }

    private val adapter by lazy {
        RecommendUserListAdapter()
    }

    companion object {
        fun newInstance(): Fragment {
            return RecommendUserFragment()
        }
    }

    /** 刷新推荐用户数据 */
    fun refreshRecommend() {
        recommendViewModel.fetchRecommendUsers()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        // With no item animator, notifyItemChanged after a follow toggle rebinds the row without
        // the default change animation.
        binding.recyclerView.itemAnimator = null
        // The observer and listeners are set up before refreshRecommend, so the first fetch
        // already has its handlers in place.
        observeRecommendData()
        initEventListener()
        refreshRecommend()
    }

    /** 初始化事件监听器 */
    private fun initEventListener() {
        // 初始化空页面和错误页面
        binding.loadingView.let { loadingView ->
            loadingView.setBackgroundColor(getColor(R.color.loading_background))
            loadingView.setContentOffset(120f)
            with(loadingView) {
                configEmpty {
                    emptyTextTip1 = "空空如也"
                    isShowEmptyTip1 = true
                }
                configError {
                    errorTextTip1 = getString2(res.ResourceIds.StringRes.errorTip)
                    isShowErrorTip1 = true
                    isShowTryErrorBtn = true
                }
                // Retry is wired only for the ERROR state; a tap in any other state returns
                // without refetching.
                onTryCallBack = (object : ConciseLoadingView.OnTryCallBack {
                    override fun onTry(loadingState: ConciseLoadingView.LoadingState) {
                        if (loadingState != ConciseLoadingView.LoadingState.ERROR) {
                            return
                        }
                        refreshRecommend()
                    }
                })
            }
        }

        // 关注按钮点击
        val listAdapter = adapter
        listAdapter.addChildClickViewIds(
            R.id.tv_follow
        )
        // Only clicks on tv_follow are handled here, because it is the only id registered above.
        listAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val itemDto = adapter.getItem(position) as OtherUserInfoResponse
            if (view.id == R.id.tv_follow) {
                listAdapter.context.withUserStatusPermission(PermissionLevel.STANDARD) {
                    withUserStatusPermission(PermissionLevel.STANDARD) {
                        // FOLLOWED or FOLLOW_EACH_OTHER counts as an unfollow and needs
                        // confirmation first. Any other status, such as not followed, follows at
                        // once. In both cases the same toggle request is sent.
                        if (itemDto.followStatus == FollowStatus.followed.value || itemDto.followStatus ==
                                FollowStatus.followEachOther.value
                        ) {
                            // 取消关注动作
                            UnfollowDialog.showUnfollowConfirm(mActivity) {
                                userFollowAction(itemDTO = itemDto, position = position)
                            }
                        } else {
                            // 关注动作
                            userFollowAction(itemDTO = itemDto, position = position)
                        }
                    }
                }
            }
        }
        // Tapping the row outside the button opens that user's page. The adapter context is cast
        // to ComponentActivity, so the list must be hosted in one.
        listAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            UserService.openUserPage(
                activity = listAdapter.context as ComponentActivity,
                personId = (adapter.getItem(position) as OtherUserInfoResponse).userId
            )
        }
    }

    /**
     * 关注or取关
     */
    fun userFollowAction(itemDTO: OtherUserInfoResponse, position: Int) {
        // Runs in the fragment's lifecycleScope, so the request is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            val followResult = userViewModel.followUser(UserFollowParams().apply {
                source = FollowSource.search_user.value
                followedId = itemDTO.userId
            }, true)
            // A null result means the request failed; the row's status is then left unchanged.
            if (followResult != null) {
                // The new status comes from the row's current one. The item is changed in place,
                // and its row is refreshed by the position captured at click time.
                val followStatus = FollowStatus.toggle(itemDTO.followStatus)
                itemDTO.followStatus = followStatus.value
                adapter.notifyItemChanged(position)
                FollowStatusReporter.reportFollowStatus(itemDTO.userId, followStatus.value)
            }
        }
    }

    /**
     * 观察推荐用户数据
     */
    private fun observeRecommendData() {
        // Each emission marks loading as FINISH and replaces the whole list.
        recommendViewModel.recommendUsers.observe(this) { userList ->
            binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.FINISH)
            adapter.setList(userList)

            // A null or empty list switches the view from FINISH to EMPTY, so the empty tip
            // replaces the blank list.
            if (userList.isNullOrEmpty()) {
                binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
        }
    }

    /**
     * Any BaseFollowEvent refetches the full recommendation list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessageHandler(baseFollowEvent: BaseFollowEvent) {
        refreshRecommend()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        // A UserFollowEvent only patches the row matching cruUserId, with no refetch.
        adapter.updateFollowStatus(userFollowEvent.cruUserId, userFollowEvent.followStatus)
    }
}
