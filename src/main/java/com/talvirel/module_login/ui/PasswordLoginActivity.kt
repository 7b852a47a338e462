/*
 * Runs a phone-and-password sign-in screen that also offers a WeChat shortcut. initData sends a
 * show event, sets up the toolbar, wires the views in initViews and starts observing the view
 * model's user detail, which is handed to onLoginSuccess. The password path goes from the submit
 * button through onLoginClick's checks and the agreement popup to doPasswordLogin, which sends the
 * encrypted password with the region and area held in userParam. The WeChat path stores a source
 * tag in LoginConfig and opens share settings. Login then goes ahead only when a WxLoginEvent
 * arrives on the main thread while that tag is still set.
 */
package com.talvirel.module_login.ui

import login.LoginPopups
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_login.data.response.LoginConfigParams
import com.talvirel.module_login.data.response.LoginUserParam
import com.talvirel.module_login.data.viewmodel.LoginViewModel
import com.talvirel.module_login.databinding.ActivityPasswordLoginBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.util.LogUtils
import app.login.LoginConfig
import app.crypto.CryptoHelper
import app.event.WxLoginEvent
import filter.PasswordInputFilter
import app.view.ext.bindHideKeyboardOnClick
import app.util.Logger
import login.LoginType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.ext.togglePasswordVisibility

class PasswordLoginActivity : BaseActivity<LoginViewModel, ActivityPasswordLoginBinding>() {

