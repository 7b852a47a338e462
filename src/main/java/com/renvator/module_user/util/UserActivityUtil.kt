/*
 * Navigation helpers for user-module screens. Most methods only forward to an activity's start or
 * launch method. performSchoolAuth asks UserViewModel for the current school auth step inside the
 * activity's lifecycleScope and branches on the returned step code. It either logs, opens a step
 * activity through launchSchoolAuthActivity, or opens EducationAuthStepActivity.
 * launchSchoolAuthActivity maps the step to an activity class via SchoolAuthStep and hands every
 * parameter over as string-keyed intent extras.
 */
package com.renvator.module_user.util

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationAuthStepActivity
import com.renvator.module_user.ui.user.setting.AccountSecurityMainActivity
import com.renvator.module_user.ui.user.setting.AppeaChangingBindingsActivity
import com.renvator.module_user.ui.user.setting.BindNewPhoneActivity
import com.renvator.module_user.ui.user.setting.OriginalPhoneVerificationActivity
import com.renvator.module_user.ui.user.setting.SettingMainActivity
import kotlinx.coroutines.launch
import schoolauth.SchoolAuthStep

object UserActivityUtil {

    /**
     * userId and tabIndex are forwarded unchanged, including null.
     */
    fun openUserFollowPage(context: Context, userId: String? = null, tabIndex: Int? = 0) {
        LookUserFollowAndFansActivity.launch(context, userId, tabIndex)
    }

    fun lookUserPersonTargetPage(activity: ComponentActivity, cruUserId: String? = null, source: String? = null, initialChannelType: String? = null) {
        // The homepage is only started from inside the withUserStatusPermission block, so whether
        // it opens depends on that check.
        activity.withUserStatusPermission { OtherPeopleHomePageActivity.start(activity, cruUserId, source, initialChannelType) }
    }

    /**
     * 启动学校认证
     */
    fun performSchoolAuth(
        context: Context,
        schoolFileResource: String? = null,
        cruRelationId: String? = null,
        cruRole: String? = null,
        cruUserName: String? = null,
        studyStageType: String? = null,
        originalSchoolInfo: SchoolInfoResponse?,
        callback: (()->Unit)? = null
    ) {
        // Without original school info nothing is requested and callback is never invoked.
        if (originalSchoolInfo == null) return
        var fixedStep: String? = ""
        var fixedRelationId: String? = cruRelationId
        // The launch below casts context to ComponentActivity, so any other Context throws
        // ClassCastException, and the work is cancelled when that activity's lifecycle ends.
        var fixedRole: String? = cruRole
        (context as ComponentActivity).lifecycleScope.launch {
            val userViewModel = UserViewModel()
            // The request uses the caller's relation id and role, not the fixed ones. A null
            // response ends the coroutine with no navigation and no callback.
            val response =
                userViewModel.requestSchoolAuthStep(originalSchoolInfo.schoolId, cruRelationId, cruRole) ?: return@launch
            fixedStep = response.step
            // The response's relation id replaces the caller's, even when it is null.
            fixedRelationId = response.relationId
            if (fixedRole == null) {
                // A caller-supplied role is kept. Otherwise a response role of "1" gives "1", and
                // any other value, null included, gives "0".
                fixedRole = if(response.role == "1") "1" else "0"
            }
            when (fixedStep) {
                "3" -> {
                    LogUtils.logString("已提交，无需重复操作")
                }
                "2" -> {
                    launchSchoolAuthActivity(
                        fixedStep,
                        context,
                        schoolFileResource,
                        fixedRelationId,
                        fixedRole,
                        cruUserName,
                        studyStageType,
                        originalSchoolInfo
                    )
                }
                else -> {
                    // The flow stays on the step activities when already inside
                    // EducationAuthStepActivity, or when the step is "1" and the caller gave a
                    // role. This checks cruRole, not fixedRole. For example, step "1" with cruRole
                    // null goes to EducationAuthStepActivity.
                    if (context is EducationAuthStepActivity || (fixedStep == "1" && cruRole != null)) {
                        launchSchoolAuthActivity(
                            fixedStep,
                            context,
                            schoolFileResource,
                            fixedRelationId,
                            fixedRole,
                            cruUserName,
                            studyStageType,
                            originalSchoolInfo
                        )
                    } else {
                        // This passes the caller's original role rather than fixedRole, and it
                        // passes no relation id or user name.
                        EducationAuthStepActivity.start(
                            context,
                            schoolFileResource,
                            role = cruRole,
                            studyStage = studyStageType,
                            originalSchoolInfo = originalSchoolInfo,
                            authCount = response.count
                        )
                    }
                }
            }
            // Runs after every branch, including step "3", right after the activity is started
            // rather than when it finishes.
            callback?.invoke()
        }
    }

    private fun launchSchoolAuthActivity(
        step: String?,
        context: Context,
        schoolFileResource: String?,
        relationId: String?,
        role: String?,
        userName: String?,
        studyStageType: String?,
        schoolInfo: SchoolInfoResponse?,
    ) {
        // A null step, or a step without a mapped activity class, only logs the same message as
        // step "3".
        val activityClass = SchoolAuthStep.resolve(step)?.activityClass()
        if (activityClass == null) {
            LogUtils.logString("已提交，无需重复操作")
            return
        }
        // The receiving step activities must read these exact extra keys. Passing schoolInfo as an
        // extra needs SchoolInfoResponse to be Parcelable or Serializable.
        context.startActivity(Intent(context, activityClass).apply {
            putExtra("school_info_resource_key", schoolFileResource)
            putExtra("user_relation_id_key", relationId)
            putExtra("user_role_key", role)
            putExtra("user_child_name_key", userName)
            putExtra("study_stage_key", studyStageType)
            putExtra("user_school_original_info_key", schoolInfo)
        })
    }

    /**
     * 跳转到账号安全设置页面
     */
    fun openAccountSecurity(context: Context) {
        AccountSecurityMainActivity.start(context)
    }

    /**
     * 跳转到换绑页面
     */
    fun openChangeBindings(context: Context) {
        AppeaChangingBindingsActivity.start(context)
    }

    /**
     * 跳转到绑定新手机号码页面
     */
    fun openBindNewPhone(context: Context) {
        BindNewPhoneActivity.start(context)
    }

    /**
     * 跳转到原手机号码检验页面
     */
    fun openOriginalPhoneVerification(context: Context) {
        OriginalPhoneVerificationActivity.start(context)
    }

    /**
     * 跳转到常规设置页面
     */
    fun openSettingMain(context: Context) {
        SettingMainActivity.start(context)
    }
}
