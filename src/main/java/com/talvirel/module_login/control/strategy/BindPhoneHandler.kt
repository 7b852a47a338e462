/*
 * Binds the current user's phone number through the one-click login flow. It builds a
 * OneClickLoginHandler with page type 4, and when that handler reports onLoginSuccess the token is
 * packed into BindPhoneParams and passed to UserViewModel.bindPhone. The result comes back through
 * the view model's LiveData, where a state emission closes the auth page and may mark the cached
 * user as phone-bound. The activity passed in is both the LiveData owner and the event bus
 * subscriber: it is registered at construction and unregistered on its ON_DESTROY.
 */
package com.talvirel.module_login.control.strategy

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils

import app.util.Logger
import events.EventBusHelper
import login.LoginPopups
import sms.SmsBusinessCode

import kotlinx.coroutines.launch

@Deprecated("废弃")
class BindPhoneHandler (context: ComponentActivity) : LifecycleObserver {

    private val activity: ComponentActivity = context
    /**
     * Nullable copy of the activity used as LiveData owner and coroutine scope; the methods that
     * need it skip their work while it is null.
     */
    private var owner: ComponentActivity? = null
    private val TAG = "BindPhoneHandler"


    private var userViewModel: UserViewModel? = null
    private var oneClickLoginHandler: OneClickLoginHandler? = null


    init {

        context?.let {
            this.owner = it
            // ViewModelProvider keyed on the activity returns the same UserViewModel instance for
            // every caller using that activity as store owner.
            userViewModel = ViewModelProvider(it).get(UserViewModel::class.java)
            EventBusHelper.register(it)
            // Registering here is what makes onDestroy run on the activity's ON_DESTROY event.
            it.lifecycle.addObserver(this)
        }

        // The handler must exist before initOneClickListener runs, or the safe call there would
        // skip and no login events would reach this class.
        oneClickLoginHandler = OneClickLoginHandler(activity, 4)

        initOneClickListener()

        initViewModelObservers()
    }

    // --- 一键登录回调 ---
    private fun initOneClickListener() {
        // Only onLoginSuccess and onTokenFailed act on the result; the other callbacks just log.
        oneClickLoginHandler?.loginCallback =
            object : OneClickLoginHandler.LoginCallback {
                override fun onVerifyFailed(s: String) {
                    Logger.debugTagged(TAG, "verifyTokenFailed s == $s")
                }

                override fun onVerifySuccess(verifyToken: String) {
                    Logger.debugTagged(TAG, "verifyTokenSuccess")
                }

                override fun onGetTokenValue(token: String) {
                    Logger.debug("$TAG: 获取一键绑定的 onGetTokenValue")
                }

                override fun onLoginSuccess(token: String) {
                    Logger.debugTagged(TAG, "loginSuccess")
                    bindUserPhone( token)
                }

                override fun onTokenFailed(ret: String) {
                    Logger.debugTagged(TAG, "获取一键登录绑定 token 失败")
                    // A failed token falls back to the bind-phone popup, and the one-click page is
                    // closed.
                    LoginPopups.showBindPhonePop(activity)
                    oneClickLoginHandler?.closeLoginPage()
                }

                override fun onTokenSuccess(ret: String) {
                    Logger.debugTagged(TAG, "onTokenSuccess")

                }

            }
    }

    // --- ViewModel 观察 ---
    private fun initViewModelObservers() {
        // The local copy gives the observers a non-null owner; with no owner, nothing is observed.
        val owner = owner ?: return

        // 清理旧观察者
        userViewModel?.stateLiveData?.removeObservers(owner)
        // Removing observers first keeps a repeated call from stacking duplicate observers on the
        // same owner.
        userViewModel?.dataLiveData?.removeObservers(owner)
        userViewModel?.errorMessage?.removeObservers(owner)

        // Any emission on stateLiveData is treated as the end of the bind, whatever its value.
        userViewModel?.stateLiveData?.observe(owner) {
             owner.lifecycleScope.launch {
                // When fetchUserInfo yields null, the cached user gets hasBindPhone = true and is
                // written back through setUserInfo, so later readers see the bound state.
                if (userViewModel?.fetchUserInfo() == null) {
                    UserManager.getUserInfo()?.apply {
                        hasBindPhone = true
                    }
                    UserManager.setUserInfo(UserManager.getUserInfo())
                }
                oneClickLoginHandler?.closeLoginPage()
                LogUtils.logString("绑定成功")
            }
        }

        userViewModel?.dataLiveData?.observe(owner) {
            LogUtils.logString("验证码发送成功")
        }

        userViewModel?.errorMessage?.observe(owner) {
            LogUtils.logObject(it)
        }
    }

    // --- 绑定手机号 ---
    private fun bindUserPhone(aliToken: String) {
        Logger.debugTagged(TAG, "bindUserPhone--------")
        owner?.apply {
            lifecycleScope.launch{
                // The one-click token travels in randomStr, with the AUTH_BIND_PHONE business code
                // and a fixed CN / +86 region.
                val existingPhoneReq = BindPhoneParams().apply {
                    randomStr = aliToken
                    businessCode = SmsBusinessCode.AUTH_BIND_PHONE.code
                    region = "CN"
                    area = "+86"
                }

                // Nothing is returned here; the outcome arrives through the observers set in
                // initViewModelObservers.
                userViewModel?.bindPhone(existingPhoneReq)
            }
        }
    }

    // --- 生命周期 ---
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Only the event bus needs manual cleanup; LiveData drops owner-bound observers when that
        // owner is destroyed.
        owner?.let { EventBusHelper.unregister(it) }
    }

    // --- 外部调用 ---
    fun startOneClickLogin() {
        // Each start runs prepareLogin again, which sets up the helper and page and requests a new
        // login token.
        oneClickLoginHandler?.prepareLogin()
    }

    fun retryOneClickLogin() {
        startOneClickLogin()
    }
}
