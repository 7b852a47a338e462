/*
 * Collects a new phone number and passes its trimmed text to BindNewPhoneActivity. Each text
 * change toggles the clear icon. The next button is enabled only when RegexUtils.isMobileExact
 * accepts the text. Clearing empties the field and disables the button, and the button's enabled
 * state is the only thing standing between the user and onNextClick. initData wires the listeners
 * before it calls the empty no-argument initData.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.talvirel.module_user.databinding.ActivityAppeaChangingBindingBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel

class AppeaChangingBindingsActivity :
    BaseActivity<UserSafetyViewModel, ActivityAppeaChangingBindingBinding>() {

    companion object {
        fun start(context: Context) {
            val ii = Intent(context, AppeaChangingBindingsActivity::class.java)
            context.startActivity(ii)
        }

        @JvmStatic
        private fun onPhoneTextChanged(
            activity: AppeaChangingBindingsActivity,
            content: String
        ) {
            // 只有手机号不为空才展示清除按钮
            if (TextUtils.isEmpty(content)) {
                activity.binding.imageView.setGone()
            } else {
                activity.binding.imageView.setVisible()
            }
            // RegexUtils.isMobileExact checks the raw text, while onNextClick passes on the trimmed text.
            if (!TextUtils.isEmpty(content) && RegexUtils.isMobileExact(content)) { //手机号不为空且校验通过
                // The check runs on every change, so deleting one character from an accepted
                // number disables the button again.
                activity.setNextButtonEnabled(true)
            } else {
                activity.setNextButtonEnabled(false)
            }

        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onClearClick(activity: AppeaChangingBindingsActivity, view: View) {
            // The hide and disable calls below run on their own, without relying on the text
            // watcher reacting to the cleared text.
            activity.binding.editText2.setText(null)
            activity.binding.imageView.visibility = View.GONE
            activity.setNextButtonEnabled(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        @SensorsDataInstrumented
        private fun onNextClick(activity: AppeaChangingBindingsActivity, view: View) {
            // No validation happens here; a disabled button gets no clicks, so only text that
            // passed isMobileExact arrives.
            BindNewPhoneActivity.start(
                activity,
                activity.binding.editText2.text.toString().trim()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun setupListeners() {
        binding.editText2.addAfterTextChanged { onPhoneTextChanged(this, it) }
        binding.imageView.setOnClickListener { onClearClick(this, it) }
        binding.commonBtnViewL.goButton.setOnClickListener { onNextClick(this, it) }
    }


    /**
     * Setting both flags changes the button's look and its ability to receive clicks together.
     */
    fun setNextButtonEnabled(enabled: Boolean) {
        binding.commonBtnViewL.goButton.isSelected = enabled
        binding.commonBtnViewL.goButton.isEnabled = enabled
    }

    override fun initData(savedInstanceState: Bundle?) {

        initToolBar(binding.toolBar)
        initImmersionBarOnly()

        // Until the first text change, the button keeps whatever enabled state the layout gives
        // it.
        setupListeners()

        // Calls the no-argument overload below, not this method again.
        initData()
    }

    override fun initData() {

    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

}
