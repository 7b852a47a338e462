package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_user.databinding.ActivityBindNewPhoneBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.data.response.UserBindPhoneParams
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import kotlinx.coroutines.launch
import sms.SmsBusinessCode

/** 绑定新手机号：给新号码发验证码，提交绑定后刷新缓存的用户资料，再进入结果页 */
class BindNewPhoneActivity : BaseActivity<UserSafetyViewModel, ActivityBindNewPhoneBinding>() {

    companion object {
        private const val PHONE_KEY = "phone_key"

        fun start(context: Context, phone: String? = null) {
            context.startActivity(Intent(context, BindNewPhoneActivity::class.java).putExtra(PHONE_KEY, phone))
        }
    }

    private val smsViewModel: UserViewModel by viewModels()

    private fun newPhone() = binding.phoneInput.text.toString().trim()

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        binding.phoneInput.setText(intent.getStringExtra(PHONE_KEY))
        binding.submitText.setOnClickListener {
            smsViewModel.sendPhoneSms(
                PhoneSmsParams(newPhone(), area = UserManager.getArea(), businessCode = SmsBusinessCode.BIND_PHONE.code)
            )
        }
        binding.commonBtn.goButton.setOnClickListener {
            viewModel.bindUserPhone(UserBindPhoneParams().apply {
                phone = newPhone()
                oldPhone = UserManager.getPhone()
                area = UserManager.getArea()
                randomStr = binding.specialInput.text.toString().trim()
                businessCode = SmsBusinessCode.BIND_PHONE.code
            })
        }
        viewModel.bindPhoneData.observe(this) {
            lifecycleScope.launch {
                smsViewModel.fetchUserInfo()
                PreFilledResultActivity.start(this@BindNewPhoneActivity)
                finish()
            }
        }
    }
}
