/*
 * Watches activity lifecycles and uses them for two share features: reading a share code from the
 * clipboard when the app returns to the foreground, and running a share handler in the last
 * resumed activity. registerLifecycleCallbacks must run first; until then the count stays 0 and no
 * activity is held.
 */
package com.talvirel.module_share.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talvirel.module_share.imp.ShareFactory
import com.talvirel.module_share.net.ShareLinkParser
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import app.common.CommonApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.model.ShareChannel
import text.parser.GroupInviteParser
import result.GroupResult
import app.util.ClipboardUtil
import java.lang.ref.WeakReference

object ShareManager {
    private const val TAG = "ShareManager"
    /**
     * Created minus destroyed activities; DispatchActivity reads it to tell a cold start (1 or
     * less) from a running app.
     */
    private var activityCount = 0
    /**
     * Weak, so a finished activity can still be collected; share does nothing once this is cleared
     * or is not a LifecycleOwner.
     */
    private var currentActivity: WeakReference<Activity> = WeakReference(null)
    private val linkParser = ShareLinkParser()

    /**
     * Returns the number of currently live activities
     */
    fun getLiveActivityCount(): Int = activityCount

    suspend fun checkClipboard(activity: Activity) {
        try {
            // 检查剪切板
            delay(1000)
            Log.d(TAG, "checkClipboard: start, curAct=${activity.javaClass.simpleName}")
            val content = ClipboardUtil.readDefaultText(activity)
            if (content != null) {
                Log.d(TAG, "checkClipboard: content=$content")
                // Text with the fixed group-invite marker goes through GroupInviteParser, anything
                // else through ShareLinkParser.extractShareId; a parser exception or null code
                // ends the check and leaves the clipboard as is.
                val isGroupShare = content.contains("*[邀请你加入\"")
                runCatching {
                    /** 是否是邀请码*/
                    if (isGroupShare) GroupInviteParser().parse(content).let { (it as? GroupResult)?.shareCode }
                    else ShareLinkParser.extractShareId(content)
                }.getOrNull()?.let { code ->
                    Log.d(TAG, "checkClipboard: code=$code")
                    // 分享码
                    linkParser.decode(code)
                        ?.let { uri ->
                            UriDelivery.push(activity, AppUri(uri))
                        }
                    // Cleared whenever a code was found, even if decode gave no uri, so the same
                    // text is not handled on a later check.
                    ClipboardUtil.clear(CommonApplication.appContext)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun registerLifecycleCallbacks() {
        // Locals captured by the one callback object: foregroundCount is started minus stopped
        // activities, and clipboardChecked limits the clipboard check to once per foreground
        // visit.
        var foregroundCount = 0
        var clipboardChecked = false
        CommonApplication.context.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    activityCount++
                    Log.d(TAG, "onActivityCreated: ${activity.javaClass.simpleName}")

                }

                override fun onActivityDestroyed(activity: Activity) {
                    activityCount--
                    Log.d(TAG, "onActivityDestroyed: ${activity.javaClass.simpleName}")
                }

                override fun onActivityPaused(activity: Activity) {

                    Log.d(TAG, "onActivityPaused: ${activity.javaClass.simpleName}")
                }

                override fun onActivityResumed(activity: Activity) {
                    Log.d(TAG, "onActivityResumed: ${activity.javaClass.simpleName}")
                    currentActivity = WeakReference(activity)
                    // 进入前台
                    if (!clipboardChecked) {
                        // The flag is set only after privacy consent, so a resume before consent
                        // leaves the check for a later resume; a non-FragmentActivity uses up the
                        // flag without checking.
                        if (UserManager.isPrivacyAgreed()) {
                            clipboardChecked = true
                            if (activity is FragmentActivity)
                                activity.lifecycleScope.launch(Dispatchers.Main) {
                                    checkClipboard(activity)
                                }
                        }
                    }
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) {
                    Log.d(TAG, "onActivitySaveInstanceState: ${activity.javaClass.simpleName}")
                }

                override fun onActivityStarted(activity: Activity) {
                    Log.d(TAG, "onActivityStarted: ${activity.javaClass.simpleName}")
                    foregroundCount += 1
                    // Only a move from 0 to 1 re-arms the check: leaving and returning goes 1→0→1
                    // and re-arms it, while switching activities usually goes 1→2→1 and does not.
                    if (foregroundCount == 1) {
                        Log.d(TAG, "return foreground: ")
                        clipboardChecked = false
                    }
                }

                override fun onActivityStopped(activity: Activity) {
                    Log.d(TAG, "onActivityStopped: ${activity.javaClass.simpleName}")
                    foregroundCount -= 1
                    if (foregroundCount == 0) {
                        Log.d(TAG, "enter background: ")
                    }
                }
            },
        )
    }

    /**
     * 分享
     */
    fun share(target: ShareChannel, content: ShareContent) {
        (currentActivity.get() as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.Main) {
            // The coroutine runs in the current activity's lifecycle scope; a null factory result
            // means nothing is shared.
            ShareFactory.create(target, content)?.handle(target)
        }
    }
}
