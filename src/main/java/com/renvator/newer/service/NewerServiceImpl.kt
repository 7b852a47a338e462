/*
 * Implements the guide navigator by starting the newcomer activity with the guide info and source
 * passed as intent extras. Separately, the suspend call asks the repository for a boolean and,
 * only on a true response, stores the current user ID under the "newer_guide" key in the key-value
 * store. Any exception from that request is logged with its stack trace and not rethrown.
 */
package com.renvator.newer.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.kvstore.MmkvUtils
import app.util.Logger
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.GuideNavigator
import com.renvator.newer.NewerActivity
import javax.inject.Inject
import newer.repo.NewerRepository

class NewerServiceImpl @Inject constructor() : GuideNavigator {
    override fun gotoNewerGuide(
        context: Context,
        guideInfo: Parcelable?,
        source: Int,
    ) {
        // The new-task flag lets a non-Activity context, such as an application context, start the
        // activity.
        val intent = Intent(context, NewerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("guideInfo", guideInfo)
            putExtra("source", source)
        }
        context.startActivity(intent)
    }

    override fun checkAndGuide(
        activity: Activity,
        source: Int,
        callback: (() -> Unit)?,
    ) {
        // Always launches with no guide info, using the given activity as the context.
        gotoNewerGuide(activity, null, source)
    }

    override suspend fun shouldShowGuide() {

        try {
            Logger.infoTagged("NewerServiceImpl", "triggerMsgPush: ")
            val response: Boolean = NewerRepository.fetchMsgPush().await()
            Logger.infoTagged("NewerServiceImpl", "triggerMsgPush response: $response")
            if (response) {
                MmkvUtils.putString(
                    "newer_guide",
                    UserManager.getUserId()
                )
            }
        } catch (e: Exception) {
            Logger.errorTagged(
                "NewerServiceImpl",
                "triggerMsgPush error: ${e.stackTraceToString()}"
            )
        }
    }
}
