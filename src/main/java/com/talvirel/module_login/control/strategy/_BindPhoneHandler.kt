/*
 * Binds a phone number to the user through one-click carrier authorization. startOneClickLogin
 * asks OneClickLoginManager for a token. On success the token goes to UserViewModel.bindPhone, and
 * on failure the manual bind popup is shown instead. Bind results come back through the view
 * model's LiveData, which the handler observes against the activity: a state emission finishes the
 * flow and reports true to callback, while an error hides the loading indicators. The activity is
 * registered with the event bus on construction and unregistered at ON_DESTROY.
 */
package com.talvirel.module_login.control.strategy

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_login.control.OneClickLoginManager
import com.renvator.library_basics.ext.hideLoading
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import sms.SmsBusinessCode
import app.util.Logger
import events.EventBusHelper
import login.LoginPopups
import callback.OneClickLoginCallback
import kotlinx.coroutines.launch

/**
 * callback gets true from the state observer, and on token failure it is handed to the manual bind
 * popup.
 */
class `_BindPhoneHandler`(
    private val activity: ComponentActivity,
    val callback: BooleanCallback? = null
) : LifecycleObserver {

    private var userViewModel: UserViewModel? = null

    /**
     * The view model must be created before initObservableListener runs, or the safe calls would
     * skip attaching every observer.
     */
    init {
        userViewModel = UserViewModel()
        EventBusHelper.register(activity)
        activity.lifecycle.addObserver(this)
        initObservableListener()
    }

    fun startOneClickLogin() {
        requestOneClickAuthToken()
    }

    fun requestOneClickAuthToken() {
        // Only onTokenSuccess leads to a bind request; onAuthorizationSuccess just logs.
        OneClickLoginManager.getLoginToken(activity, type = 4, callback = object : OneClickLoginCallback {
            override fun onAuthorizationSuccess() {
                Logger.debug("_OneClickLoginStrategy: 获取一键登录绑定代码授权成功。。。")
            }

            override fun onTokenSuccess(token: String) {
                Logger.debug("_OneClickLoginStrategy: 获取一键登录绑定代码Token成功： $token")
                bindUserPhone(token)
            }

            override fun onTokenFailed(errorMsg: String?) {
                Logger.debug("_OneClickLoginStrategy: 获取一键登录绑定代码Token失败： $errorMsg")
                // The manual popup takes over with the same callback, and the one-click page is
                // closed.
                LoginPopups.showBindPhonePop(activity, callback)
                OneClickLoginManager.quitLoginPage()
            }

        })
    }

    private fun initObservableListener() {
        // Every state emission, whatever its value, refreshes user info in an activity-scoped
        // coroutine, then closes the login page and reports true.
        userViewModel?.stateLiveData?.observe(activity, Observer {
            activity.lifecycleScope.launch {
                val userInfo = userViewModel?.fetchUserInfo()
                // Mark the cached user as bound when no fresh user info is returned
                if (userInfo == null) {
                    UserManager.getUserInfo()?.hasBindPhone = true
                    UserManager.setUserInfo(UserManager.getUserInfo())
                }
                OneClickLoginManager.quitLoginPage()
                LogUtils.logString("绑定成功")
                callback?.onResult(true)
            }
        })

        // Errors only hide the loading indicators here; callback is not invoked.
        userViewModel?.errorFlag?.observe(activity, Observer {
            dismissLoading()
        })

        userViewModel?.dataLiveData?.observe(activity, Observer {
            LogUtils.logString("验证码发送成功")
        })

        userViewModel?.errorMessage?.observe(activity, Observer {
            LogUtils.logObject(it)
        })
    }

    fun dismissLoading() {
        hideLoading(activity)
        // When helper is null, only the activity's loading indicator is hidden.
        OneClickLoginManager.helper?.hideLoginLoading()
    }

    private fun bindUserPhone(token: String) {
        Logger.debugTagged("_BindPhoneHandler","bindUserPhone--------")
        activity.lifecycleScope.launch {
            // The carrier token travels in randomStr, with region and area fixed to mainland China
            // values.
            val request = BindPhoneParams().apply {
                randomStr = token
                businessCode = SmsBusinessCode.AUTH_BIND_PHONE.code
                region = "CN"
                area = "+86"
            }
            userViewModel?.bindPhone(request)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBusHelper.unregister(activity)
    }

}
