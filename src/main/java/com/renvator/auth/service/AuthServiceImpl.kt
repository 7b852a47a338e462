/*
 * Opens the school authentication screens, posts school-auth events and asks the server for the
 * next authentication step. gotoSchoolAuth starts SchoolAuthActivity from a given activity.
 * gotoSchoolAuthForResult starts it through a result launcher. handleAuthExtra opens
 * SchoolAuthStatusActivity instead. queryStep posts the school, role and relation as a JSON string
 * and turns the reply into a step string, calling joinCircle when that step is "3".
 */
package com.renvator.auth.service

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import com.renvator.auth.SchoolAuthActivity
import com.renvator.auth.SchoolAuthStatusActivity
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.repo.MainCircleRepository
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.data.response.SchoolAuthStepResponse
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.SchoolAuthNavigator
import com.renvator.module_common.util.LogUtils
import auth.AuthStatus
import app.event.EventBus
import event.SchoolAuth
import javax.inject.Inject
import org.json.JSONObject
import api.AuthApi
import java.io.Serializable

public class AuthServiceImpl @Inject constructor() : SchoolAuthNavigator {
    override fun startSchoolAuth(context: ComponentActivity) {
        // Every argument is null and isReAuth is false, so this still goes through the
        // enterprise-user check in gotoSchoolAuth.
        gotoSchoolAuth(context, null, null, null, null, null, false)
    }

    override fun handleAuthExtra(context: ComponentActivity, extra: LAAuthExtra?) {
        val nextStepIntent = Intent(context, SchoolAuthStatusActivity::class.java)
        nextStepIntent.putExtra("extra", extra)
        context.startActivity(nextStepIntent)
    }

    override fun gotoSchoolAuthForResult(
        launcher: ActivityResultLauncher<Intent>,
        source: ScreenSource,
        role: String?,
        schoolId: String?,
        schoolName: String?,
        relationId: String?,
        relationName: String?,
        isReAuth: Boolean
    ) {
        // The intent is built from AppLifecycle.topActivity, not from the launcher's own activity,
        // so a top activity must exist when this is called.
        val intent = Intent(
            AppLifecycle.topActivity,
            SchoolAuthActivity::class.java
        )
        val bundle = bundleOf(
            "screenSource" to source,
            "role" to role,
            "schoolId" to schoolId,
            "schoolName" to schoolName,
            "relationId" to relationId,
            "relationName" to relationName,
            "isReAuth" to isReAuth
        )
        // The source ends up in two extras: "source" here and "screenSource" from the bundle.
        intent.putExtra("source", source)
        intent.putExtras(bundle)
        launcher.launch(intent)
    }

    override fun gotoSchoolAuth(
        context: ComponentActivity,
        role: String?,
        schoolId: String?,
        schoolName: String?,
        relationId: String?,
        relationName: String?,
        isReAuth: Boolean
    ) {
        // For enterprise users this only logs and opens nothing; gotoSchoolAuthForResult has no
        // such check.
        if (UserManager.isEnterpriseUser()) {
            LogUtils.logString("企业账号暂不支持")
            return
        }
        val extras = arrayOf<Pair<String, Any?>>(
            "role" to role,
            "schoolId" to schoolId,
            "schoolName" to schoolName,
            "relationId" to relationId,
            "relationName" to relationName,
            "isReAuth" to isReAuth
        )
        val intent = Intent(context, SchoolAuthActivity::class.java)
        for (extra in extras) {
            // The cast to Serializable? picks the putExtra(String, Serializable) overload for
            // every pair; the strings and the boxed Boolean pass it, and null values pass as null.
            intent.putExtra(extra.first, extra.second as Serializable?)
        }
        context.startActivity(intent)
    }

    override fun event(schoolId: String?, isAuthorized: Boolean, authStatus:  AuthStatus?) {
        // isAuthorized is passed as the event's relocation argument.
        EventBus.schoolAuthEvent.post(SchoolAuth(schoolId, relocation = isAuthorized, authStatus = authStatus))
    }

    suspend fun joinCircle(circleId: String?) {
        basicRequest<Boolean> {
            // basicRequest's result is dropped, so a caller of joinCircle can't tell whether the
            // request succeeded.
            MainCircleRepository.setCircleActions(circleId, "2", "0").await()
        }
    }

    suspend fun queryStep(schoolId: String?, role: String?, relationId: String?): String? {
        // If basicRequest yields null, the elvis returns null at once, so no default step is
        // applied and no circle is joined.
        val res = basicRequest<SchoolAuthStepResponse> {
            AuthApi.postStep(JSONObject().apply {
                put("schoolId", schoolId)
                put("role", role)
                put("relationId", relationId)
            }.toString())
        } ?: return null
        var step: String? = res.step
        // A reply with no step counts as "0". A step of "3" calls joinCircle and still returns
        // "3".
        if (step == null) step = "0"
        if (step == "3") {
            joinCircle(schoolId)
        }
        return step
    }

}
