/*
 * Checks the user's current password before a follow-up step. start() passes two strings,
 * readIntentExtras stores them, and submitPassword picks a request by securityVerifyAction.
 * observeResult then reacts to viewModel.verifyData by opening the next screen for that same
 * action. For changeOperator and setPassword the trimmed password is encrypted with CryptoHelper
 * and sent as JSON to one path, differing only in businessType. Any other action goes through
 * verificationOriginPhone instead.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.crypto.CryptoHelper
import app.ext.togglePasswordVisibility
import app.res.AppResources
import model.VerifyAction
import app.view.ext.bindHideKeyboardOnClick
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_user.databinding.ActivityPasswordVerificationBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import sms.SmsBusinessCode

/**
 *
 * Description:密码身份验证的页面
 *
 */
class PasswordIdentityVerificationActivity : BaseActivity<UserSafetyViewModel, ActivityPasswordVerificationBinding>() {

    /**
     * Flipped on each tap of visibilityIcon and passed to togglePasswordVisibility.
     */
    var passwordVisible = false
    var securityVerifyAction: String? = ""
    var operatorAction: String? = ""

    companion object PasswordVerificationLauncher {
        fun start(context: Context, securityVerifyAction: String? = null, operatorAction: String? = null) {
            val intent = Intent(context, PasswordIdentityVerificationActivity::class.java)
            intent.putExtra("securityVerifyActionKey", securityVerifyAction)
            intent.putExtra("operatorActionKey", operatorAction)
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled() = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()

        readIntentExtras()

        bindViews()

        observeResult()
    }

    private fun readIntentExtras() {
        val intent = getIntent()
        securityVerifyAction = intent.getStringExtra("securityVerifyActionKey")
        operatorAction = intent.getStringExtra("operatorActionKey")
    }

    private fun bindViews() {
        // Debouncing drops rapid repeat taps, so one press sends one request. The button starts
        // selected and enabled whatever the input; submitPassword catches empty text.
        ClickUtils.applySingleDebouncing(binding.commonButtons.goButton) { submitPassword() }
        binding.commonButtons.goButton.setSelected(true)
        binding.commonButtons.goButton.setEnabled(true)
        binding.passwordInput.addAfterTextChanged {
            // Setting the text to an empty string in the clear handler fires this listener too,
            // which hides the icon again.
            binding.clearIcon.setVisibleOrGone(it.isNotEmpty())
        }
        binding.clearIcon.setClickListener {
            binding.passwordInput.setText("")
        }
        binding.rootContainer.bindHideKeyboardOnClick(arrayOf(binding.passwordInput))

        binding.visibilityIcon.setOnClickListener {
            passwordVisible = !passwordVisible
            togglePasswordVisibility(binding.passwordInput, binding.visibilityIcon, passwordVisible)
        }
    }

    private fun observeResult() {
        viewModel.verifyData.observe(this) {
            // Matches the same action values as submitPassword. For setPassword the trimmed plain
            // password goes to SetPasswordActivity; for any other action the observer does
            // nothing.
            if (securityVerifyAction == VerifyAction.changeOperator.value) {
                AddOperatorInfoActivity.start(this, securityVerifyAction, operatorAction)
            } else if (securityVerifyAction == VerifyAction.setPassword.value) {
                //设置新密码
                SetPasswordActivity.start(this,binding.passwordInput.text.toString().trim())
            }
        }
    }

    /**
     * Enables the button for 1 to 20 characters after trimming: "  abc  " trims to 3 characters
     * and enables it, while 21 characters or only spaces disable it.
     */
    fun updateNextButtonState() {
        val password = binding.passwordInput.text.toString().trim()

        if (TextUtils.isEmpty(password) || password.length > 20) {
            binding.commonButtons.goButton.setSelected(false)
            binding.commonButtons.goButton.setEnabled(false)
        } else {
            binding.commonButtons.goButton.setSelected(true)
            binding.commonButtons.goButton.setEnabled(true)
        }
    }

    fun submitPassword() {
        val inputPassword = binding.passwordInput.text
        // This test uses the untrimmed text, so input made only of spaces passes here and is
        // trimmed to an empty string before it is encrypted or sent.
        if (inputPassword.isEmpty()) {
            LogUtils.logResourceString(AppResources.Text.passwordRequired)
            return
        }

        // Password check for the operator change flow
        if (securityVerifyAction == VerifyAction.changeOperator.value) {
            val params: MutableMap<String, String> = mutableMapOf()
            // The values are strings because the map is String to String before Gson turns it into
            // JSON; businessType "0" marks the operator change.
            params["verifyType"] = "2"
            params["originalPassword"] = CryptoHelper.encryptWithStoredKey(binding.passwordInput.text.toString().trim())
            params["businessType"] = "0"
            viewModel.verify("/app/v1/user/verify/operator", GsonUtils.toJson(params))
        } else if (securityVerifyAction == VerifyAction.setPassword.value) {
            // Password check for the set password flow
            val params: MutableMap<String, String> = mutableMapOf()
            params["verifyType"] = "2"
            params["originalPassword"] = CryptoHelper.encryptWithStoredKey(binding.passwordInput.text.toString().trim())
            // Same request as the operator branch except for businessType "1".
            params["businessType"] = "1"
            viewModel.verify("/app/v1/user/verify/operator", GsonUtils.toJson(params))
        } else {
            // Every other action, including a null one, sends the trimmed input with the
            // SET_PASSWORD code.
            val originPhoneNumber = binding.passwordInput.text.toString().trim()
            viewModel.verificationOriginPhone(originPhoneNumber, SmsBusinessCode.SET_PASSWORD.code)
        }

    }
}
