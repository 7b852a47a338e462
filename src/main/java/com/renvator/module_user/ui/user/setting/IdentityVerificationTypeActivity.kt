/*
 * Lets the user pick how to verify their identity. start() puts two optional strings into the
 * intent, readIntentExtras copies them into fields, and whichever layout is tapped opens the phone
 * or password verification screen with both values passed on unchanged.
 */
package com.renvator.module_user.ui.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvirel.module_user.databinding.ActivityModifyIdentityVerifactionBinding
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_user.data.viewmodel.UserSafetyViewModel

/**
 *
 * Description:身份验证方式的页面
 *
 */
class IdentityVerificationTypeActivity: BaseActivity<UserSafetyViewModel, ActivityModifyIdentityVerifactionBinding>() {

    /**
     * The empty-string defaults are overwritten in readIntentExtras, and getStringExtra gives null
     * when the extra was null or absent, so both may be null afterwards.
     */
    var securityVerifyAction:String? = ""
    var operatorAction:String? = ""

    companion object VerificationTypeLauncher{
        /**
         * Both arguments default to null; the extra keys must match the ones read in
         * readIntentExtras.
         */
        fun start(context: Context, securityVerifyAction:String? = null, operatorAction:String? = null) {
            val intent = Intent(context, IdentityVerificationTypeActivity::class.java)
            intent.putExtra("securityVerifyActionKey", securityVerifyAction)
            intent.putExtra("operatorActionKey", operatorAction)
            context.startActivity(intent)
        }
    }

    override fun isAutoLoadEnabled() = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)
        initImmersionBarOnly()

        // The click handlers read these fields at click time, so they see the values copied here.
        readIntentExtras()

        bindClickListeners()

        initEmptyState()
    }

    private fun readIntentExtras() {
        val intent = getIntent()
        securityVerifyAction = intent.getStringExtra("securityVerifyActionKey")
        operatorAction = intent.getStringExtra("operatorActionKey")
    }

    private fun bindClickListeners() {
        // secondLayout leads to phone verification and firstLayout to password verification; both
        // get the same two values.
        binding.secondLayout.setOnClickListener {
            PhoneIdentityVerificationActivity.start(this,securityVerifyAction, operatorAction)
        }
        binding.firstLayout.setOnClickListener {
            PasswordIdentityVerificationActivity.start(this,securityVerifyAction, operatorAction)
        }
    }

    private fun initEmptyState() {
    }
}
