/*
 * Loads a profile through UserProfileMainViewModel and binds the introduction and environment
 * components from it. The profile is the user id from the arguments, or the signed-in user's when
 * none is given. The loading view goes from LOADING to FINISH when data arrives and to ERROR on
 * the view model's error. Its retry button repeats the same load for the same id.
 */
package com.renvator.module_user.ui.enterprise

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.loading.LoadingView
import com.talvirel.module_core.user.data.viewmodel.UserProfileMainViewModel
import com.talvirel.module_user.databinding.FragmentEnterpriseProfileInfoListBinding

/**
 * The "about" tab of an enterprise profile (missing from the first commit): the introduction and
 * the environment photos of the user's profile. In the preview, and on another user's page, the
 * cards open no editor.
 */
class EnterpriseIntroductionFragment :
    BaseFragment<UserProfileMainViewModel, FragmentEnterpriseProfileInfoListBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        // Without an id the signed-in user's profile is shown, and it stays editable unless this
        // is the preview.
        val userId = arguments?.getString(USER_ID_KEY) ?: UserManager.getUserId()
        // Editable only outside the preview and on the current user's own id: another user's id is
        // read-only even when preview is false.
        val readOnly = arguments?.getBoolean(PREVIEW_KEY) == true || !UserManager.isCurrentUser(userId)
        binding.loadingView.setLoadState(LoadingView.LoadingState.LOADING)
        viewModel.userMainInfo.observe(this) {
            binding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
            // The same readOnly flag goes to both components.
            binding.introductionComponent.bind(it, it.enterpriseIntroductionInfoObj, readOnly)
            binding.environmentComponent.bind(it.schoolEnvironmentInfoObj, readOnly)
        }
        viewModel.error.observe(this) { binding.loadingView.setLoadState(LoadingView.LoadingState.ERROR) }
        binding.loadingView.setOnTryCallBack { viewModel.loadUserMainInfo(userId) }
        viewModel.loadUserMainInfo(userId)
    }

    companion object {
        private const val PREVIEW_KEY = "previewStateKey"
        private const val USER_ID_KEY = "cru_user_id"

        fun newInstance(isPreview: Boolean = false, userId: String? = null) =
            EnterpriseIntroductionFragment().apply {
                // A null userId is stored as null, so initViews falls back to the signed-in user.
                arguments = bundleOf(PREVIEW_KEY to isPreview, USER_ID_KEY to userId)
            }
    }
}
