/*
 * First guide page, where the user enters a name. The next button starts disabled and is enabled
 * only while the text is non-empty and not a valid URI. Clicking it submits a username change
 * through UserViewModel, stores the name in GuideManager and asks the host activity, which must
 * implement FragmentCallback, to move on from this fragment's step.
 */
package com.renvator.bujuan.ui.guide

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import callback.FragmentCallback
import com.blankj.utilcode.util.KeyboardUtils
import com.renvator.bujuan.app.AppConstants
import com.renvator.bujuan.databinding.FragmentGuideOneBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.UrlUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import enums.ModifyType
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.guide2.GuideManager

class GuideFragmentOne : BaseFragment<UserViewModel, FragmentGuideOneBinding>() {



    /**
     * Page index read from the arguments in initViews and reported to the host to advance.
     */
    private var step = 0
    private var fragmentCallback: FragmentCallback? = null

    companion object {
        fun newInstance(step: Int): GuideFragmentOne {
            val fragment = GuideFragmentOne()
            val args = Bundle()
            // Because the step travels in the arguments, it is restored with the fragment after
            // recreation.
            args.putInt(AppConstants.GuideKeys.KEY_STEP_INDEX, step)
            fragment.arguments = args
            return fragment
        }
    }
    private fun onSetupComplete() {
    }
    private fun onNextClick(view: View) {
        KeyboardUtils.hideSoftInput(view)
        saveUserName()
        notifyCallback()
    }

    fun saveUserName() {
        val params =UserInfoParams().apply {
            modifyType = ModifyType.MODIFY_USER_USERNAME.value
            userName = binding.inputEditText.text.toString()
            hasNewcomer = true
        }
        // The request runs in a coroutine tied to the fragment's lifecycle. notifyCallback does
        // not wait for it, so the page can change before the request completes.
        lifecycleScope.launch { viewModel.modifyUser(GsonParamUtil.toJson(params), isShowTips = false) }
    }

    fun notifyCallback() {
        GuideManager.getOrCreateInstance().updateUserName(binding.inputEditText.text.toString())
        // The host adds one to this step, so step 0 leads to page 1.
        fragmentCallback?.onPageSelected(step)

    }

    private fun setupListeners() {
        binding.buttonBinding.goButton.setOnClickListener { onNextClick(it) }
        binding.inputEditText.addAfterTextChanged {
            onUserNameChanged(it)
        }
    }
    private fun onUserNameChanged(value: String) {
        // Plain text such as a name enables the button, while empty text, or text that UrlUtils
        // accepts as a URI, disables it again.
        if (!TextUtils.isEmpty(value) && !UrlUtils.INSTANCE.isValidUri(value)){
            binding.buttonBinding.goButton.isEnabled = true
            binding.buttonBinding.goButton.isSelected = true
        } else {

            binding.buttonBinding.goButton.isEnabled = false
            binding.buttonBinding.goButton.isSelected = false
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails as soon as the fragment is attached, so notifyCallback can rely on a host that
        // handles page changes.
        if (context !is FragmentCallback) {
            throw  RuntimeException(context.toString() + " must implement FragmentCallback")
        }
        fragmentCallback = context
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Falls back to step 0 when the arguments are missing.
        step = arguments?.getInt(AppConstants.GuideKeys.KEY_STEP_INDEX) ?: 0


        // The button stays disabled until onUserNameChanged sees an acceptable value.
        binding.buttonBinding.goButton.isEnabled = false
        setupListeners()
        onSetupComplete()
    }




}
