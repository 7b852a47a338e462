package com.renvator.module_user.ui.user.modify

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.talvirel.module_user.databinding.ActivityModifyUserDescriptionBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import enums.ModifyType

class ModifyUserDescriptionActivity : BaseActivity<UserViewModel, ActivityModifyUserDescriptionBinding>() {

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        binding.titleLayout.titleText.text = "编辑简介"
        val desc = UserManager.description
        binding.etUserDescription.setText(desc)
        // Counter tracks the raw length against a 100 limit, so 37 characters shows "37/100", and
        // spaces count.
        binding.secondText.text = "${desc.length}/100"
        binding.titleLayout.backIcon.setOnClickListener { finish() }
        binding.titleLayout.submitView.setOnClickListener { submitDescription() }
        binding.etUserDescription.addAfterTextChanged {
            binding.secondText.text = "${it.length}/100"
            updateSubmitState()
        }
    }

    private fun observableViewModel() {
        viewModel.modifyUserResult.observe(this, Observer {
            LogUtils.logString("保存成功")
            // The local cache changes only after the server reports success, and it stores the
            // trimmed text that updateSubmitState compares against.
            UserManager.userInfo?.description = binding.etUserDescription.text.toString().trim()
            UserManager.updateUserInfo(UserManager.userInfo)
            Intent()
            // Result code 200 marks a saved description; backing out sets no result.
            setResult(200)
            finish()
        })
    }

    fun submitDescription() {
        val params = UserInfoParams()
        // Enterprise accounts are sent with a different modify type than personal ones.
        if (UserManager.isEnterpriseUser()) {
            params.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        } else {
            params.modifyType = ModifyType.MODIFY_USER_DESCRIPTION.value
        }
        params.description = binding.etUserDescription.text.toString()
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)
    }

    // The submit button is only active while the trimmed text differs from the saved description
    private fun updateSubmitState() {
        val newDesc = binding.etUserDescription.text.toString().trim()
        val oldDesc = UserManager.description
        val enabled = oldDesc != newDesc
        binding.titleLayout.submitView.isEnabled = enabled
        binding.titleLayout.submitView.isSelected = enabled
    }

    override fun initialize(savedInstanceState: Bundle?) {
        initTitleBar(binding.titleLayout.UserCommonTitleLayout, false)
        initStatusBar()
        initViews()
        observableViewModel()
        // Run once after the listeners exist so the button starts disabled while the text still
        // equals the saved description.
        updateSubmitState()
    }

    override fun autoLoadData(): Boolean = true
}