    /**
     * Only region and area are written, by loadRegionInfo, and read by doPasswordLogin. Until the
     * picker returns OK, they keep LoginUserParam's defaults.
     */
    private val userParam: LoginUserParam by lazy { createDefaultUserParam() }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. A cancelled or data-less result leaves userParam unchanged.
     */
    private val countryPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The picked value is not read from result.data but read back from UserManager.
            loadRegionInfo()
        }
    }

    private fun loadRegionInfo() {
        // If no country code is stored, region and area keep their old values, but the title is
        // still refreshed from area.
        UserManager.getCountryCode()?.let {
            userParam.region = it.region
            userParam.area = it.area
        }
        binding.passwordBinding.titleText.text = userParam.area
    }

    private fun initViews() {
        // 密码过滤器
        binding.passwordBinding.passwordEdit.filters =
            arrayOf<InputFilter>(PasswordInputFilter())

        binding.clearPhoneImage.setGone()

        // 输入时刷新按钮显隐
        binding.passwordBinding.codeInput.addAfterTextChanged {
            // The clear icon follows the field's emptiness: typing "1" shows it, and deleting back
            // to empty hides it.
            binding.passwordBinding.clearImage.visibility =
                if (TextUtils.isEmpty(it)) View.GONE else View.VISIBLE
        }

        binding.passwordBinding.clearImage.setOnClickListener {
            binding.passwordBinding.codeInput.setText(null)
            binding.passwordBinding.clearImage.visibility = View.GONE
        }

        binding.passwordBinding.eyeImage.setOnClickListener {
            // The flag is flipped first so the helper receives the new state: false becomes true,
            // which shows the password.
            passwordVisible = !passwordVisible
            togglePasswordVisibility(
                binding.passwordBinding.passwordEdit,
                binding.passwordBinding.eyeImage,
                passwordVisible
            )
        }

        binding.root.bindHideKeyboardOnClick(
            arrayOf<EditText>(binding.passwordBinding.codeInput, binding.passwordBinding.passwordEdit)
        )
        // Any keyboard height above 0 hides phoneLayout, and a height of 0 shows it again.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height > 0) {
                binding.phoneLayout.visibility = View.GONE
            } else {
                binding.phoneLayout.visibility = View.VISIBLE
            }
        }

        // 区号
        binding.passwordBinding.codeLayout.setOnClickListener {
            countryPickerLauncher.launch(Intent(this, LetterIndexActivity::class.java))
        }

        // 关闭
        binding.passwordBinding.registerText.setOnClickListener { finish() }

        // 登录
        binding.passwordBinding.submitText.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            onLoginClick()
        }

        // 微信快捷登录
        binding.showPasswordImage.setOnClickListener {
            // The tag is set before the agreement check so that a later WxLoginEvent is accepted
            // on both the popup path and the direct path.
            LoginConfig.loginSource = "password_wx_login_page"
            if (!binding.agreementCheckBox.isChecked) {
                // The callback runs only if the user accepts in the popup. It then checks the box
                // and opens share settings.
                LoginPopups.showLoginPrivacyPop(this) {
                    acceptAgreementAndWechat()
                }
                return@setOnClickListener
            }
            ShareServiceProxy.openShareSettings(this)
        }

        LoginPopups.showCtccAgreements(this, binding.passwordBinding.agreementText)
    }

    private fun observeUserDetail() {
        // The `!!` throws if the LiveData emits null.
        viewModel.userDetail.observe(this, Observer { resp ->
            viewModel.onLoginSuccess(resp!!)
        })
    }

    private var passwordVisible: Boolean = false

    fun doPasswordLogin(phone: String, password: String) {
        LoginConfig.loginMode = LoginType.PASSWORD.value
        val params = LoginConfigParams()
        params.username = phone
        params.password = CryptoHelper.encryptWithStoredKey(password)
        params.region = userParam.region
        params.area = userParam.area
        // Only the password path passes true as the third argument; the WeChat call omits it.
        viewModel.login(LoginType.PASSWORD, params, true)
    }

    fun onLoginClick() {
        // Only the phone is trimmed, so spaces in the password count toward the 20-character
        // limit: 21 characters are rejected.
        val phone = binding.passwordBinding.codeInput.text.toString().trim()
        val password = binding.passwordBinding.passwordEdit.text.toString()

        // An empty phone returns without any message, while an empty password logs one.
        if (TextUtils.isEmpty(phone)) return
        if (TextUtils.isEmpty(password)) {
            LogUtils.logString("请输入密码")
            return
        }
        if (password.length > 20) {
            LogUtils.logString("请输入密码（8-20个数字或字母）")
            return
        }

        // 未勾选协议则弹窗
        if (!binding.agreementCheckBox.isChecked) {
            // The lambda captures phone and password as read at click time, so edits made while
            // the popup is open are not sent.
            LoginPopups.showLoginPrivacyPop(this) {
                acceptAgreementAndLogin(phone, password)
            }
            return
        }

        doPasswordLogin(phone, password)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginWxCodeEvent(loginWxCodeEvent: WxLoginEvent) {
        // Events that arrive while loginSource holds any other value, or that carry an empty code,
        // are ignored here.
        if (!TextUtils.isEmpty(loginWxCodeEvent.wxCode) && "password_wx_login_page" == LoginConfig.loginSource) {
            Logger.debug("密码登录，微信wxCode===***")
            LoginConfig.loginMode = LoginType.WECHAT.value
            // Only wxCode is set; region and area from userParam are not sent on this path.
            viewModel.login(LoginType.WECHAT, LoginConfigParams(wxCode = loginWxCodeEvent.wxCode))
        }
    }

    private fun acceptAgreementAndWechat() {
        // The box is checked first, so later taps skip the agreement popup.
        binding.agreementCheckBox.setChecked(true)
        ShareServiceProxy.openShareSettings(this)
    }

    private fun acceptAgreementAndLogin(phone: String, password: String) {
        binding.agreementCheckBox.setChecked(true)
        doPasswordLogin(phone, password)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PasswordLoginActivity::class.java)
            )
        }
    }

    private fun createDefaultUserParam(): LoginUserParam {
        return LoginUserParam()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Sent on each initData call, always with is_phone set to false.
        AnalyticsServiceProxy.track("log_in_show", JSONObject().apply {
            put("is_phone", false)
        })
        initToolBar(binding.toolbar)
        setupToolBar(binding.toolbar)
        initImmersionBarOnly()
        initViews()
        observeUserDetail()
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }
}
