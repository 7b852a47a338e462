/*
 * Shows the accounts linked to a phone number and logs in with the one the user taps, or with a
 * new account. The data comes from the intent: a parcelable check response plus phone, region and
 * area extras. A tap stores the choice in selectedAccount and calls submitLogin, which branches on
 * LoginConfig.loginMode. For SMS it calls viewModel.login at once with the check response's
 * randomStr as the code. For the two one-click modes it first gets a token through
 * NumberAuthStrategy, whose success callback calls loginByType. The view model's userDetail result
 * hides the loading indicator and is passed to viewModel.onLoginSuccess.
 */
package com.talvirel.module_login.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import callback.NumberAuthCallback
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_login.adapter.AccountSelectionAdapter
import com.talvirel.module_login.control.strategy.NumberAuthStrategy
import com.talvirel.module_login.data.response.CheckAccountResponse
import com.talvirel.module_login.data.response.LoginConfigParams
import com.talvirel.module_login.data.response.UserAccountInfoResponse
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.databinding.ActivityAccountSelectionListBinding
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.widget.loading.LoadingView
import app.login.LoginConfig
import app.util.Logger
import login.LoginType
import resource.R

class AccountSelectionActivity : BaseActivity<LoginViewModel, ActivityAccountSelectionListBinding>() {

    /**
     * Lazy, so the adapter is built on first use in initData, when it is set on the recycler view.
     */
    private val adapter: AccountSelectionAdapter by lazy { createAdapter() }

    /**
     * Read from the intent in initData. Its userList fills the list, and its phone and randomStr
     * feed the login parameters.
     */
    private var checkResponse: CheckAccountResponse? = null
    /**
     * Replaced on every tap before submitLogin runs; only its userType is sent with the login
     * request.
     */
    private var selectedAccount: UserAccountInfoResponse? = null
    /**
     * Phone extra from start, used as the mobile whenever checkResponse.phone is null or empty.
     */
    private var phone: String? = null
    private var region: String? = null
    private var area: String? = null
    private var loginStrategy: NumberAuthStrategy? = null

    /**
     * 认证token
     */
    private var token: String? = null

    companion object {
        const val CHECK_ACCOUNT_KEY = "checkMulitAccoutKey"
        const val PHONE_KEY = "phoneKey"
        const val REGION_KEY = "regionKey"
        const val AREA_KEY = "areaKey"

        private fun createAdapter(): AccountSelectionAdapter = AccountSelectionAdapter()

        /**
         * Every argument is optional; a null argument is stored as a null extra, so initData reads
         * it back as null.
         */
        fun start(
            context: Context,
            checkAccountResponse: CheckAccountResponse? = null,
            phone: String? = null,
            region: String? = null,
            area: String? = null
        ) {
            context.startActivity(Intent(context, AccountSelectionActivity::class.java).apply {
                putExtra(CHECK_ACCOUNT_KEY, checkAccountResponse)
                putExtra(PHONE_KEY, phone)
                putExtra(REGION_KEY, region)
                putExtra(AREA_KEY, area)
            })
        }
    }

