/*
 * Hosts the one-click login flow by creating an _OneClickLoginStrategy with this activity and
 * starting it with a LoginCallback. Back presses and the manager's cancel and close listeners all
 * end in exitLogin.
 */
package com.talvirel.module_login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.util.ActivityStackManager
import app.util.Logger
import com.talvirel.module_login.control.OneClickLoginManager
import com.talvirel.module_login.control.strategy._OneClickLoginStrategy
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.databinding.ActivityLoginHostBinding
import com.renvator.module_common.base.BaseActivity

class LoginDispatcherActivity : BaseActivity<LoginViewModel, ActivityLoginHostBinding>() {
    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Logger.debug("LoginHost: handleOnBackPressed---")
                exitLogin()
            }
        })
        // These listeners are set before the login starts, so a cancel or close from the flow is
        // routed here.
        OneClickLoginManager.setOnCancelListener {
            exitLogin()
        }
        OneClickLoginManager.setOnCloseListener {
            exitLogin()
        }
        val loginStrategy = _OneClickLoginStrategy(this)
        loginStrategy.startOneClickLogin(LoginCallback())
    }

    /**
     * Releases OneClickLoginManager before asking ActivityStackManager to restart the app with
     * this activity as context.
     */
    private fun exitLogin() {
        OneClickLoginManager.release()
        ActivityStackManager.getInstance().restartApp(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginDispatcherActivity::class.java))
        }
    }
}
