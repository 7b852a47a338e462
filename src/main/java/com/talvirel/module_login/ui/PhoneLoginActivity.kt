/*
 * Runs phone-number login with two paths: a one-click login using a token from NumberAuthStrategy,
 * and login with an SMS code. A login tap goes through submitLogin, then validateInput, then
 * readyExecuteCodeLogin. That method suspends in fetchVerifyToken until the strategy callback
 * resumes it. Whether the code input layout is visible decides the path: hidden means one-click
 * login, or sending an SMS when no token arrives; visible means smsLogin. Both paths first call
 * checkMultiAccount, then either open account selection or call viewModel.login. The region and
 * area in loginUserParam, the countdown timer and the global LoginConfig source and mode are
 * shared by all paths, and a WeChat login finishes through an EventBus event.
 */
package com.talvirel.module_login.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_login.control.strategy.NumberAuthStrategy
import com.talvirel.module_login.data.response.CheckAccountResponse
import com.talvirel.module_login.data.response.CheckMultiAccountParams
import com.talvirel.module_login.data.response.LoginConfigParams
import com.talvirel.module_login.data.response.LoginUserParam
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.databinding.ActivityPhoneLoginBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.isVisible
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.showLoading
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.ClickThrottle
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.UrlUtils
import app.event.WxLoginEvent
import app.login.LoginConfig
import app.util.Logger
import app.view.ext.bindHideKeyboardOnClick
import login.LoginPopups
import callback.NumberAuthCallback
import login.LoginType
import res.ResourceIds
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 手机验证码登录
 */
class PhoneLoginActivity : BaseActivity<LoginViewModel, ActivityPhoneLoginBinding>() {
    /**
     * Length of the resend countdown; with the 1000 ms tick interval the label counts down from
     * about 59 seconds.
     */
    private val countdownMillis = 60000L

    /**
     * One mutable instance for the whole screen: applyCarrierRegion writes region and area, and
     * every request builder and phone check reads them.
     */
    private val loginUserParam: LoginUserParam = LoginUserParam()

