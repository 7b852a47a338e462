/*
 * Shows, in Compose, the circles a user has joined. The optional userId from arguments goes to the
 * view model through setCircleTag before the content is set, so the screen reads state that has
 * already been tagged.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.module_circle.ui.compose.CircleJoinedScreen
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_common.databinding.FragmentComposeBinding

/**
 * 展示用户已加入的圈子
 */
class CircleJoinedComposeFragment :
    BaseVbFragment<UserCircleViewModel, FragmentComposeBinding>() {

    companion object {
        fun newInstance(userId: String? = null): Fragment =
            CircleJoinedComposeFragment().apply {
                arguments = Bundle().apply {
                    putString("userId", userId)
                }
            }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This is null when newInstance used its default or arguments are absent, and that null is
        // passed on unchanged.
        viewModel.setCircleTag(arguments?.getString("userId"))
        binding.composeView.setContent {
            CircleJoinedScreen(
                model = viewModel,
            )
        }
    }
}
