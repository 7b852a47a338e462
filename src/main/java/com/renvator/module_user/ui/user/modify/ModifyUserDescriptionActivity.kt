/*
 * Lets the user edit their profile description. The field is preloaded from UserManager, and every
 * edit refreshes a character counter and the submit action's enabled state. Submitting serializes
 * a UserInfoParams to JSON for the view model. When modifyUserResult emits, the trimmed text is
 * written into the cached user info, and the activity sets result code 200 and closes. initData
 * wires the views, then the observer, then runs one explicit updateSubmitState.
 */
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
        binding.editTitleLayout.titleText.text = "编辑简介"
        val desc = UserManager.getDescription()
        // The text is loaded before addAfterTextChanged is attached below, so loading does not run
        // that callback; initData calls updateSubmitState itself instead.
        binding.descriptionEdit.setText(desc)
        binding.secondText.text = "${desc.length}/100"
        binding.editTitleLayout.iconImage.setOnClickListener { finish() }
        binding.editTitleLayout.actionText.setOnClickListener { submitDescription() }
        binding.descriptionEdit.addAfterTextChanged {
            // The counter uses the untrimmed length, while updateSubmitState compares trimmed
            // text, so adding a trailing space raises the count without enabling submit.
            binding.secondText.text = "${it.length}/100"
            updateSubmitState()
        }
    }

    private fun observableViewModel() {
        viewModel.modifyUserResult.observe(this, Observer {
            LogUtils.logString("保存成功")
            // The field is read again when the result arrives and trimmed the same way as in
            // submitDescription.
            UserManager.getUserInfo()?.description = binding.descriptionEdit.text.toString().trim()
            UserManager.setUserInfo(UserManager.getUserInfo())
            Intent()
            setResult(200)
            finish()
        })
    }

    fun submitDescription() {
        val params = UserInfoParams()
        // Enterprise users send the enterprise modify type, and everyone else sends the
        // description type; the description field is set the same way in both cases.
        if (UserManager.isEnterpriseUser()) {
            params.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        } else {
            params.modifyType = ModifyType.MODIFY_USER_DESCRIPTION.value
        }
        params.description = binding.descriptionEdit.text.toString().trim()
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)
    }

    // The submit button is only active while the trimmed text differs from the saved description
    private fun updateSubmitState() {
        val newDesc = binding.descriptionEdit.text.toString().trim()
        val oldDesc = UserManager.getDescription()
        val enabled = oldDesc != newDesc
        binding.editTitleLayout.actionText.isEnabled = enabled
        binding.editTitleLayout.actionText.isSelected = enabled
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.editTitleLayout.rootLayout, false)
        initStatusBar()
        initViews()
        observableViewModel()
        // This runs after initViews so the button reflects the preloaded text before any edit.
        updateSubmitState()
    }

    override fun isAutoLoadEnabled(): Boolean = true
}
