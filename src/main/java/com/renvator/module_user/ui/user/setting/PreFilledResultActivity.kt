/*
 * Shows the result screen after pre-filling, with two exits. The toolbar back control returns to
 * the account security flow, and the main button releases the home navigator and closes. start()
 * opens it from any Context without extras.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.util.ActivityStackManager
import com.talvirel.module_user.databinding.ActivityPrefilledResultBinding
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.services.HomeNavigator

class PreFilledResultActivity : BaseActivity<BaseViewModel, ActivityPrefilledResultBinding>() {

    /**
     * Asks ActivityStackManager to finish activities back to AccountSecurityMainActivity, then
     * finishes this one as well so it does not stay on the stack.
     */
    fun goToAccountSecurity() {
        ActivityStackManager.getInstance().finishUntilClass(AccountSecurityMainActivity::class.java)
        finish()
    }

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()

        binding.commonButtons.goButton.text = "先去推荐看看"
        binding.commonButtons.goButton.isSelected = true
        binding.toolBar.setLeftOnClickListener { goToAccountSecurity() }
        binding.commonButtons.goButton.setOnClickListener {
            // The navigator is released before finish(), so it happens while this screen still
            // exists.
            HomeNavigator.appNavigator.release()
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, PreFilledResultActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean = true
}
