/*
 * Entry screen of the school authentication flow, reading source, relation, role, child name,
 * count and school data from the intent. If no parcelable school data arrives, it builds one from
 * separate id, name and circle extras. When a role is already supplied, only the confirm button is
 * shown; otherwise the skip and next buttons fix role to "0" or "1". All three buttons hand the
 * current fields to UserActivityUtil.performSchoolAuth. A show event is tracked while the buttons
 * are set up.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvirel.module_user.databinding.ActivityEducationAuthStepOneBinding
import app.ext.gone
import app.ext.visible
import com.renvator.library_basics.ext.clickInterval
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.util.UserActivityUtil
import org.json.JSONObject

/**
 * 群认证新流程
 */
class EducationAuthStepActivity :
    BaseActivity<UserViewModel, ActivityEducationAuthStepOneBinding>() {

    private var schoolInfoResource: String? = null // 认证来源
    private var originalSchoolInfo: SchoolInfoResponse? = null//原始学校数据

    private var relationId: String? = null
    private var role: String? = null
    private var childName: String? = null
    private var authCount: String? = null//认证人数

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolBar)
        initImmersionBarOnly()
        // Extras are read before the role check below, which depends on them.
        readIntentExtras()
        initButtons()
        // A supplied role is kept as-is by the confirm button, so the role-setting buttons are
        // hidden.
        if (role != null) {//从别处跳入
            binding.confirmButton.visible()
            binding.nextButton.gone()
            binding.skipButton.gone()
        }
        // A missing count shows as "0".
        binding.strokeTitleText.setText(authCount ?: "0")
        binding.middleLayout.visible()
    }

    private fun initButtons() {
        AnalyticsServiceProxy.track(
            "certificate_show",
            JSONObject().apply {
                put("certificate_step", "导航页")
            }
        )
        binding.confirmButton.clickInterval { goToNextStep() }
        binding.skipButton.clickInterval {
            // The field is changed before goToNextStep because that method reads role at call
            // time.
            role = "0"
            goToNextStep()
        }
        binding.nextButton.clickInterval {
            role = "1"
            goToNextStep()
        }
    }

    /**
     * Passes field values as they stand at click time, so a role set by skip or next is what gets
     * sent.
     */
    private fun goToNextStep() {
        UserActivityUtil.performSchoolAuth(
            this,
            schoolFileResource = schoolInfoResource,
            cruRelationId = relationId,
            cruRole = role,
            cruUserName = childName,
            originalSchoolInfo = originalSchoolInfo
        )
    }

    private fun readIntentExtras() {
        schoolInfoResource = intent.getStringExtra("school_info_resource_key")
        childName = intent.getStringExtra("user_child_name_key")
        role = intent.getStringExtra("user_role_key")
        relationId = intent.getStringExtra("user_relation_id_key")
        authCount = intent.getStringExtra("authCount")
        originalSchoolInfo =
            intent.getParcelableExtra("user_school_original_info_key")
        //没传原始学校数据要自己构建
        if (originalSchoolInfo == null) {
            val schoolId = intent.getStringExtra("schoolId")
            val schoolName = intent.getStringExtra("schoolName")
            val circleId = intent.getStringExtra("circleId")
            // Built if either id or name is non-empty; for example, schoolId "12" with no name
            // gives an object with id "12", a null name and whatever circleId was sent. If both
            // are empty, it stays null.
            if (!schoolId.isNullOrEmpty() || !schoolName.isNullOrEmpty()) {
                originalSchoolInfo = SchoolInfoResponse()
                originalSchoolInfo?.schoolId = schoolId
                originalSchoolInfo?.schoolName = schoolName
                originalSchoolInfo?.circleId = circleId
            }
        }
    }

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }


    companion object {

        /**
         * The extra keys must match readIntentExtras; authCount defaults to "0" here, while a null
         * value is also shown as "0".
         */
        fun start(
            context: Context,
            schoolInfoResource: String? = null,
            relationId: String? = null,
            role: String? = null,
            childName: String? = null,
            studyStage: String? = null,
            originalSchoolInfo: SchoolInfoResponse,
            authCount: String? = "0"
        ) {
            context.startActivity(Intent(context, EducationAuthStepActivity::class.java).apply {
                putExtra("school_info_resource_key", schoolInfoResource)
                putExtra("user_relation_id_key", relationId)
                putExtra("user_role_key", role)
                putExtra("user_child_name_key", childName)
                putExtra("study_stage_key", studyStage)
                putExtra("user_school_original_info_key", originalSchoolInfo)
                putExtra("authCount", authCount)
            })
        }
    }

}
