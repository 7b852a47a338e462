/*
 * Shows the account-deregistration screen, where the main button backs out and actionText confirms
 * deletion. The deregistration token passed to start() is read in initData() and sent unchanged
 * with viewModel.deregister(). When deregisterData emits, the user is told of success, logged out
 * locally and the screen closes. The observer is attached in initData() before any click can
 * trigger the request.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvirel.module_user.databinding.ActivityUnregisterBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ToastUtil
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import res.R
import app.util.ActivityStackManager

/**
 * 账号注销页面
 * 
 * 提供账号注销功能
 */
class UnRegisterActivity : BaseActivity<UserSafetyViewModel, ActivityUnregisterBinding>() {

    // region ==================== 启动器 ====================

    companion object {
        const val RANDOM_STR_KEY = "randomStr"

        /**
         * randomStr may be null. It is stored as an extra either way and read back under the same
         * RANDOM_STR_KEY.
         */
        fun start(context: Context, randomStr: String? = null) {
            val intent = Intent(context, UnRegisterActivity::class.java).apply {
                putExtra(RANDOM_STR_KEY, randomStr)
            }
            context.startActivity(intent)
        }
    }

    // endregion

    // region ==================== Fields ====================

    private var randomStr: String? = ""

    // endregion

    // region ==================== Lifecycle ====================

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        // This replaces the field's initial "" and yields null when the caller passed no token.
        randomStr = intent.getStringExtra(RANDOM_STR_KEY)
        // The highlighted common button is relabelled as cancel here. Confirming deregistration is
        // done through actionText instead.
        binding.commonButton.goButton.setText("取消")
        binding.commonButton.goButton.isSelected = true
        initClick()
        initLiveObserver()
    }

    // endregion

    // region ==================== 事件监听 ====================

    fun initClick() {
        binding.commonButton.goButton.setOnClickListener {
            // Cancelling unwinds the stack toward AccountSecurityMainActivity, and the explicit
            // finish() closes this screen too.
            ActivityStackManager.getInstance().finishUntilClass(AccountSecurityMainActivity::class.java)
            finish()
        }

        binding.actionText.setOnClickListener {
            // Sends the token exactly as received, including null. No local check runs before the
            // request.
            viewModel.deregister(randomStr)
        }
    }

    fun initLiveObserver() {
        viewModel.deregisterData.observe(this) {
            ToastUtil.logResourceString(R.string.unregister_success)
            // Local logout happens only after the server result emits, and before this screen
            // finishes.
            UserManager.logout()
            finish()
        }
    }

    // endregion
}
