/*
 * Lets the user set a new login password by typing it twice, then sends it encrypted through
 * UserSafetyViewModel. start() packs an optional original password and two action keys into Intent
 * extras, and readIntentExtras() reads them back during initData(). Field setup wires the input
 * filters, clear icons and eye toggles. submitPasswordChange() validates and builds the request,
 * and observeResult() must be registered first so that setPasswordData can mark the password as
 * changed, post PasswordSetEvent and unwind the screen stack.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import events.EventBusHelper
import com.blankj.utilcode.util.ClickUtils
import com.talvirel.module_user.databinding.ActivitySetPasswrodBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.ToastUtil
import com.renvator.module_user.data.response.ModifyPasswordParams
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel
import app.crypto.CryptoHelper
import event.PasswordSetEvent
import filter.PasswordInputFilter
import app.view.ext.bindHideKeyboardOnClick
import app.util.ActivityStackManager
import app.ext.togglePasswordVisibility

/**
 * 设置登录密码页面
 *
 * 允许用户修改登录密码
 */
class SetPasswordActivity : BaseActivity<UserSafetyViewModel, ActivitySetPasswrodBinding>() {

    // region ==================== 启动器 ====================

    companion object {
        const val ORIGINAL_PASSWORD_KEY = "originalPasswordStr"

        fun start(
            context: Context,
            originalPasswordStr: String? = null,
            securityVerifyActionKey: String? = null,
            operatorActionKey: String? = null,
        ) {
            // Extras are put even when null, so getStringExtra() later returns null for any
            // argument the caller omitted. The two literal keys must match the strings read in
            // readIntentExtras().
            val intent = Intent(context, SetPasswordActivity::class.java).apply {
                putExtra(ORIGINAL_PASSWORD_KEY, originalPasswordStr)
                putExtra("securityVerifyActionKey", securityVerifyActionKey)
                putExtra("operatorActionKey", operatorActionKey)
            }
            context.startActivity(intent)
        }
    }

    // endregion

    // region ==================== Fields ====================

    private var isOriginalPasswordVisible = false
    /**
     * Tracks whether confirmPasswordEdit shows plain text. isOriginalPasswordVisible plays the
     * same role for newPasswordEdit. Each flag starts hidden and flips on every eye-icon tap.
     */
    private var isConfirmPasswordVisible = false
    /**
     * Filled from the Intent in readIntentExtras(). It is sent as oldPassword only when it is
     * non-empty.
     */
    private var originalPasswordStr: String? = null
    private var securityVerifyActionKey: String? = null
    private var operatorActionKey: String? = null

    // endregion

    // region ==================== Lifecycle ====================

    override fun isAutoLoadEnabled(): Boolean = true

    /**
     * The base activity calls initListener() and initData() after this. readIntentExtras() sets
     * the button text after initView(), so that text replaces any layout text.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initView()
    }

    // endregion

    // region ==================== View 初始化 ====================

    private fun initView() {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()

        // 设置输入框UI规则
        binding.newPasswordEdit.filters = arrayOf(PasswordInputFilter())
        binding.confirmPasswordEdit.filters = arrayOf(PasswordInputFilter())

        binding.newPasswordEdit.addAfterTextChanged { updateClearIconVisibility(it) }
        binding.confirmPasswordEdit.addAfterTextChanged { updateConfirmIconVisibility(it) }

        binding.clearNewIcon.setClickListener { binding.newPasswordEdit.setText("") }
        binding.clearConfirmIcon.setClickListener { binding.confirmPasswordEdit.setText("") }

        // 按钮始终可点击，点击时做输入校验
        binding.commonButton.goButton.isSelected = true
        binding.commonButton.goButton.isEnabled = true

    }

    override fun initListener() {
        // Passes both password fields to the root view's keyboard helper, so taps outside them go
        // through that helper.
        binding.rootView.bindHideKeyboardOnClick(
            arrayOf(binding.newPasswordEdit, binding.confirmPasswordEdit)
        )

        binding.newEyeIcon.setOnClickListener { togglePasswordVisibility() }
        binding.confirmEyeIcon.setOnClickListener { toggleConfirmVisibility() }
        // ClickUtils single debouncing drops repeat taps on this button within its debounce
        // window, so a quick double tap sends one request.
        ClickUtils.applySingleDebouncing(binding.commonButton.goButton) { submitPasswordChange() }
    }

    override fun initData() {
        // The observer is attached before any submit can happen, so a setPassword result is never
        // emitted with no observer.
        observeResult()
        readIntentExtras()
    }

    fun readIntentExtras() {
        securityVerifyActionKey = intent.getStringExtra("securityVerifyActionKey")
        operatorActionKey = intent.getStringExtra("operatorActionKey")
        originalPasswordStr = intent.getStringExtra(ORIGINAL_PASSWORD_KEY)

        // Set after initView(), so this text replaces whatever the layout defines.
        binding.commonButton.goButton.setText("确定")
    }

    // endregion

    // region ==================== 输入监听 ====================

    private fun updateClearIconVisibility(text: String) {
        binding.clearNewIcon.setVisibleOrGone(text.isNotEmpty())
    }

    private fun updateConfirmIconVisibility(text: String) {
        binding.clearConfirmIcon.setVisibleOrGone(text.isNotEmpty())
    }

    // endregion

    // region ==================== 密码可见性切换 ====================

    /** 新密码输入框眼睛图标切换 */
    private fun togglePasswordVisibility() {
        isOriginalPasswordVisible = !isOriginalPasswordVisible
        // The three-argument call resolves to the imported extension, not to this no-argument
        // member, so it does not recurse.
        togglePasswordVisibility(
            binding.newPasswordEdit,
            binding.newEyeIcon,
            isOriginalPasswordVisible
        )
    }

