/*
 * Lets the user edit their nickname in a SpecialInputEditText limited to 24 via maxTextLength.
 * That field's length callback drives both the "n/24" counter and the submit state. Submitting
 * first checks isValidName: on failure it reports 2 and 24 through MessageNotifier, and otherwise
 * it sends UserInfoParams JSON whose modify type depends on enterprise status. When
 * modifyUserResult emits, the cached user info gets the trimmed name, and the activity sets result
 * code 100 and closes.
 */
package com.renvator.module_user.ui.user.modify

import com.renvator.library_basics.ext.setAllGone
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.talvirel.module_user.databinding.ActivityUserEditUserNameBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserInfoParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.MessageNotifier
import com.renvator.module_common.util.glide.GsonParamUtil
import com.renvator.module_common.widget.edit.SpecialInputEditText
import enums.ModifyType
import app.view.ext.isValidName

class ModifyUserNameActivity : BaseActivity<UserViewModel, ActivityUserEditUserNameBinding>() {
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // The listener is registered before the saved name is loaded below, so any length
        // notification from that load also updates the counter and the button.
        binding.nameInput.setOnTextLengthChangeListener(object :
            SpecialInputEditText.OnTextLengthChangeListener {
            override fun onLengthChanged(curLength: Int) {
                binding.thirdLabel.text = "$curLength/24"
                updateSubmitState()
            }
        })
        binding.secondLabel.text = "请设置2-24个字符，不包括@<>/等无效字符哦"
        binding.titleLayout.titleText.text = "编辑昵称"
        // The value 24 matches the counter denominator and the upper bound passed to
        // reportMessage.
        binding.nameInput.maxTextLength = 24
        binding.nameInput.setTextWithCallback(UserManager.getUserName())
        // Enterprise users do not see firstLabel.
        if (UserManager.isEnterpriseUser()) {
            setAllGone(binding.firstLabel)
        }
        binding.titleLayout.iconImage.setOnClickListener { finish() }
        binding.titleLayout.actionText.setOnClickListener { submitUserName() }
    }

    private fun observableViewModel() {
        viewModel.modifyUserResult.observe(this, Observer {
            LogUtils.logString("保存成功")
            // The name cached here is trimmed, while submitUserName sends the field text as is.
            UserManager.getUserInfo()?.userName = binding.nameInput.text.toString().trim()
            UserManager.setUserInfo(UserManager.getUserInfo())
            Intent()
            setResult(100)
            finish()
        })
    }

    // The submit button is only active for a non-empty name that differs from the saved one
    private fun updateSubmitState() {
        val newName = binding.nameInput.text.toString()
        val oldName = UserManager.getUserName()
        // The comparison is untrimmed. For a saved "Tom": an empty field stays disabled, "Tom"
        // stays disabled, and "Tom " or "Tom2" enables submit.
        val enabled = newName.isNotEmpty() && oldName != newName
        binding.titleLayout.actionText.isSelected = enabled
        binding.titleLayout.actionText.isEnabled = enabled
    }

    fun submitUserName() {
        val params = UserInfoParams()
        val newName = binding.nameInput.text.toString()
        // An invalid name stops the submission here, so no request is sent and no result code is
        // set.
        if (!newName.isValidName()) {
            MessageNotifier.INSTANCE.reportMessage(2, 24)
            return
        }
        params.userName = newName
        if (UserManager.isEnterpriseUser()) {
            params.modifyType = ModifyType.OPERATE_ENTERPRISE.value
        } else {
            params.modifyType = ModifyType.MODIFY_USER_USERNAME.value
        }
        viewModel.saveJsonParams(GsonParamUtil.toJson(params), true)
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.titleLayout.rootLayout, false)
        initStatusBar()
        initViews()
        observableViewModel()
        // This runs after initViews so the button matches the loaded name before any edit.
        updateSubmitState()
    }

    override fun isAutoLoadEnabled(): Boolean = true
}
