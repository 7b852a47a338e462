/*
 * Shows the outcome of an offer certification from an OfferStatusResult passed in the intent.
 * Under_Fail shows the failure reason and a resubmit button; every other status shows the
 * under-review message. initData reads the result before binding it. bindResultStatus sets the
 * next flag, and the goButton listener uses it to choose between leaving the flow and reopening
 * the upload screen.
 */
package com.renvator.will.ui.offer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.renvator.module_common.base.BaseActivity
import com.renvator.will.data.req.OfferStatusResult
import com.renvator.will.data.vm.WillViewModel
import com.renvator.will.databinding.ActivityOfferCertificationResultBinding
import com.renvator.will.ui.fulfilling.FulFillingTaskActivity
import com.renvator.will.util.WillNavigator
import app.resources3.Resources2
import willtask.ReviewStatus
import theme.ResourceIds
import app.util.ActivityStackManager

class OfferCertificationResultActivity :
    BaseActivity<WillViewModel, ActivityOfferCertificationResultBinding>() {

    /**
     * Null when the extra is missing. bindResultStatus then returns early, leaving next false, so
     * the button reopens certification with a null wishId.
     */
    private var statusResult: OfferStatusResult? = null
    /**
     * true only in the reviewing state; decides what goButton does.
     */
    private var next = false

    override fun isAutoLoadEnabled() = true

    override fun initData(savedInstanceState: Bundle?) {
        setupToolBar(binding.toolBar)

        initImmersionBarOnly()
        readStatusResult()
        initListeners()
        bindResultStatus()
    }

    private fun readStatusResult() {
        statusResult = intent?.let {
            // API 33+ uses the typed overload; older versions use the untyped call with a safe
            // cast, so a wrong type yields null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(
                    statusResultKey,
                    OfferStatusResult::class.java
                )
            } else {
                it.getParcelableExtra(statusResultKey) as? OfferStatusResult
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindResultStatus() {
        binding.buttonBinding.goButton.isSelected = true
        val result = statusResult ?: return

        // Only Under_Fail counts as failure; any other value, including the Under_Review sent by
        // the upload screen, takes the reviewing branch.
        if (result.status == ReviewStatus.Under_Fail.value) {
            binding.imageView.setImageResource(Resources2.Drawable2.iconOfferFailed)
            binding.footerText.text = "抱歉，你的认证失败"
            binding.secondaryText.text = "原因：${statusResult?.failReason}"
            binding.secondaryText.setTextColor(getColor(ResourceIds.ColorTokens.colorError))
            binding.buttonBinding.goButton.text = "重新提交"
            next = false
        } else {
            binding.imageView.setImageResource(Resources2.Drawable2.iconOfferReviewing)
            binding.footerText.text = "提交成功，材料审核中"
            binding.secondaryText.text = "将于1～2个工作日返回结果"
            binding.secondaryText.setTextColor(getColor(ResourceIds.ColorTokens.colorSuccess))
            binding.buttonBinding.goButton.text = "前往还愿流程"
            next = true
        }
    }

    fun initListeners() {
        binding.buttonBinding.goButton.setOnClickListener {
            if (next) {
                // Asks ActivityStackManager to finish activities with FulFillingTaskActivity as
                // the target, then closes this screen.
                ActivityStackManager.getInstance()
                    .finishUntilClass(FulFillingTaskActivity::class.java)
                finish()
            } else {
                // On failure, reopens the upload screen for the same wishId and closes this
                // result.
                WillNavigator.launchOfferCertification(this, statusResult?.wishId)
                finish()
            }

        }
    }

    companion object {
        const val statusResultKey = "statusResultKey"
        fun start(context: Context, statusResult: OfferStatusResult) {
            val intent =
                Intent(context, OfferCertificationResultActivity::class.java)
            // Stored under statusResultKey; readStatusResult reads it back as a Parcelable.
            intent.putExtra(statusResultKey, statusResult)
            context.startActivity(intent)
        }
    }
}
