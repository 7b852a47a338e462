/*
 * Lets the user pick one of four fixed identities on a guide step. Each pick marks the row, sends
 * a MODIFY_USER_FEATURE request through UserViewModel, and for students and patriarchs stores the
 * identity in GuideManager and advances the host through FragmentCallback. When the stored
 * identity changes, the host is first asked to rebuild the following page. A selection for which
 * IdentityType.hasNextGuidePage is false instead shows a button that finishes the guide.
 */
package com.renvator.bujuan.ui.guide

import res.R
import enums.IdentityType
import enums.ModifyType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import callback.FragmentCallback
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import app.ext.gone
import app.guide2.GuideManager
import com.renvator.bujuan.app.AppConstants
import com.renvator.bujuan.adapter.GuideIdentityAdapter
import com.renvator.bujuan.databinding.FragmentGuideTwoBinding
import app.ext.visible
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.GuideIdentityEntity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.glide.GsonParamUtil

class GuideFragmentTwo : BaseFragment<UserViewModel, FragmentGuideTwoBinding>() {

    private val identityAdapter by lazy { GuideIdentityAdapter() }

    private val identities = mutableListOf<GuideIdentityEntity>()

    private var selectedIdentity: GuideIdentityEntity? = null
    private var stepIndex: Int = 0
    private var fragmentCallback: FragmentCallback? = null

    companion object {
        fun newInstance(stepIndex: Int): GuideFragmentTwo {
            val fragment = GuideFragmentTwo()
            val args = Bundle()
            args.putInt(AppConstants.GuideKeys.KEY_STEP_INDEX, stepIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement FragmentCallback.
        fragmentCallback = if (context is FragmentCallback) {
            context
        } else {
            throw RuntimeException("$context must implement FragmentCallback")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews(savedInstanceState: Bundle?) {
        // The fallback of 1 applies only when there is no arguments bundle; a bundle without the
        // key yields 0 from getInt.
        stepIndex = arguments?.getInt(AppConstants.GuideKeys.KEY_STEP_INDEX) ?: 1

        binding.commonGuideTop.titleText.text = getString(R.string.m_select_identity)
        binding.commonGuideTop.subtitleText.text = getString(R.string.m_select_identity_desc)

        // Rows are added in the fixed order student, patriarch, practitioner, none of the above,
        // so adapter positions follow that order.
        populateIdentities()
        binding.recyclerView.adapter = identityAdapter
        identityAdapter.setList(identities)
        // Order matters: selectedIdentity is set before updateNextButton, submitFeature and
        // saveIdentityAndAdvance, because all three read it.
        identityAdapter.setOnItemClickListener { _, _, position ->
            identityAdapter.selectedPosition = position
            val identity = identityAdapter.getItem(identityAdapter.selectedPosition)
            identityAdapter.notifyDataSetChanged()
            selectedIdentity = identity
            updateNextButton()
            submitFeature()
            saveIdentityAndAdvance()
        }

        binding.commonBtn.goButton.text = "开启不卷之旅"
        binding.commonBtn.goButton.setOnClickListener {
            fragmentCallback?.finishGuide()
        }

        // Nothing is selected yet, so this hides the button at start.
        updateNextButton()
        setupEmptyState()
    }

    private fun setupEmptyState() {

    }

    private fun submitFeature() {
        val userInfoParams = UserInfoParams()
        userInfoParams.modifyType = ModifyType.MODIFY_USER_FEATURE.code
        userInfoParams.hasNewcomer = true
        userInfoParams.feature = selectedIdentity?.identityType.toString()
        val featureJson = GsonParamUtil.toJson(userInfoParams)
        lifecycleScope.launch { viewModel.modifyUser(featureJson) }
    }

    private fun saveIdentityAndAdvance() {
        // Only students and patriarchs move on through the guide pages
        if (selectedIdentity?.identityType == IdentityType.STUDENT.code || selectedIdentity?.identityType == IdentityType.PATRIARCH.code) {
            val config = GuideManager.getOrCreateInstance().config.guideIdentityEntity
            // Compared before setIdentity overwrites the config, so a changed identity makes the
            // host rebuild the page at stepIndex + 1 for the new identity.
            if(config?.identityType != selectedIdentity?.identityType) {
                fragmentCallback?.refreshFragment(stepIndex + 1)
            }
            GuideManager.getOrCreateInstance().setIdentity(selectedIdentity)

            // Reported only after the identity is stored in the config.
            fragmentCallback?.onPageSelected(stepIndex)
        }
    }

    private fun populateIdentities() {
        identities.clear()
        identities += GuideIdentityEntity(IdentityType.STUDENT.code, IdentityType.STUDENT.label)
        identities += GuideIdentityEntity(IdentityType.PATRIARCH.code, IdentityType.PATRIARCH.label)
        identities += GuideIdentityEntity(IdentityType.PRACTITIONER.code, IdentityType.PRACTITIONER.label)
        identities += GuideIdentityEntity(IdentityType.NONE_OF_ABOVE.code, IdentityType.NONE_OF_ABOVE.label)
    }

    /**
     * True only for a selection whose type reports no next guide page; those users finish through
     * the button instead of advancing.
     */
    private fun hasValidIdentity(): Boolean {
        val identity = selectedIdentity
        return identity != null && !IdentityType.hasNextGuidePage(identity.identityType)
    }

    private fun updateNextButton() {
        if (hasValidIdentity()) {
            binding.commonBtn.goButton.visible()
            binding.commonBtn.goButton.isSelected = true
        } else {
            binding.commonBtn.goButton.gone()
        }
    }
}
