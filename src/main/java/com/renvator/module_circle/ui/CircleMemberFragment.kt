/*
 * Shows a paged, pull-to-refresh list of a circle's members, configured by the circleId,
 * memberType and subjectKind arguments that newInstance writes into the Bundle. onViewCreated
 * hands circleId and memberType to the view model, and each refreshData call launches loadData in
 * the lifecycle scope, which awaits one page and routes it to a failure view, an empty-state
 * message or the adapter.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_core.user.ui.BaseUserListFragment
import com.renvator.module_circle.R
import com.renvator.module_circle_data.vm.CircleMemberViewModel
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding
import app.ext.applyLegacyResult
import kotlinx.coroutines.launch

/**
 * 圈子成员列表Fragment
 * 1. 根据 memberType 判断是展示圈友还是粉丝列表
 */
class CircleMemberFragment:
    BaseUserListFragment<CircleMemberViewModel
            , BaseCommonRefreshRecyclerviewBinding>() {

    // Arguments are read lazily on first use; the !! throws if the argument was never set, while
    // subjectKind may stay null.
    private val circleId by lazy { requireArguments().getString("circleId")!! }
    private val memberType by lazy { requireArguments().getString("memberType")!! }
    private val subjectKind by lazy { requireArguments().getString("subjectKind") }

    override fun refreshData(isRefresh: Boolean) {
        super.refreshData(isRefresh)
        lifecycleScope.launch {
            loadData(isRefresh)
        }
    }

    private suspend fun loadData(isRefresh: Boolean) {
        val response = viewModel.getMembers(isRefresh)
        // This runs before the null check so the refresh indicator also stops when loading fails.
        binding.refreshLayout.finishRefresh()
        if (response == null) {
            showLoadFailed()
            return
        }
        // The empty message appears only while the adapter holds no items, so an empty later page
        // still goes to applyLegacyResult instead of hiding rows already shown.
        if (response.isEmpty && adapter.data.isEmpty()) {
            // 列表为空时按主体类型和成员类型拼出空状态文案
            val isCircleOrOrg = subjectKind == "0"
            val isFansOrFriends = memberType == "1"
            // Example: subjectKind "0" with memberType "1" gives 圈子 and 粉丝; a null subjectKind or
            // any memberType other than "1" falls to 机构 or 圈友.
            val typeDesc = if (isCircleOrOrg) "圈子" else "机构"
            val typeNameDesc = if (isFansOrFriends) "粉丝" else "圈友"
            binding.loadingView.showEmpty(getString(R.string.circle_member_empty, typeDesc, typeNameDesc))
            return
        }
        adapter.applyLegacyResult(response, viewModel.lastPageToken, binding.refreshLayout, binding.loadingView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setCircleInfo(circleId, memberType)
    }

    companion object {
        fun newInstance(circleId: String, memberType: String, subjectKind: String?) = CircleMemberFragment().apply {
            arguments = Bundle().apply {
                putString("circleId", circleId)
                putString("memberType", memberType)
                putString("subjectKind", subjectKind)
            }
        }
    }
}