    private fun setupListeners() {
        // Only clicks on the item_account child view reach the listener below; clicks elsewhere on
        // a row do nothing.
        adapter.addChildClickViewIds(R.id.item_account)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onAccountItemClick(adapter, view, position)
        }
        // contentLayout is the new-account entry; populateAccounts makes it visible when there are
        // fewer than two accounts.
        binding.contentLayout.setOnClickListener { view ->
            onNewAccountClick(view)
        }
    }

    private fun onAccountItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The tapped row's data becomes the account whose userType goes into the login request.
        selectedAccount = adapter.getItem(position) as UserAccountInfoResponse
        submitLogin()
    }

    private fun onNewAccountClick(view: View) {
        // A fresh object with userType "0" stands for the new-account choice; its other fields
        // keep their defaults.
        selectedAccount = UserAccountInfoResponse().apply {
            userType = "0"
        }
        submitLogin()
    }

    /**
     * 监听用户信息与加载状态
     */
    private fun observeViewModel() {
        viewModel.userDetail.observe(this) { response -> onUserDetailLoaded(response) }
        viewModel.loading
            .observe(this) { loading -> onLoadingChanged(loading) }
    }

    private fun onUserDetailLoaded(response: UserDetailInfoResponse?) {
        // Ends the loading indicator that submitLogin showed, then hands the user details to the
        // view model.
        hideLoading(this)
        viewModel.onLoginSuccess(response!!)
    }

    /**
     * Every change, true or false, hides the indicator; the value itself is never read.
     */
    private fun onLoadingChanged(loading: Any?) {
        hideLoading(this)
    }

    /**
     * 一键登录
     */
    private fun startOneClickAuth() {
        // The first call creates the strategy and registers the token callback; later calls skip
        // that and only call startAuth again.
        initStrategy()
        loginStrategy?.startAuth(this)
    }

    /**
     * 判断是否自动请求数据
     */
    override fun isAutoLoadEnabled(): Boolean = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolbar)
        initImmersionBarOnly()
        binding.recyclerBinding.recyclerView.setNestedScrollingEnabled(false)
        // Marked finished at once because the list comes from the intent, not from a request.
        binding.recyclerBinding.loadingView.setLoadState(LoadingView.LoadingState.FINISH)
        binding.recyclerBinding.recyclerView.adapter = adapter
        setupListeners()
        observeViewModel()
        phone = intent.getStringExtra(PHONE_KEY)
        region = intent.getStringExtra(REGION_KEY)
        area = intent.getStringExtra(AREA_KEY)
        // On API 33 and above the typed overload is used; below that, the untyped call plus a safe
        // cast gives null for a missing or wrong-typed extra.
        checkResponse = intent?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableExtra(CHECK_ACCOUNT_KEY, CheckAccountResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelableExtra(CHECK_ACCOUNT_KEY) as? CheckAccountResponse
            }
        }
        // Must run after checkResponse is read, otherwise the list would stay empty.
        populateAccounts()
        checkResponse?.let {
            Logger.debugTagged("_OneClickLoginStrategy", "cruCheckAccountResponse:  ${GsonUtils.toJson(it)}")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun populateAccounts() {
        checkResponse?.let { response ->
            if ((response.userList?.size ?: 0) < 2) {
                binding.contentLayout.setVisible()
            }
            // Receives null when userList is null.
            adapter.setList(response.userList)
        }
    }

    /**
     * 根据登录方式发起真正登录
     */
    private fun loginByType() {
        // The mode is read again here, at token time, not taken from what submitLogin saw.
        val loginType: String? = LoginConfig.loginMode
        when {
            loginType == LoginType.ONE_CLICK.value -> {
                viewModel.login(
                    LoginType.ONE_CLICK, LoginConfigParams().apply {
                        // token was set by onTokenSuccess just before this call.
                        alitoken = this@AccountSelectionActivity.token
                        // Unlike the branch below, there is no fallback to the phone extra, so a
                        // missing checkResponse.phone sends a null mobile.
                        mobile = checkResponse?.phone
                        userType = selectedAccount?.userType
                    }
                )
            }

            loginType == LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value -> {
                viewModel.login(
                    LoginType.ONE_CLICK_NUMBER_AUTHENTICATION, LoginConfigParams().apply {
                        alitoken = this@AccountSelectionActivity.token
                        // Example: if checkResponse.phone is empty, the phone extra passed to
                        // start is sent instead.
                        mobile = if (TextUtils.isEmpty(checkResponse?.phone)) this@AccountSelectionActivity.phone else checkResponse?.phone
                        userType = selectedAccount?.userType
                    }
                )
            }

            // loginByType is only called from the token callback, which is registered only for the
            // one-click modes, so this branch sends nothing.
            loginType == LoginType.SMS.value -> {
                // 验证码登录
            }
        }
    }

    /**
     * 登录
     */
    private fun submitLogin() {
        // Hidden later by token failure, by a userDetail result or by any loading change from the
        // view model.
        showLoading(this)
        val loginType = LoginConfig.loginMode
        Logger.debugTagged("_OneClickLoginStrategy", "loginType-------$loginType")
        Logger.debugTagged(
            "_OneClickLoginStrategy",
            "cruCheckAccountResponse?.randomStr-------${checkResponse?.randomStr}"
        )
        when {
            // 1.一键登录
            loginType == LoginType.ONE_CLICK.value -> {
                startOneClickAuth()
            }

            // 1.号码关联手机登录
            loginType == LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value -> {
                startOneClickAuth()
            }

            // 2.验证码登录
            loginType == LoginType.SMS.value -> {
                viewModel.login(
                    LoginType.SMS, LoginConfigParams().apply {
                        mobile = if (TextUtils.isEmpty(checkResponse?.phone)) this@AccountSelectionActivity.phone else checkResponse?.phone
                        // The check response's randomStr is sent as the code; no code is entered
                        // on this page.
                        code = checkResponse?.randomStr
                        region = this@AccountSelectionActivity.region
                        area = this@AccountSelectionActivity.area
                        userType = selectedAccount?.userType
                    }
                )
            }
        }
    }

    private fun initStrategy() {
        // The null check means at most one strategy and one token request per activity instance.
        if ((LoginConfig.loginMode == LoginType.ONE_CLICK.value || LoginConfig.loginMode == LoginType.ONE_CLICK_NUMBER_AUTHENTICATION.value) && loginStrategy == null) {
            loginStrategy = NumberAuthStrategy(this)
            loginStrategy?.requestToken(object : NumberAuthCallback {
                override fun onTokenSuccess(accessToken: String) {
                    token = accessToken
                    loginByType()
                }

                // On failure the page only logs and hides the indicator; the list stays on screen.
                override fun onTokenFailed(error: String?) {
                    LogUtils.logString("号码认证失败")
                    hideLoading(this@AccountSelectionActivity)
                }
            })
        }
    }
}
