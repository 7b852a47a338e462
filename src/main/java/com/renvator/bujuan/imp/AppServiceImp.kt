/*
 * Implements AppNavigator for this app. It reports a fixed channel name and names the Home and
 * Splash activities. It starts those activities with an optional deep-link Uri, and on release it
 * calls ActivityStackManager with HomeActivity as the stopping class. requestPermissions turns the
 * callback-based PermissionHelper.requestAlbum into a suspend call through
 * suspendCancellableCoroutine, so the caller stays suspended until the grant or denial callback
 * fires.
 */
package com.renvator.bujuan.imp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.bujuan.ui.SplashActivity
import com.renvator.module_common.services.AppNavigator
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import permission.PermissionHelper
import app.util.ActivityStackManager

class AppServiceImp @Inject constructor() : AppNavigator {
    override fun getChannel(): String {
        return "genericProd"
    }

    override fun release() {
        ActivityStackManager.instance.finishUntilClass(HomeActivity::class.java)
    }

    override fun getHomeActivity(): Class<out Activity> = HomeActivity::class.java

    override fun getSplashActivity(): Class<out Activity> {
        return SplashActivity::class.java
    }

    override fun prepareLaunch(context: Context) {
    }

    override fun startSplash(context: Context, targetUri: Uri?) {
        val intent = Intent(context, SplashActivity::class.java)
        // A null targetUri leaves the intent without data, so SplashActivity later passes no data
        // on to Home.
        if (targetUri != null) intent.data = targetUri
        context.startActivity(intent)
    }

    override fun startHomeActivityPage(context: Context, targetUri: Uri?) {
        HomeActivity.start(context , uri = targetUri)
    }

    override suspend fun requestPermissions(context: Context): Pair<Boolean, List<String>> {
        return context.checkAlbumPermissionRequest()
    }


    /**
     * The pair's first value is isSystemAlert as given to onGranted, and always false from
     * onDenied. The second value is the permission list from whichever callback fired. Only one
     * resume may happen, because resuming the same continuation twice throws.
     */
    suspend fun Context.checkAlbumPermissionRequest(): Pair<Boolean, List<String>> = suspendCancellableCoroutine { continuation ->
        PermissionHelper.requestAlbum(
                this@checkAlbumPermissionRequest, // 发起请求的页面
                object : IAbstractPermissionRequestResult() {
                    override fun onGranted(
                            permissions: MutableList<String>, isSystemAlert: Boolean
                    ) {
                        super.onGranted(permissions, isSystemAlert)
                        // The onCancellation lambda is empty, so if the caller was cancelled while
                        // waiting, the result is dropped with no cleanup.
                        continuation.resume(Pair(isSystemAlert, permissions)) {
                        }
                    }

                    override fun onDenied(
                            permissions: MutableList<String>, haveForever: Boolean
                    ) {
                        super.onDenied(permissions, haveForever)
                        continuation.resume(Pair(false, permissions)) {
                        }
                    }

                })
    }

}
