/*
 * Turns the callback-based album permission request into a coroutine result of (granted flag,
 * permission list). handleCameraClick launches it on the main dispatcher and reports through a
 * lambda. handleCameraClickSuspend lets the caller's coroutine wait for it directly.
 */
package com.renvator.module_common.manager

import android.content.Context
import androidx.annotation.Keep
import com.renvator.module_common.util.permission.kotlin.IAbstractPermissionRequestResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import permission.PermissionHelper

@Keep
object PictureSelectorCallbackManager {
    /**
     * Suspends until the permission helper answers: onDenied gives (false, denied permissions),
     * onGranted gives (allGranted, granted permissions). The resume cancellation handler does
     * nothing.
     */
    suspend fun checkAlbumPermissionRequest(context: Context): Pair<Boolean, List<String>> = suspendCancellableCoroutine { continuation ->
        PermissionHelper.requestAlbum(context, object : IAbstractPermissionRequestResult() {
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
                continuation.resume(Pair(false, permissions)) { }
            }

            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                super.onGranted(permissions, allGranted)
                continuation.resume(Pair(allGranted, permissions)) { }

            }
        })
    }

    fun handleCameraClick(context: Context, resultCallback: (Pair<Boolean, List<String>>) -> Unit) {
        // Each call creates a fresh scope that is tied to no lifecycle. The callback runs on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val permissionResult = checkAlbumPermissionRequest(context)
                resultCallback(permissionResult)
            } catch (e: Exception) {
                e.printStackTrace()
                resultCallback(Pair(false, mutableListOf()))
            }
        }
    }

    /**
     * Cancellation is rethrown; any other exception returns (false, empty list) instead of
     * propagating.
     */
    suspend fun handleCameraClickSuspend(context: Context): Pair<Boolean, List<String>> {
        return try {
            checkAlbumPermissionRequest(context)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Pair(false, mutableListOf())
        }
    }
}
