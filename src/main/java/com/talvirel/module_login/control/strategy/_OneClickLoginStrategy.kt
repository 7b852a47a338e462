/*
 * Drives the one-click login flow and a WeChat login path through OneClickLoginManager and a
 * LoginViewModel. startOneClickLogin gets a carrier token, and AuthorizationCallback sends it to
 * an account check. The checkAccountResult observer then either opens account selection or runs
 * requestVerifyToken, whose token feeds loginWithToken; the userDetail observer finishes the
 * login. A WeChat click sets LoginConfig.loginSource, and a later WxLoginEvent carrying a code
 * logs in only when that source matches. The view model, the EventBus registration and the
 * observers exist only when the strategy is built with a ComponentActivity.
 */
package com.talvirel.module_login.control.strategy

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.talvirel.module_login.control.OneClickLoginManager
import com.talvirel.module_login.data.response.CheckAccountResponse
import com.talvirel.module_login.data.response.CheckMultiAccountParams
import com.talvirel.module_login.data.response.LoginConfigParams
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.ui.AccountSelectionActivity
import com.renvator.library_basics.ext.hideLoading
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.glide.GsonParamUtil
import events.EventBusHelper
import app.event.WxLoginEvent
import app.login.LoginConfig
import app.util.ActivityStackManager
import app.util.Logger
import login.LoginPopups
import callback.AuthCallback
import callback.NumberAuthCallback
import callback.OneClickLoginCallback
import login.LoginType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class _OneClickLoginStrategy(context: Context) : BaseLoginStrategy(context), LifecycleObserver {

    /**
     * Held as a var so onDestroy can replace it with the application context.
     */
    private var context: Context = context
    private var activity: ComponentActivity? = null
    /**
     * The latest account-check response, read by loginWithToken for the phone number.
     */
    private var accountResponse: CheckAccountResponse? = null
    /**
     * The top activity recorded when a token succeeds, so finishLoginPage can also hide loading
     * there.
     */
    private var currentActivity: Activity? = null
    private var viewModel : LoginViewModel? = null
    /**
     * The WeChat callback is registered even without an activity, while the view model, EventBus
     * and lifecycle observer need one.
     */
    init {
        if(context is ComponentActivity){
            this@_OneClickLoginStrategy.activity = context
        }
        activity?.let {
            //初始化viewModel,注册EventBus
            viewModel = LoginViewModel()
            EventBusHelper.register(this)
            it.lifecycle.addObserver(this)
        }
        registerWeChatCallback()
        observeViewModel()
    }
    private fun prepareLogin() {
        // 准备登录流程可以在这里实现
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // This mirrors init, which registers EventBus only when activity was set.
        if (activity != null) EventBusHelper.unregister(this)
        // The manager may keep the WeChat callback, so drop references to the destroyed activity.
        activity = null
        currentActivity = null
        // The WeChat callback still calls openShareSettings with this context, so it is swapped
        // rather than cleared.
        context = context.applicationContext
    }

    fun startOneClickLogin(callback: OneClickLoginCallback? = null) {
        // Returns silently when the strategy was not built with a ComponentActivity.
        val mActivity = activity ?: return
        OneClickLoginManager.getLoginToken(
            mActivity,
            callback = AuthorizationCallback(callback,this)
        )
    }

    //一键登录授权回调，由 startOneClickLogin 传给 OneClickLoginManager.getLoginToken()
    private class AuthorizationCallback(private val callback: OneClickLoginCallback?,private val strategy: _OneClickLoginStrategy): OneClickLoginCallback{
        /**
         * The caller is notified before the account check starts. The token is sent as aliToken,
         * and the result arrives later through the checkAccountResult observer.
         */
        override fun onTokenSuccess(token: String) {
            callback?.onTokenSuccess(token)
            strategy.currentActivity = ActivityStackManager.getInstance().currentActivity()!!
            Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 一键登录登录token获取成功")
            val params = CheckMultiAccountParams()
            params.aliToken = token
            strategy.loginWithMultiAccount(params)
        }

        /**
         * On failure the loading indicators are hidden after the caller is notified.
         */
        override fun onTokenFailed(msg: String?) {
            callback?.onTokenFailed(msg)
            strategy.dismissLoginPage()
        }

        /**
         * Records a "log_in_show" analytics event with is_phone set to true before forwarding to
         * the caller.
         */
        override fun onAuthorizationSuccess() {
            Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 一键登录授权成功： onAuthorizationSuccess")
            AnalyticsServiceProxy.track("log_in_show", JSONObject().apply {
                put("is_phone", true)
            })
            callback?.onAuthorizationSuccess()
        }
    }

    fun loginWithMultiAccount(params: CheckMultiAccountParams) {
        prepareLogin()
        // The second argument is passed as true; the check result is delivered through LiveData,
        // not returned.
        viewModel?.checkMultiAccount(params, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginWxCodeEvent(loginWxCodeEvent: WxLoginEvent) {
        if (!TextUtils.isEmpty(loginWxCodeEvent.wxCode)) {
            // Only codes that follow a WeChat click on this one-click page are handled, because
            // WeChatLoginCallback sets this loginSource; codes from other WeChat logins are
            // ignored.
            if (LoginConfig.loginSource == "one_click_wx_login_page") {
                Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 一键登录策略里面接收到，微信wxCode===" + loginWxCodeEvent.wxCode)
                LoginConfig.loginMode = LoginType.WECHAT.value
                val configParams = LoginConfigParams(wxCode = loginWxCodeEvent.wxCode)
                viewModel?.login(LoginType.WECHAT,configParams)
            }
        }
    }

    /**
     * Runs after an account check finds no enterprise account, to get a second token for the
     * actual login.
     */
    fun requestVerifyToken() {
        val mActivity = activity ?: return
        OneClickLoginManager.setNumberAuthCallback(
            mActivity,
            object : NumberAuthCallback {
                override fun onTokenSuccess(verifyToken: String) {
                    Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 一键登录认证verifyTokenSuccess")
                    Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 账号检查完，再次获取进行验证token后，开始登录")
                    loginWithToken(verifyToken)
                }
                override fun onTokenFailed(s: String?) {
                    dismissLoginPage()
                }
            }
        )
        // The callback is installed before authentication starts so that its result reaches
        // loginWithToken. A failed token only hides the loading indicators.
        OneClickLoginManager.startNumberAuth(activity!!, 5000)
    }

    //微信登录回调
    private class WeChatLoginCallback(private val manager: OneClickLoginManager, private val strategy: _OneClickLoginStrategy):
        AuthCallback {
        override fun onWeChatLoginClick() {
            Logger.debugTagged(manager.logTag(),"_OneClickLoginStrategy: 一键登录中，点击微信登录。。。")
            // Set before the privacy check, so a WxLoginEvent that arrives later is recognised by
            // onLoginWxCodeEvent.
            LoginConfig.loginSource = "one_click_wx_login_page"
            // Without privacy agreement, the privacy popup is shown on the top activity and share
            // settings open only from its callback. With no activity, the click does nothing
            // beyond setting loginSource.
            if (!manager.isPrivacyAgreed()) {
                if (strategy.activity != null) {
                    val currentActivity: Activity = ActivityStackManager.getInstance().currentActivity()!!
                    LoginPopups.showLoginPrivacyPop(currentActivity) {
                        ShareServiceProxy.openShareSettings(strategy.context)
                    }
                }
                return
            }

            ShareServiceProxy.openShareSettings(strategy.context)
        }
    }

    fun registerWeChatCallback() {
        OneClickLoginManager.setWeChatLoginCallback(WeChatLoginCallback(OneClickLoginManager, this@_OneClickLoginStrategy))
    }

    fun dismissLoginPage() {
        finishLoginPage()
    }

    fun loginWithToken(token: String) {
        val loginParams = LoginConfigParams().apply {
            alitoken = token
            userType = "0"
            // mobile stays unset if no account-check response has arrived yet.
            accountResponse?.let {
                mobile = it.phone
            }
        }

        // loginMode is recorded before the login request, as the WeChat path does.
        LoginConfig.loginMode = LoginType.ONE_CLICK.value
        viewModel?.login(LoginType.ONE_CLICK,loginParams)
    }

    /**
     * Hides loading on the strategy's activity, then on the activity recorded at token success,
     * then through the manager helper; each step is skipped when its reference is null.
     */
    private fun finishLoginPage() {
        activity?.let {
            hideLoading(it)
        }
        currentActivity?.let {
            hideLoading(currentActivity!!)
        }

        OneClickLoginManager.helper?.hideLoginLoading()
    }

    /**
     * The observers are bound to the activity's lifecycle, so they exist only with a
     * ComponentActivity and stop receiving updates once it is destroyed.
     */
    private fun observeViewModel() {
        activity?.let {
            viewModel?.let{ viewModelLiveData ->
                viewModelLiveData.userDetail.observe(activity!!){
                    Logger.debug("登录成功.....")
                    finishLoginPage()
                    viewModelLiveData.onLoginSuccess(it!!)
                }
                // Every loading emission hides the indicators, because the emitted value is
                // ignored.
                viewModelLiveData.loading.observe(activity!!) { finishLoginPage() }
                viewModelLiveData.checkAccountResult.observe(
                    activity!!) { response: CheckAccountResponse? ->
                    Logger.debugTagged(OneClickLoginManager.logTag(),"账号检查，返回数据结果===$response")
                    // Stored before the branch so that loginWithToken on the non-enterprise path
                    // can read the phone number.
                    accountResponse = response
                    // With an enterprise account the user picks one in AccountSelectionActivity,
                    // and the verify-token step is not run here.
                    if(viewModelLiveData.hasEnterpriseAccount(response!!)){
                        finishLoginPage()
                        Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 存在企业账号")
                        Logger.debugTagged(OneClickLoginManager.logTag(),"信息为： "+ GsonParamUtil.toJson(response))
                        AccountSelectionActivity.start(context, response)
                    }else{
                        Logger.debugTagged(OneClickLoginManager.logTag(),"_OneClickLoginStrategy: 不存在，直接登录、获取号码认证token")
                        requestVerifyToken()
                    }
                }
                // Like loading, every multi-account loading emission hides the indicators whatever
                // its value.
                viewModelLiveData.multiAccountLoading.observe(activity!!) { finishLoginPage() }
            }
        }
    }
}
