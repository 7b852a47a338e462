/*
 * Shows the outcome of a school authentication submission, choosing the image, texts and button
 * label from the auth state and flags that start packs into the intent. readIntentExtras copies
 * those extras into fields, and updateResultView and onActionClick then branch on them, so the
 * fields must be filled before either runs. The single button either reopens the step screen for a
 * resubmission or closes the step flow and may open home. The tip shown for the child school file
 * source returns to ChildActivity instead.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import app.util.ActivityStackManager
import auth.AuthStatusCode
import childevent.ChildSchoolUpdateSuccessEvent
import com.blankj.utilcode.util.ActivityUtils
import com.talvirel.module_user.databinding.ActivityEducationAuthResultBinding
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setClickableSpans
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.HomeNavigator
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.modify.childfile.ChildActivity
import events.EventBusHelper
import resources.ResourceIds
import span.ClickSpanListener
import span.ClickableText
import theme.ResourceIds as ThemeIds
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

/**
 * 提交完成后的群认证通知结果页面
 */
class EducationAuthResultActivity :
    BaseActivity<UserViewModel, ActivityEducationAuthResultBinding>() {
    /**
     * Compared exactly with "fromChildSchoolFile" to decide on the child-file tip, and forwarded
     * unchanged when resubmitting.
     */
    private var schoolInfoResource: String? = null// 认证来源
    /**
     * Carried only so a failed authentication can be resubmitted with the same school data.
     */
    private var originalSchoolInfo: SchoolInfoResponse? = null // 原始学校数据
    private var relationId: String? = null
    private var role: String? = null
    private var childName: String? = null
    /**
     * True when the page shows an existing pending authentication rather than a fresh submission;
     * it changes the pending texts and stops the button from opening home.
     */
    private var lookSchoolAuthInfo: Boolean = false
    private var authFailReason: String? = null
    /**
     * readIntentExtras replaces this default with the extra, which is null if absent; null matches
     * neither success nor failure and so shows the pending layout.
     */
    private var authState: String? = AuthStatusCode.PENDING.code

    /**
     * readIntentExtras must come before initButton and updateResultView, because both read the
     * fields it fills.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        readIntentExtras()
        initButton()
        updateResultView()
    }

    private fun initButton() {
        binding.commonBtn.goButton.isSelected = true
        binding.commonBtn.goButton.setOnClickListener {
            onActionClick()
        }
    }

    private fun readIntentExtras() {
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        childName = intent.getStringExtra("user_child_name_key")
        role = intent.getStringExtra("user_role_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        originalSchoolInfo =
            intent.getParcelableExtra("user_school_original_info_key")
        authState = intent.getStringExtra("school_auth_state_key")
        authFailReason = intent.getStringExtra("school_auth_state_fail_reason_key")
        lookSchoolAuthInfo = intent.getBooleanExtra("is_look_school_auth_info", false)
    }

    /**
     * Exactly one branch runs, for example "success" shows the normal image with "完成"; any other
     * unmatched value falls into the pending branch, which splits again on lookSchoolAuthInfo.
     */
    fun updateResultView() {
        if (AuthStatusCode.SUCCESS.code == authState) {
            binding.apply {
                resultImage.setImageResource(ResourceIds.Drawable.authResultNormal)
                secondaryText.text = "提交成功，材料审核通过"
                primaryText.text = "已自动为你关注该校"
                commonBtn.goButton.text = "完成"
                // Success needs no extra line, so the title row is hidden.
                titleText.setGone()
            }
        } else if (AuthStatusCode.FAILURE.code == authState) {//失败
            binding.titleText.setVisible()
            binding.titleText.text = "您可以重新上传资料，再次认证～"
            binding.resultImage.setImageResource(ResourceIds.Drawable.authResultFailed)
            binding.secondaryText.text = "抱歉，您的认证失败"
            // A null authFailReason is shown as an empty reason.
            binding.primaryText.text = "原因：  ${authFailReason.orEmpty()}"
            // The failure reason is enlarged and recoloured to stand out from the default primary
            // text style.
            binding.primaryText.textSize = 16f
            binding.primaryText.setTextColor(getColor(ThemeIds.ColorTokens.reasonText))
            binding.commonBtn.goButton.text = "重新提交"
        } else {//待审核
            binding.resultImage.setImageResource(ResourceIds.Drawable.authResultNormal)
            if (lookSchoolAuthInfo) {
                binding.secondaryText.text = "您递交的材料正在审核中\n请耐心等待哦!"
                binding.primaryText.text = "审核周期一般为1～3个工作日"
                binding.titleText.setVisible()
                binding.titleText.text = "认证完成前暂时不能发布动态和点评～"
                binding.commonBtn.goButton.text = "先去学校圈逛逛"
            } else {
                binding.secondaryText.text = "提交成功，材料审核中"
                binding.primaryText.text = "已自动为你关注该校"
                binding.commonBtn.goButton.text = "完成"
                // Hidden first so that only the child school file source shows the tip, re-shown
                // just below.
                binding.titleText.setGone()
                if (isFromChildSchoolFile(schoolInfoResource)) {
                    binding.titleText.setVisible()
                    showChildFileTip()
                }
            }
        }
    }

    /**
     * 必填项引导去完善
     */
    fun showChildFileTip() {
        // The span text matches the trailing part of the full sentence passed below, so that part
        // becomes the clickable, highlighted range.
        val clickableTexts = ArrayList<ClickableText>()
        clickableTexts.add(
            ClickableText(
                " 去看看 >",
                "11"
            )
        )
        binding.titleText.setClickableSpans(
            "孩子档案可在“个人资料”中完善哦 去看看 >",
            ResourceIds.ColorTokens.highlight,
            clickableTexts, object : ClickSpanListener {
                override fun onClick(widget: View, clickText: ClickableText) {
                    // Returns to ChildActivity and posts ChildSchoolUpdateSuccessEvent, then
                    // closes this page.
                    ActivityStackManager.getInstance()
                        .finishUntilClass(ChildActivity::class.java)
                    EventBusHelper.post(
                        ChildSchoolUpdateSuccessEvent()
                    )
                    finish()
                }

            }
        )
    }

    /**
     * A null source returns false, and the match is exact and case-sensitive.
     */
    fun isFromChildSchoolFile(schoolInfoResource: String?): Boolean {
        return "fromChildSchoolFile" == schoolInfoResource
    }

    /**
     * Failure restarts the step screen with the same extras and closes this page; every other
     * state ends the flow instead.
     */
    fun onActionClick() {
        if (AuthStatusCode.FAILURE.code == authState) {//重新提交
            EducationAuthStepActivity.start(
                context = this,
                schoolInfoResource = schoolInfoResource,
                relationId = relationId,
                role = role,
                childName = childName,
                originalSchoolInfo = originalSchoolInfo!!
            )
            finish()
        } else {
            // Removes any open step screen so that going back after this page does not land on it.
            ActivityUtils.finishActivity(EducationAuthStepActivity::class.java)
            if (!lookSchoolAuthInfo) {
                // When only viewing a pending authentication, the page just closes back to
                // wherever it came from.
                HomeNavigator.openHome()
            }
            finish()
        }
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    companion object {

        /**
         * The key strings must match those in readIntentExtras; with only a context, cruAuthState
         * defaults to pending and lookSchoolAuthInfo to false, giving the "提交成功，材料审核中" layout.
         */
        fun start(
            context: Context,
            // activity来源
            schoolInfoResource: String? = null,
            relationId: String? = null,
            role: String? = null,
            childName: String? = null,
            originalSchoolInfo: SchoolInfoResponse? = null,
            cruAuthState: String = AuthStatusCode.PENDING.code,
            authFailReason: String? = null,
            lookSchoolAuthInfo: Boolean = false
        ) {
            context.startActivity(Intent(context, EducationAuthResultActivity::class.java).apply {
                putExtra("school_info_resource_key", schoolInfoResource)
                putExtra("user_relation_id_key", relationId)
                putExtra("user_role_key", role)
                putExtra("user_child_name_key", childName)
                putExtra("user_school_original_info_key", originalSchoolInfo)
                putExtra("school_auth_state_key", cruAuthState)
                putExtra("school_auth_state_fail_reason_key", authFailReason)
                putExtra("is_look_school_auth_info", lookSchoolAuthInfo)
            })
        }
    }

}
