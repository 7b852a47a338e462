/*
 * Routes the school-authentication flow through a SchoolAuthNavigator taken from
 * getBillingService() on first use; every method forwards its arguments in the same order and
 * returns the delegate's result. Callers use gotoSchoolAuth to start from an activity, or
 * gotoSchoolAuthForResult when they need the outcome back.
 */
package com.renvator.module_common.services

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent
import app.services.provider.getBillingService
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.router.ScreenSource
import auth.AuthStatus

/**
 * AuthServiceProxy 是对学校认证流程的封装。
 */
object AuthServiceProxy : SchoolAuthNavigator {
    private val delegate: SchoolAuthNavigator = getBillingService()
    override fun startSchoolAuth(context: ComponentActivity) = delegate.startSchoolAuth(context)
    override fun handleAuthExtra(
        context: ComponentActivity,
        authExtra: LAAuthExtra?
    ) = delegate.handleAuthExtra(context, authExtra)

    /**
     * The outcome arrives through the launcher's own callback, so the launcher must already be
     * registered with the activity result API before this is called.
     */
    override fun gotoSchoolAuthForResult(
        launcher: ActivityResultLauncher<Intent>,
        source: ScreenSource,
        schoolId: String?,
        schoolName: String?,
        circleId: String?,
        circleName: String?,
        circleLogo: String?,
        other: Boolean
    ) = delegate.gotoSchoolAuthForResult(
        launcher,
        source,
        schoolId,
        schoolName,
        circleId,
        circleName,
        circleLogo,
        other
    )

    override fun gotoSchoolAuth(
        context: ComponentActivity,
        schoolId: String?,
        schoolName: String?,
        circleId: String?,
        circleName: String?,
        circleLogo: String?,
        other: Boolean
    ) = delegate.gotoSchoolAuth(
        context,
        schoolId,
        schoolName,
        circleId,
        circleName,
        circleLogo,
        other
    )

    /**
     * Passes from, status and schoolId through as given; none is checked or defaulted here.
     */
    override fun event(from: String?, status: Boolean, schoolId: AuthStatus?) =
        delegate.event(from, status, schoolId)
}
