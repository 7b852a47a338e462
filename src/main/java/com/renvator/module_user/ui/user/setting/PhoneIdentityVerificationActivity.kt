/*
 * Confirms the user through an SMS code sent to the phone number UserManager holds, then opens the
 * next step named by the launching intent. Tapping the subtitle has smsViewModel send the code,
 * and the go button has viewModel check the typed code. Each value viewModel.verifyPhoneData emits
 * opens AddOperatorInfoActivity for changeOperator or SetPasswordActivity for setPassword, passing
 * both extras on.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.talvirel.module_user.databinding.ActivityPhoneIdentityVerificationBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import model.VerifyAction
import sms.SmsBusinessCode

/** 手机号身份验证：验证码发到已绑定的手机号，通过后与密码验证走同样的下一步 */
class PhoneIdentityVerificationActivity :
    BaseActivity<UserSafetyViewModel, ActivityPhoneIdentityVerificationBinding>() {

    companion object {
        /**
         * Both extras may be null, and an action that matches neither VerifyAction value means a
         * successful check opens nothing.
         */
        fun start(context: Context, securityVerifyAction: String? = null, operatorAction: String? = null) {
            context.startActivity(
                Intent(context, PhoneIdentityVerificationActivity::class.java)
                    .putExtra("securityVerifyActionKey", securityVerifyAction)
                    .putExtra("operatorActionKey", operatorAction)
            )
        }
    }

    private val smsViewModel: UserViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()
        val action = intent.getStringExtra("securityVerifyActionKey")
        val operatorAction = intent.getStringExtra("operatorActionKey")
        // Sending and verifying both use this one business code, whatever the action is.
        val businessCode = SmsBusinessCode.SET_PASSWORD.code
        binding.phoneLabel.text = UserManager.getPhone()
        binding.subtitleText.setOnClickListener {
            smsViewModel.sendPhoneSms(PhoneSmsParams(UserManager.getPhone(), area = UserManager.getArea(), businessCode = businessCode))
        }
        binding.commonButtons.goButton.setOnClickListener {
            // The typed code is trimmed, and an empty field is still sent for checking.
            viewModel.verificationOriginPhone(binding.phoneInput.text.toString().trim(), businessCode)
        }
        // Every emission navigates again, and this activity stays open behind the next one because
        // nothing here finishes it.
        viewModel.verifyPhoneData.observe(this) {
            if (action == VerifyAction.changeOperator.value) {
                AddOperatorInfoActivity.start(this, action, operatorAction)
            } else if (action == VerifyAction.setPassword.value) {
                SetPasswordActivity.start(this, null, action, operatorAction)
            }
        }
    }
}
