/*
 * Shows a circle in one of two forms, picked once in initViews from the Circle passed through
 * newInstance: joined circles get a CirclePostsWrapperFragment child in fragmentContainer, others
 * get a Compose intro screen in composeView. Both paths talk to the parent only through fragment
 * results that carry circle_id. A child's "read_status" result is passed on upward, and the
 * Compose block sends "trigger_refresh".
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.databinding.ModuleCircleInfoFragmentBinding
import com.renvator.module_circle.ui.compose.CircleComposeContainer
import com.renvator.module_circle_data.vm.CircleInfoViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.Circle

/**
 * 用于处理圈子不同状态下的帖子页面,根据当前是否参与,当未参与时
 * 显示圈子简介页
 */
class CircleInfoFragment :
    BaseFragment<CircleInfoViewModel, ModuleCircleInfoFragmentBinding>(){

    companion object {
        fun newInstance(circleInfo: Circle) = CircleInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("circleInfo", circleInfo)
            }
        }

        const val TAG = "CircleInfoFragment"
    }

    /**
     * Read lazily from arguments. The !! throws if the fragment was built without newInstance or
     * the parcel is missing.
     */
    private val circle by lazy {
        requireArguments().getParcelable<Circle>("circleInfo")!!
    }

    override fun initViews(savedInstanceState: Bundle?) {
        if (circle.hasJoined) {
            showPostsWrapper()
        } else {
            initComposeView()
        }
    }

    override fun onInitData() {
        super.onInitData()
        // Bound to viewLifecycleOwner, so the listener goes away with the view. The child's bundle
        // is ignored, and the parent gets a new bundle holding only this circle's id.
        childFragmentManager.setFragmentResultListener(
            "read_status",
            viewLifecycleOwner
        ) { _, _ ->
            Log.d("CircleIndexI", "read_status: ")
            setFragmentResult("read_status", bundleOf("circle_id" to circle.circleId))
        }
    }

    private fun initComposeView() {
        binding.composeView.setVisible()
        binding.composeView.setContent {
            CircleComposeContainer(
                circleInfo = circle,
                viewModel = viewModel,
                block = {
                    setFragmentResult("trigger_refresh", bundleOf("circle_id" to circle.circleId))
                }
            )
        }
    }

    private fun showPostsWrapper() {
        binding.fragmentContainer.setVisible()
        // The tag check reuses a wrapper that already exists, for example one restored after
        // recreation. commitNow lets isPostsEditing find it by tag right away.
        if (childFragmentManager.findFragmentByTag("CirclePostsWrapperFragment") == null) {
            childFragmentManager.beginTransaction().apply {
                replace(
                    binding.fragmentContainer.id,
                    CirclePostsWrapperFragment.newInstance(circle),
                    "CirclePostsWrapperFragment"
                )
                commitNow()
            }
        }
    }

    fun isPostsEditing(): Boolean {
        // Gives false when no wrapper is attached, as on the not-joined intro screen.
        return (childFragmentManager.findFragmentByTag("CirclePostsWrapperFragment") as? CirclePostsWrapperFragment)?.refreshFirstPostsFragment() ?: false
    }
}