    /**
     * Created in initListeners; until then fetchVerifyToken resumes with null at once.
     */
    var strategy: NumberAuthStrategy? = null

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED.
     */
    private val startActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            // 接收国家地区选择的结果
            this.onAccountSelectResult(result)
        }

    /**
     * The limit follows the current area: "+86" gives 11 digits, and any other value, including an
     * unset one, gives 15. applyCarrierRegion calls this after every region change.
     */
    fun setPhoneMaxLength(chinaLength: Int = 11, foreignlength: Int = 15) {
        //大陆的手机号码长度最多只有11位，港澳台及中国以外的区号，有15位的数字
        binding.smsLayout.etPhone.maxTextLength =
            if (getLoginUserParam().area != "+86")
                foreignlength
            else
                chinaLength
    }

    /**
     * 获取登录参数
     * @return
     */
    private fun getLoginUserParam(): LoginUserParam {
        return loginUserParam
    }

    /**
     * 带入Intent参数，启动此Activity
     * @param context   上下文
     * @param fromCarrier 为 false 时隐藏标题栏，默认是true
     */
    companion object {
        /**
         * The extra key and its default of true must match the read in initData, or the toolbar
         * visibility flips.
         */
        fun start(context: Context, fromCarrier: Boolean = true) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            intent.putExtra("fromCarrier", fromCarrier)
            context.startActivity(intent)
        }
    }

    /**
     * The returned intent's contents are never read; applyCarrierRegion takes the selection from
     * UserManager.getCountryCode().
     */
    private fun onAccountSelectResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            //选择了其他地区
            applyCarrierRegion()
        }
    }

    /**
     * Returns without any message on an invalid number. Both callers have already started the
     * countdown, and startLoginFlow has also shown the code layout by this point.
     */
    private fun sendSmsCode() {
        val phone = binding.smsLayout.etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !UrlUtils.INSTANCE.isValidPhone(
                phone,
                getLoginUserParam().area
            )
        ) {
            return
        }
        Logger.debug("发送验证码请求： 。。。。。")
        viewModel.sendMobileAuthSms(
            phone,
            getLoginUserParam().region,
            getLoginUserParam().area
        )
    }

    /**
     * Cancelling first drops any pending tick, so a repeat tap restarts the full 60 seconds
     * instead of running two countdowns.
     */
    private fun restartCountdown() {
        countDownTimer.cancel()
        countDownTimer.start()
    }

    /**
     * The selected state is the button's ready look. With the code layout hidden a valid phone is
     * enough. In code mode the code must also be exactly 6 characters, so "12345" leaves it
     * unselected.
     */
    private fun updateLoginButton() {
        val phone = binding.smsLayout.etPhone.text.toString().trim()
        val phoneValid =
            UrlUtils.INSTANCE.isValidPhone(phone, getLoginUserParam().area)

        if (!isCodeInputVisible()) {
            binding.smsLayout.btnLogin.isSelected = phoneValid
            return
        }

        val code = binding.smsLayout.etCode.text.toString().trim()
        val codeValid = !TextUtils.isEmpty(code) && code.length == 6
        binding.smsLayout.btnLogin.isSelected = phoneValid && codeValid
    }

    /**
     * 根据已选择的国家地区区号填充登录参数
     */
    private fun applyCarrierRegion() {
        // When no country code is stored, the previous region and area stay, but the label and max
        // length are still refreshed.
        val countryCode =
            UserManager.getCountryCode()
        countryCode?.let {
            getLoginUserParam().region = it.region
            getLoginUserParam().area = it.area
        }
        binding.smsLayout.areaText.text =
            getLoginUserParam().area
        setPhoneMaxLength()
    }

    /**
     * Creates the strategy, which every later fetchVerifyToken call needs, so initData must call
     * this before any login can run.
     */
    private fun initListeners() {
        binding.toolBar.setLeftOnClickListener { view: View ->
            this.onBackClick(
                view
            )
        }

        /** 清除手机号 */
        binding.smsLayout.ivClear.setOnClickListener {
            this.onClearPhoneClick(
                it
            )
        }

        /** 输入手机号变化，更新 **/
        binding.smsLayout.etPhone.addAfterTextChanged {
            this.onPhoneTextChanged(
                it
            )
        }

        /** 输入验证码变化，更新登录按钮 */
        binding.smsLayout.etCode.addAfterTextChanged {
            this.onCodeTextChanged(
                it
            )
        }
        // A keyboard height above zero hides contentLayout, and zero shows it again.
        KeyboardUtils.registerSoftInputChangedListener(this) { height: Int -> this.onKeyboardHeightChanged(height) }
        binding.rootContainer.bindHideKeyboardOnClick(
            arrayOf(binding.smsLayout.etPhone, binding.smsLayout.etCode)
        )

        /** 去密码登录 */
        binding.leftImage.setOnClickListener { onPasswordLoginClick(it) }
        binding.smsLayout.countryCodeView.setOnClickListener {
            onCountryCodeClick(it)
        } //国家地区切换

        /** 设置微信第三方登录点击事件 */
        binding.rightImage.setOnClickListener { onWechatLoginClick(it) }


        /** 发送验证码 */
        binding.smsLayout.sendCodeText.setOnClickListener {
            onSendCodeClick(it)
        }

        /** 登录 */
        ClickThrottle.setThrottledClickListener(binding.smsLayout.btnLogin) {
            onLoginClick(it)
        }

        // 创建取号策略并请求 token
        strategy = NumberAuthStrategy(this)
        // Later login taps reuse this same instance, and each fetchVerifyToken installs its own
        // tokenCallback on it.
        strategy?.requestToken(null)

        // 显示协议
        LoginPopups.showCtccAgreements(this, binding.checkBox)
    }

    private fun onPasswordLoginClick(view: View) {
        PasswordLoginActivity.start(this)
    }

    private fun onCountryCodeClick(view: View?) {
        val intent = Intent(this, LetterIndexActivity::class.java)
        // 选择国家地区
        this.startActivityLauncher.launch(intent)
    }

    // ========== 第三方登录：微信 ==========

    private fun onWechatLoginClick(view: View) {
        // Set before the privacy check, because onLoginWxCodeEvent only accepts a code while
        // loginSource holds exactly this value.
        LoginConfig.loginSource = "phone_wx_login_page"

        // Accepting this popup opens the WeChat authorisation but, unlike
        // onLoginAgreementAccepted, does not tick the checkbox.
        if (!binding.checkBox.isChecked) {
            LoginPopups.showLoginPrivacyPop(
                this
            ) { onAgreementAccepted() }
            return
        }

        // 微信授权
        ShareServiceProxy.openShareSettings(this)
    }

    private fun onAgreementAccepted() {
        // 微信授权登录
        ShareServiceProxy.openShareSettings(this)
    }


    private fun onSendCodeClick(view: View) {
        val phone = binding.smsLayout.etPhone.text.toString().trim()
        if (TextUtils.isEmpty(phone) || !UrlUtils.INSTANCE.isValidPhone(
                phone,
                getLoginUserParam().area
            )
        ) {
            LogUtils.logString("请输入有效的手机号")
            return
        }
        // The label stays grey until onFinish or resetCountdown restores the enabled colour. This
        // path does not show the code layout; only startLoginFlow does.
        setCountdownTextColor(false)
        // The countdown starts only once the number has been checked.
        restartCountdown()
        sendSmsCode()
    }

    /**
     * 点击登录
     * @param view
     */
    private fun onLoginClick(view: View) {
        // Hides the keyboard first so the privacy popup or loading view is not covered.
        KeyboardUtils.hideSoftInput(this)
        if (!binding.checkBox.isChecked) {
            LoginPopups.showLoginPrivacyPop(this) { onLoginAgreementAccepted() }
            return
        }

        submitLogin()
    }

    private fun onLoginAgreementAccepted() {
        // Ticking the box means later taps pass the agreement check without the popup.
        binding.checkBox.isChecked = true
        submitLogin()
    }

    private fun onBackClick(view: View?) {
        // Both back paths pop the router's top entry before finishing; handleBackPress also
        // swallows any exception from either step.
        UriDelivery.discardTop()
        finish()
    }

    private fun onClearPhoneClick(view: View) {
        // Also hides the clear icon and re-evaluates the button, because the field is now empty.
        binding.smsLayout.etPhone.setText(null)
        binding.smsLayout.ivClear.visibility = View.GONE
        updateLoginButton()
    }


    private fun onPhoneTextChanged(text: String) {
        // The clear icon only shows while the phone field has text.
        if (TextUtils.isEmpty(text)) {
            binding.smsLayout.ivClear.visibility = View.GONE
        } else {
            binding.smsLayout.ivClear.visibility = View.VISIBLE
        }
        updateLoginButton()
    }
    /**
     * 验证码输入文字变化侦听器
     * @param text
     */
    private fun onCodeTextChanged(text: String) {
        updateLoginButton()
    }

    private fun onKeyboardHeightChanged(height: Int) {
        if (height > 0) binding.contentLayout.visibility = View.GONE
        else binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Kotlin initialises properties in declaration order, so countdownMillis, declared above,
     * already holds 60000 when this timer is built.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(countdownMillis, 1000) {
        /**
         * 计时器结束 启用发送按钮
         */
        override fun onFinish() { //计时完毕时触发
            setCountdownTextColor(true)
            binding.smsLayout.sendCodeText.text = "发送验证码"
            binding.smsLayout.sendCodeText.isEnabled = true
        }

        /**
         * 计时器 自动递减
         */
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) { //计时过程显示
            // For example, 59870 ms left gives 59 and the label "59S后重新发送". Under 1000 ms it gives
            // 0, which restores the label and colour, but the button stays disabled until
            // onFinish.
            var seconds = millisUntilFinished / 1000
            binding.smsLayout.sendCodeText.isEnabled = false
            if (seconds.toInt() == 0) {
                binding.smsLayout.sendCodeText.text = "发送验证码"
                setCountdownTextColor(true)
            } else binding.smsLayout.sendCodeText.text =
                seconds.toString() + "S后重新发送"
        }
    }

    /**
     * 视图模型的观察者
     */
    private fun observeViewModel() {
        // A loaded user detail ends a login and hides its loading view. Any smsFailed emission
        // resets the countdown so the user can request a new code.
        viewModel.userDetail.observe(this, Observer { response ->
            this.onUserDetailLoaded(
                response
            )
        })
        viewModel.smsFailed.observe(this, Observer { o: Any? ->
            this.onCountdownReset(
                o
            )
        })
    }

    private fun onUserDetailLoaded(response: UserDetailInfoResponse?) {
        // Closes the loading view that smsLogin or oneClickAuthenticationLogin left open on
        // success.
        hideLoading(this)

        // 处理获取到的用户信息
        viewModel.onLoginSuccess(response!!)
    }

    private fun onCountdownReset(o: Any?) {
        // The emitted value is ignored; any failure just resets the countdown.
        resetCountdown()
    }

    private fun resetCountdown() {
        // Same end state as onFinish, but reached early when the view model reports an SMS
        // failure.
        countDownTimer.cancel()
        binding.smsLayout.sendCodeText.text = "发送验证码"
        binding.smsLayout.sendCodeText.isEnabled = true
        setCountdownTextColor(true)
    }


    private fun handleBackPress(callback: OnBackPressedCallback) {
        try {
            UriDelivery.discardTop()
            finish()
        } catch (ignored: Exception) {
        }
    }

    suspend fun fetchVerifyToken(): String? {
        // Suspends until VerifyTokenCallback resumes it, with the token on success or null on
        // failure. With no strategy it resumes null at once. Each call replaces the strategy's
        // tokenCallback, so only the latest fetch is resumed.
        return suspendCancellableCoroutine { continuation ->
            val authStrategy = strategy
            if(authStrategy != null) {
                // 创建回调对象
                val callback = VerifyTokenCallback(continuation)
                authStrategy.tokenCallback = callback
                authStrategy.startAuth(this)
            } else {
                continuation.resume(null) {}
            }
        }
    }

    suspend fun oneClickAuthenticationLogin(verifyToken: String?=null) {
        showLoading(this)
        // The mode is recorded globally before the request. The check below passes
        // showError=false, so a failed check falls back quietly.
        LoginConfig.loginMode = LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value
        //进行阿里短信验证接口，是否多账号接口
        val checkAccountResponse = checkMultiAccount(verifyToken, null,false)
        // A null check result falls back to SMS only while the code layout is hidden;
        // startLoginFlow then reveals it, which switches later taps to smsLogin.
        if(checkAccountResponse == null){
            Logger.debug("一键登录检查失败，检查验证视图可见状态.......")
            if(!isCodeInputVisible()){
                hideLoading(this@PhoneLoginActivity)
                startLoginFlow()
            }
            return
        }

        if (viewModel.hasMultipleAccounts(checkAccountResponse)) {
            hideLoading(this@PhoneLoginActivity)
            Logger.debug("一键登录，有多账号信息........")
            openAccountSelection(checkAccountResponse) // 多个账户，弹出选择窗口
            return
        }
        // Runs startAuth a second time, and the login request carries this newer token rather than
        // the one used for the check.
        val newVerifyToken = fetchVerifyToken()// 重新获取token
        Logger.debug("newVerifyToken=====" + if (TextUtils.isEmpty(newVerifyToken)) "empty" else "***")
        val loginRequest = LoginConfigParams().apply {
            this.alitoken = newVerifyToken
            this.mobile = binding.smsLayout.etPhone.text.toString().trim()
            this.region = getLoginUserParam().region
            this.area = getLoginUserParam().area
            this.userType = "0"
        }
        // 没有多个账号，直接一键登录
        Logger.debug("发起一键登录请求")
        // The loading view stays up here; onUserDetailLoaded hides it.
        viewModel.login(LoginType.ONE_CLICK_NUMBER_AUTHENTICATION, loginRequest)
    }

    /**
     * 发送验证码并显示验证码输入布局，开始倒计时
     */
    fun startLoginFlow() {
        Logger.debug("login...发送验证码")
        sendSmsCode() // 发送验证码
        // Showing this layout is what switches the screen into SMS mode, because
        // isCodeInputVisible reads exactly this visibility.
        binding.smsLayout.codeLayout.setVisible() // 显示验证码布局

        setCountdownTextColor(false)
        restartCountdown()
    }


    /**
     * 点击登录行为
     * 1、判断云阿里短信服务器，用手机号+服务器返回的一键登录token，是否现在存在多个账号，否 走一键登录，是 弹窗提示
     * 2、点击发送验证码后，判断有无多账号，否 等待用户输入验证码，并且判断手机号码是否存在多账号
     */
    fun readyExecuteCodeLogin() {
        // Tied to the activity lifecycle, so a token fetch still suspended on destroy is cancelled
        // with the coroutine.
        lifecycleScope.launch {
            val verifyToken = fetchVerifyToken() // 尝试获取 token
            Logger.debug("verifyToken====" + if (TextUtils.isEmpty(verifyToken)) "empty" else "***")
            // Code layout hidden with an empty token sends an SMS; hidden with a token tries
            // one-click login; visible always runs smsLogin, even when a token was fetched.
            if (!isCodeInputVisible()) {
                // 没有取到 token，改为发送验证码
                if(TextUtils.isEmpty(verifyToken)){
                    startLoginFlow()
                    return@launch
                }

                // 验证码输入视图没有出现，则走一键登录
                oneClickAuthenticationLogin(verifyToken)
            } else {
                // 验证码输入视图可见，走短信验证码流程
                smsLogin()
            }
        }
    }

    suspend fun checkMultiAccount(
        aliToken: String?=null,
        randomStr: String?=null,
        needCMSLog: Boolean = true
    ): CheckAccountResponse? {
        // Reads the phone field at call time, so the number checked is whatever the field holds
        // now, trimmed.
        val checkMultiAccountParams = CheckMultiAccountParams().apply {
            this.region = getLoginUserParam().region
            this.area = getLoginUserParam().area
            this.mobile = binding.smsLayout.etPhone.text.toString().trim()
            this.aliToken = aliToken
            this.randomStr = randomStr
        }
        // 查询是否有多账户信息
        return viewModel.checkMultiAccountSync(
            checkMultiAccountParams,
            showError = needCMSLog
        )
    }

    /**
     * 验证码登录
     */
    suspend fun smsLogin(verifyToken: String?=null) {
        // The typed code goes to the check as randomStr, and the mode is written again after the
        // suspending check.
        showLoading(this)
        LoginConfig.loginMode = LoginType.SMS.value
        val inputCode = binding.smsLayout.etCode.text.toString()

        val checkAccountResponse = checkMultiAccount(verifyToken, inputCode)
        LoginConfig.loginMode = LoginType.SMS.value
        if(checkAccountResponse == null){
            Logger.debug("验证码登录检验失败。。。。")
            hideLoading(this@PhoneLoginActivity)
            return
        }

        if (viewModel.hasMultipleAccounts(checkAccountResponse)) {
            hideLoading(this@PhoneLoginActivity)
            Logger.debug("sms登录，有多账号信息........")
            openAccountSelection(checkAccountResponse) // 多个账户，弹出选择窗口
            return
        }
        // The login sends the randomStr returned by the check as the code, not the raw input.
        val loginRequest = LoginConfigParams().apply {
            this.mobile = binding.smsLayout.etPhone.text.toString().trim()
            this.code = checkAccountResponse.randomStr
            this.region = getLoginUserParam().region
            this.area = getLoginUserParam().area
            this.userType = "0"
        }
        // 没有多个账号，直接使用短信验证码登录
        Logger.debug("发起sms请求")
        viewModel.login(LoginType.SMS, loginRequest)
    }

    /**
     * 打开用户选择界面
     * @param checkAccountResponse 检查账户响应
     */
    fun openAccountSelection(checkAccountResponse: CheckAccountResponse? = null) {
        // Passes the trimmed phone and the current region and area so the selection screen can log
        // in the same number.
        AccountSelectionActivity.start(
            this,
            checkAccountResponse,
            binding.smsLayout.etPhone.text.toString().trim(),
            getLoginUserParam().region,
            getLoginUserParam().area
        )
    }

    fun setCountdownTextColor(enable: Boolean) {
        // true picks the enabled text colour token and false the disabled one.
        val color = if (enable) ResourceIds.ColorTokens.textEnabled else ResourceIds.ColorTokens.textDisabled
        binding.smsLayout.sendCodeText.setTextColor(ContextCompat.getColor(this, color))
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        val map = JSONObject()
        map.put("is_phone", false)
        // Records a screen-shown analytics event with is_phone set to false before any setup.
        AnalyticsServiceProxy.track("log_in_show", map)

        // 拦截系统 Back
        onBackPressedDispatcher.addCallback {
            // Routes the system back gesture through the same router pop as the toolbar back
            // button.
            handleBackPress(this)
        }
        initToolBar(binding.toolBar)
        setupToolBar(binding.toolBar)
        // A missing extra counts as true, so the toolbar stays visible unless the caller passes
        // false.
        if (!intent.getBooleanExtra("fromCarrier", true))
            binding.toolBar.setInvisible()
        initImmersionBarOnly()

        // ========== 初始化按钮状态 & 事件监听 ==========
        initListeners()

        // 初始化视图模型的观察者
        observeViewModel()

        // 初始化登录参数
        binding.smsLayout.areaText.text = getLoginUserParam().area
        // Overwrites the area label set just above when a country code is stored, and applies the
        // matching phone length.
        applyCarrierRegion()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its ticks don't write to views after the activity is gone.
        countDownTimer.cancel()
    }


    // ========== 第三方登录：微信 ==========
    /**
     * 微信登录，返回微信的code，进行登录
     * @param loginWxCodeEvent 登录微信代码事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginWxCodeEvent(loginWxCodeEvent: WxLoginEvent) {
        // Empty codes, and codes requested from other screens whose loginSource differs, are
        // ignored.
        if (!TextUtils.isEmpty(loginWxCodeEvent.wxCode)) {
            if ("phone_wx_login_page" == LoginConfig.loginSource) {
                Logger.debug("手机登录，微信wxCode===***")
                LoginConfig.loginMode = LoginType.WECHAT.value

                val loginRequest = LoginConfigParams().apply {
                    this.wxCode = loginWxCodeEvent.wxCode
                }
                viewModel.login(LoginType.WECHAT, loginRequest)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MessageDispatcher.dispatch()
    }

    /**
     * A valid phone is always required; the 6-character code is checked only in SMS mode. For
     * example, "123456" passes and "12345" fails with "请输入正确验证码".
     */
    fun validateInput(): Boolean {
        //登录
        val mobile =
            binding.smsLayout.etPhone.text.toString()
        if (!UrlUtils.INSTANCE.isValidPhone(mobile, getLoginUserParam().area)) {
            LogUtils.logString("请输入有效的手机号")
            return false
        }
        if (isCodeInputVisible()) {
            val verifyCode =
                binding.smsLayout.etCode.text.toString()
            if (TextUtils.isEmpty(verifyCode) || verifyCode.length != 6) {
                LogUtils.logString("请输入正确验证码")
                return false
            }
        }
        return true
    }

    /**
     * This visibility is the screen's only record of whether it is in SMS mode.
     */
    fun isCodeInputVisible(): Boolean = binding.smsLayout.codeLayout.isVisible()

    fun submitLogin() {
        // Stops on invalid input, having logged the reason, before any token fetch or network
        // request.
        if (!validateInput()) {
            return
        }
        readyExecuteCodeLogin()
    }


    // 取号结果回调，用于恢复协程
    private class VerifyTokenCallback(
        private val continuation: CancellableContinuation<String?>
    ) : NumberAuthCallback {
        /**
         * A continuation may only be resumed once, so the strategy must deliver at most one result
         * for each fetchVerifyToken call.
         */
        override fun onTokenSuccess(verifyToken: String) {
            // 成功拿到结果，恢复协程并传递 token
            continuation.resume(verifyToken) { }
        }

        /**
         * The error message is dropped; callers only see null and fall back to sending an SMS.
         */
        override fun onTokenFailed(errorMsg: String?) {
            // 失败，恢复协程并传递 null
            continuation.resume(null) { }
        }
    }

}
