/*
 * Runs the launch screen. It first drops a duplicate launcher start. Once privacy is agreed, or
 * after a one-second wait and a true result from SplashAdLauncher, it flushes analytics, shows the
 * splash ad through AdService.injectSplash and routes onward. goToNextScreen picks phone binding,
 * the permission guide or Home from UserManager state. The adClicked flag is shared between the ad
 * callback and startTargetPage so that navigation runs once.
 */
package com.renvator.bujuan.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import com.renvator.bujuan.data.viewmodel.SplashViewModel
import com.renvator.bujuan.databinding.ActivitySplashBinding
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.module_common.callback.AdCallback
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.services.PhoneBindingRouter
import com.renvator.module_common.services.AdService
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.PermissionServiceProxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import splash.SplashAdLauncher

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVBActivity<SplashViewModel, ActivitySplashBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // 如果当前activity并不是任务栈的顶层Activity,并且我们是从主页的桌面图标启动的,那么我们就关闭
        if (!isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            Intent.ACTION_MAIN == intent.action
        ) {
            finish()
            return
        }
        lifecycleScope.launch {
            if (UserManager.isPrivacyAgreed()) {
                startTargetPage()
            } else {
                // If SplashAdLauncher reports false, startTargetPage never runs and the splash
                // stays open.
                delay(1000)
                SplashAdLauncher.show(this@SplashActivity
                ) { flag ->
                    if (flag) lifecycleScope.launch {
                        startTargetPage()
                    }
                }
            }
        }
    }

    private suspend fun startTargetPage() {
        AnalyticsServiceProxy.flush()
        // If onAdClosed has already run when injectSplash returns, the check below skips a second
        // goToNextScreen. Otherwise the default route runs right away.
        var adClicked = false
        AdService.injectSplash(mBind.root, mViewModel.getSplashAd() ,object : AdCallback{
            override suspend fun onAdClosed(context: Context, ad: AdInfo,isLeaveApp:Boolean) {
                adClicked = true
                if (!isLeaveApp) {
                    UriDelivery.enqueue(ad, true)
                }
                goToNextScreen()
                // The super call always receives false for isLeaveApp, whatever value arrived.
                super.onAdClosed(context, ad,false)
            }
        }
        )
        if (!adClicked){
            goToNextScreen()
        }
        // Runs on both paths, after navigation has started, so the splash never stays in the back
        // stack.
        finish()
    }

    private fun goToNextScreen() {
        // No user goes to PhoneBindingRouter.stop. A user needing the newer guide goes to the
        // permission guide. Otherwise Home opens with this intent's data passed on.
        if (!UserManager.hasUser()) {
            PhoneBindingRouter.stop(this)
        } else {
            if (UserManager.needNewerGuide()) {
                PermissionServiceProxy.checkAndGuide(this, -1, null)
            } else HomeActivity.start(this, false, intent.data)
        }
    }

    companion object {
        const val DEBUG_SCHOOL_COMPARE_KEY = "debug_school_compare"
        const val DEBUG_SCHOOL_COMPARE_COUNT_KEY = "debug_school_compare_count"
        /**
         * FLAG_ACTIVITY_CLEAR_TASK with FLAG_ACTIVITY_NEW_TASK empties the task first, so this
         * splash becomes its root and the launcher check in initView lets it continue. The uri
         * becomes intent.data, which goToNextScreen later hands to Home.
         */
        fun start(context: Context, uri: Uri?) {
            val intent = Intent(context, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                data = uri
            }
            context.startActivity(intent)
        }
    }
}
