package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.talvirel.module_user.databinding.ActivityOriginalPhoneVerifactionBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import com.renvator.module_user.util.UserActivityUtil
import sms.SmsBusinessCode

/** 原手机号校验：向当前手机号发送验证码，校验通过后去绑定新手机号 */
class OriginalPhoneVerificationActivity :
    BaseActivity<UserSafetyViewModel, ActivityOriginalPhoneVerifactionBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, OriginalPhoneVerificationActivity::class.java))
        }
    }

    private val smsViewModel: UserViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        binding.phoneEdit.setText(UserManager.getPhone())
        binding.getCodeText.setOnClickListener {
            smsViewModel.sendPhoneSms(
                PhoneSmsParams(UserManager.getPhone(), area = UserManager.getArea(), businessCode = SmsBusinessCode.CHECK_ACCOUNT.code)
            )
        }
        binding.buttonBinding.goButton.setOnClickListener {
            viewModel.verificationOriginPhone(binding.codeEdit.text.toString().trim(), SmsBusinessCode.CHECK_ACCOUNT.code)
        }
        viewModel.verifyPhoneData.observe(this) {
            UserActivityUtil.openBindNewPhone(this)
            finish()
        }
    }
}
