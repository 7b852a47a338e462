/*
 * Passes guide checks and guide navigation straight to a GuideNavigator obtained once from
 * getNetworkService.
 */
package com.renvator.module_common.services

import android.app.Activity
import android.content.Context
import android.os.Parcelable
import app.services.provider.getNetworkService

internal object PermissionServiceProxy : GuideNavigator {
    private val delegate: GuideNavigator = getNetworkService()

    override fun checkAndGuide(activity: Activity, requestCode: Int, callback: (() -> Unit)?) =
        delegate.checkAndGuide(activity, requestCode, callback)

    override fun gotoNewerGuide(context: Context, extras: Parcelable?, requestCode: Int) =
        delegate.gotoNewerGuide(context, extras, requestCode)

    /**
     * Only suspends until the delegate finishes; nothing is returned to the caller.
     */
    override suspend fun shouldShowGuide() {
        delegate.shouldShowGuide()
    }

}
