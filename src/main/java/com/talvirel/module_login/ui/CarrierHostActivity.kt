/*
 * Hosts the carrier one-click login on a page that opens and closes without transition animation.
 * onCreate registers close and cancel listeners on OneClickLoginManager, then starts
 * _OneClickLoginStrategy. Authorization success hides the loading view, and token failure opens
 * PhoneLoginActivity. Close, cancel and token failure all go through releaseAndFinish, which
 * releases the manager and sets released so onDestroy does not release again.
 */
package com.talvirel.module_login.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import callback.OneClickLoginCallback
import com.talvirel.module_login.control.OneClickLoginManager
import com.talvirel.module_login.control.strategy._OneClickLoginStrategy
import com.renvator.library_basics.ext.setGone
import app.util.Logger
import resource.R

/**
 * 中转 Activity，用于运行一键登录。
 * - 失败或收到关闭/取消请求时释放并 finish
 */
class CarrierHostActivity : AppCompatActivity() {
    /**
     * Set only by releaseAndFinish and read by onDestroy to avoid a second release.
     */
    private var released = false

    private fun startCarrierLogin() {
        // 注册关闭/取消回调，触发时释放并结束页面
        OneClickLoginManager.setOnCloseListener { onCloseRequested() }
        OneClickLoginManager.setOnCancelListener { onCancelRequested() }
        _OneClickLoginStrategy(this).startOneClickLogin(object : OneClickLoginCallback {
            override fun onAuthorizationSuccess() {
                Logger.debugTagged(TAG, "onAuthorizationSuccess")
                (findViewById<View>(R.id.loading_view)).setGone()
            }

            override fun onTokenSuccess(token: String) {
                // Only logs the token; this page sends no login request with it.
                Logger.debugTagged(TAG, "onTokenSuccess: $token")
            }

            override fun onTokenFailed(msg: String?) {
                Logger.debugTagged(TAG, "onTokenFailed: $msg")
                // Phone login is opened before this page finishes and releases the manager.
                PhoneLoginActivity.start(this@CarrierHostActivity, false)
                releaseAndFinish()
            }
        })
    }

    // 关闭请求回调：释放并结束页面
    private fun onCloseRequested() {
        releaseAndFinish()
    }

    private fun onCancelRequested() {
        releaseAndFinish()
    }

    private fun releaseAndFinish() {
        OneClickLoginManager.release()
        released = true
        finish()
    }

    // 关闭转场动画
    private fun disableTransition() {
        // Zero for both enter and exit animation resources means no transition is played.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before the layout is set, so the opening has no animation; finish does the same
        // after super.finish for the closing.
        disableTransition()
        // 开启沉浸式窗口
        enableEdgeToEdge()
        setContentView(R.layout.activity_carrier_host)
        startCarrierLogin()
    }

    override fun finish() {
        super.finish()
        disableTransition()
    }

    /**
     * Releases only when no close, cancel or token failure did: by the time this page is destroyed
     * the phone login it fell back to may already have set its own number-auth listener.
     */
    override fun onDestroy() {
        if (!released) OneClickLoginManager.release()
        super.onDestroy()
    }

    companion object {
        const val TAG = "CarrierHostActivity"
    }
}