    /** 确认密码输入框眼睛图标切换 */
    private fun toggleConfirmVisibility() {
        isConfirmPasswordVisible = !isConfirmPasswordVisible
        togglePasswordVisibility(
            binding.confirmPasswordEdit,
            binding.confirmEyeIcon,
            isConfirmPasswordVisible
        )
    }

    // endregion

    // region ==================== 提交 ====================

    fun submitPasswordChange() {
        if (TextUtils.isEmpty(binding.newPasswordEdit.text.toString().trim())) {
            ToastUtil.logString("请输入密码")
            return
        }

        if (TextUtils.isEmpty(binding.confirmPasswordEdit.text.toString().trim())) {
            ToastUtil.logString("请输入确认密码")
            return
        }


        if (!TextUtils.equals(
                binding.newPasswordEdit.text.toString().trim(),
                binding.confirmPasswordEdit.text.toString().trim()
            )
        ) {
            ToastUtil.logString("两次输入的密码不一致，请重新输入")
            return
        }

        // The rule hint is hidden only once all three checks pass, just before the request goes
        // out.
        binding.ruleText.setGone()
        val params = ModifyPasswordParams().apply {
            // TextUtils.isEmpty is true for both null and "". When no original password was
            // passed, oldPassword keeps the default value of ModifyPasswordParams.
            if (!TextUtils.isEmpty(originalPasswordStr)) {
                oldPassword = CryptoHelper
                    .encryptWithStoredKey(originalPasswordStr)
            }

            // The trimmed text is what gets encrypted, so leading and trailing spaces in the field
            // are never sent.
            newPassword = CryptoHelper.encryptWithStoredKey(binding.newPasswordEdit.text.toString().trim())

            confirmPassword = CryptoHelper.encryptWithStoredKey(binding.confirmPasswordEdit.text.toString().trim())
        }
        // The result does not come back here. It arrives through setPasswordData in
        // observeResult().
        viewModel.setPassword(params)
    }

    // endregion

    // region ==================== 结果监听 ====================

    private fun observeResult() {

        viewModel.setPasswordData.observe(this) {
            // getUserInfo() is called twice. If it returns null, the flag update is skipped and
            // setUserInfo() receives that same null.
            UserManager.getUserInfo()?.passwordChangedFlag = "1"
            UserManager.setUserInfo(UserManager.getUserInfo())
            ToastUtil.logString("密码设置成功")
            EventBusHelper.post(PasswordSetEvent())
            // finish() follows, so this screen closes whatever finishUntilClass leaves on the
            // stack.
            ActivityStackManager.getInstance().finishUntilClass(AccountSecurityMainActivity::class.java)
            finish()
        }
    }

    // endregion

    // region ==================== 提交按钮状态 ====================

    private fun updateSubmitButtonState() {
        if (TextUtils.isEmpty(binding.newPasswordEdit.text.toString().trim())) {
            binding.commonButton.goButton.isSelected = false
            binding.commonButton.goButton.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(binding.confirmPasswordEdit.text.toString().trim())) {
            binding.commonButton.goButton.isSelected = false
            binding.commonButton.goButton.isEnabled = false
            return
        }

        binding.commonButton.goButton.isSelected = true
        binding.commonButton.goButton.isEnabled = true
    }

    // endregion

}
