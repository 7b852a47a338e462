package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvirel.module_user.databinding.ActivityAccountSecurityBinding
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import com.renvator.module_user.util.UserActivityUtil
import com.renvator.module_user.util.UserDialogs
import model.VerifyAction

/** 账号安全：手机号、密码、微信绑定 */
class AccountSecurityMainActivity : BaseActivity<UserSafetyViewModel, ActivityAccountSecurityBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AccountSecurityMainActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolbar)
        initImmersionBarOnly()
        binding.itemPhone.setOnClickListener {
            UserDialogs.showChangePhoneDialog(this) { UserActivityUtil.openChangeBindings(this) }
        }
        binding.itemPassword.setOnClickListener {
            IdentityVerificationTypeActivity.start(this, VerifyAction.setPassword.value)
        }
        binding.itemWechat.setOnClickListener {
            if (UserManager.hasWxBinding()) {
                UserDialogs.showUnbindWechatDialog(this) { viewModel.unAppSocialBind("WX", UserManager.getWxOpenid()) }
            }
        }
        viewModel.unBindAppSocialData.observe(this) {
            UserManager.setUserInfo(UserManager.getUserInfo()?.apply { wxOpenid = null })
            showBindings()
        }
    }

    override fun onResume() {
        super.onResume()
        showBindings()
    }

    private fun showBindings() {
        binding.valuePhone.text = UserManager.getPhone()
        binding.valueWechat.text = if (UserManager.hasWxBinding()) "已绑定" else "未绑定"
        binding.buttonBind.setVisibleOrGone(!UserManager.hasWxBinding())
    }
}
