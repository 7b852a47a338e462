/*
 * Provides the form for filling in, viewing or changing an operator: name, phone, an optional ID
 * number and an SMS code. The two extras set by start are read into fields, and updateUiByAction
 * uses the operator action to pick the title, the visible controls and whether stored values are
 * pre-filled and locked. A 60-second CountDownTimer locks the send-code button after each request.
 * submitOperatorInfo checks the inputs and posts JSON to one of two endpoints. When
 * bindPhoneResult emits, the activity stack is unwound to AccountSecurityMainActivity.
 */
package com.renvator.module_user.ui.user.setting

import sms.SmsBusinessCode
import app.user.model.OperatorStatus
import span.ClickableText

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils

import com.blankj.utilcode.util.RegexUtils
import com.talvirel.module_user.databinding.ActivityAddOperatorInfoBinding
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.PhoneSmsParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import app.util.ActivityStackManager
import res.ResourceIds

class AddOperatorInfoActivity :
    BaseActivity<UserViewModel, ActivityAddOperatorInfoBinding>() {
    companion object {
        /**
         * Both extras are put even when null, so getStringExtra in readIntentExtras can return
         * null. The key strings must match the ones read there.
         */
        fun start(
            context: Context,
            securityVerifyAction: String? = null,
            operatorAction: String? = null,
        ) {
            val intent = Intent(context, AddOperatorInfoActivity::class.java)
            intent.putExtra("securityVerifyActionKey", securityVerifyAction)
            intent.putExtra("operatorActionKey", operatorAction)
            context.startActivity(intent)
        }
    }

    /**
     * These empty defaults are overwritten by readIntentExtras, possibly with null. A null action
     * matches no branch in updateUiByAction.
     */
    private var securityVerifyAction: String? = ""
    private var operatorAction: String? = ""

    private val countDownMillis = 60 * 1000L
    /**
     * Runs for 60 s and ticks once per second. Its callbacks write to binding, so it is cancelled
     * in onDestroy.
     */
    private val countDownTimer = object : CountDownTimer(countDownMillis, 1000L) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates the remaining time, so 59,500 ms shows as 59. A tick that
            // lands below 1000 ms shows the default label instead of "0S".
            val second = millisUntilFinished / 1000
            binding.textView.apply {
                isEnabled = false
            }
            if (second.toInt() == 0) {
                binding.textView.text = "发送验证码"
            } else {
                binding.textView.text = "${second}S后重新发送"
            }
        }

        override fun onFinish() {
            // The button is disabled on every tick and enabled again only here, when the countdown
            // ends.
            binding.textView.apply {
                text = "发送验证码"
                isEnabled = true
            }
        }
    }

    private fun initInputFields() {
        binding.userEditTitleLayout.actionText.isSelected = true
        // Both labels are passed trimmed, with the highlight colour id and a ClickableText for the
        // asterisk that has an empty second value.
        binding.textView2.setClickableSpans(
            binding.textView2.text.toString().trim(), ResourceIds.color.highlight, mutableListOf(ClickableText("*", ""))
        )
        binding.textView3.setClickableSpans(
            binding.textView3.text.toString().trim(), ResourceIds.color.highlight, mutableListOf(ClickableText("*", ""))
        )
        binding.apply {
            // The back icon closes the screen, the title action submits, textView requests a code
            // and shapeTextView opens identity verification.
            userEditTitleLayout.iconImage.setOnClickListener { finish() }
            userEditTitleLayout.actionText.setOnClickListener {
                submitOperatorInfo()
            }
            binding.textView.setOnClickListener {
                requestSmsCode()
            }
            binding.shapeTextView.setOnClickListener {
                goToVerification()
            }
        }
    }

    private fun observeResult() {
        viewModel.apply {
            // Any emitted value counts as success: ActivityStackManager is asked to finish
            // activities up to AccountSecurityMainActivity, and then this one finishes as well.
            bindPhoneResult.observe(this@AddOperatorInfoActivity) {
                ActivityStackManager.getInstance()
                    .finishUntilClass(AccountSecurityMainActivity::class.java)
                finish()
            }
        }
    }

    private fun readIntentExtras() {
        val intent = intent
        securityVerifyAction = intent.getStringExtra("securityVerifyActionKey")
        operatorAction = intent.getStringExtra("operatorActionKey")
    }

    private fun requestSmsCode() {
        val mobile = binding.secondEditText.text.toString()
        // An empty or non-matching number is only logged, and the timer is not started.
        if (TextUtils.isEmpty(mobile) || !RegexUtils.isMobileExact(mobile)) {
            LogUtils.logString("请填写正确手机号")
            return
        }
        // The countdown restarts before the request is sent, so the button stays locked for 60 s
        // even if sending fails.
        restartCountDown()
        val params = PhoneSmsParams()
        params.region = "CN"
        params.mobile = mobile
        params.businessCode = SmsBusinessCode.BIND_OPERATER_PHONE.code
        params.area = "+86"
        viewModel.sendPhoneSms(params)
    }

    private fun restartCountDown() {
        // Cancelling before starting makes a repeated call begin again from the full 60 s.
        countDownTimer.cancel()
        countDownTimer.start()
    }

    fun submitOperatorInfo() {
        val name = binding.thirdEditText.text.toString()
        // Checks run in order (name, ID, phone, code), and the first failure logs a message and
        // returns without sending anything.
        if (TextUtils.isEmpty(name)) {
            LogUtils.logString("姓名不能为空")
            return
        }
        val idCard = binding.fourthEditText.text.toString()
        // The ID number is optional, but when given it must be exactly 18 characters; a
        // 17-character value is rejected.
        if (!TextUtils.isEmpty(idCard) && idCard.length != 18) {
            LogUtils.logString("请填写正确的身份证号")
            return
        }
        val phone = binding.secondEditText.text.toString()
        if (TextUtils.isEmpty(phone) || !RegexUtils.isMobileExact(phone)) {
            LogUtils.logString("请填写正确手机号")
            return
        }
        val smsCode = binding.firstEditText.text.toString()
        if (TextUtils.isEmpty(smsCode)) {
            LogUtils.logString("验证码不能为空")
            return
        }

        // LinkedHashMap keeps insertion order, so the JSON keys come out in the order they are
        // added.
        val params = LinkedHashMap<String, String>()
        val url: String
        // Only ChangeOperator uses the update endpoint with the new* keys. Every other action,
        // including null, uses the bind endpoint, where the code is sent as randomStr.
        if (OperatorStatus.ChangeOperator.value == operatorAction) {
            params["newOperatorName"] = name
            params["newOperatorPhone"] = phone
            params["newSmsCode"] = smsCode
            if (!TextUtils.isEmpty(idCard)) params["newOperatorIdCard"] = idCard
            url = "/app/v1/user/update/operator"
        } else {
            params["operatorName"] = name
            params["operatorPhone"] = phone
            params["randomStr"] = smsCode
            if (!TextUtils.isEmpty(idCard)) params["operatorIdCard"] = idCard
            url = "/app/v1/user/bind/operator"
        }
        val jsonParams = GsonParamUtil.toJson(params)
        viewModel.bindOperator(url, jsonParams)
    }

    fun updateUiByAction() {
        // Unbound and ChangeOperator share a layout and differ only in the title. Bound shows the
        // stored operator instead.
        when (operatorAction) {
            OperatorStatus.Unbound.value -> {
                binding.apply {
                    userEditTitleLayout.titleText.text = "填写运营人信息"
                    userEditTitleLayout.actionText.setGone()
                    shapeLinearLayout.setGone()
                    shapeTextView.setVisible()
                }
            }
            OperatorStatus.Bound.value -> {
                binding.apply {
                    userEditTitleLayout.titleText.text = "修改运营人信息"
                    shapeLinearLayout.setVisible()
                    shapeTextView.setGone()
                    userEditTitleLayout.actionText.setVisible()
                }
                binding.apply {
                    // Name and phone come from UserManager and are locked. The ID field is locked
                    // when an ID is stored; otherwise its row and textView4 are hidden.
                    thirdEditText.setText(UserManager.getOperatorName())
                    secondEditText.setText(UserManager.getOperatorPhone())
                    fourthEditText.setText(UserManager.getOperatorIdCard())
                    thirdEditText.isEnabled = false
                    secondEditText.isEnabled = false
                    if (!UserManager.getOperatorIdCard().isNullOrEmpty()) {
                        fourthEditText.isEnabled = false
                    } else {
                        binding.shapeRelativeLayout.setGone()
                        binding.textView4.setGone()
                    }
                }
            }
            OperatorStatus.ChangeOperator.value -> {
                binding.apply {
                    userEditTitleLayout.titleText.text = "变更运营人信息"
                    userEditTitleLayout.actionText.setGone()
                    shapeLinearLayout.setGone()
                    shapeTextView.setVisible()
                }
            }
        }
    }

    fun goToVerification() {
        // A stored operator phone selects identity-type verification, otherwise password
        // verification. Both receive the same action and OperatorStatus.fromBoolean(true).value.
        if (!TextUtils.isEmpty(UserManager.getOperatorPhone())) {
            IdentityVerificationTypeActivity.start(this, securityVerifyAction, OperatorStatus.fromBoolean(true).value)
        } else {
            PasswordIdentityVerificationActivity.start(this, securityVerifyAction, OperatorStatus.fromBoolean(true).value)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.userEditTitleLayout.rootLayout, false)
        initImmersionBarOnly()

        // Listeners and the observer are set before the extras are read; this is safe because the
        // fields are read only when a click or result arrives.
        initInputFields()
        observeResult()
        readIntentExtras()
        updateUiByAction()
    }

    override fun isAutoLoadEnabled(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further onTick and onFinish calls from touching the binding after the
        // activity is destroyed.
        countDownTimer.cancel()
    }
}
