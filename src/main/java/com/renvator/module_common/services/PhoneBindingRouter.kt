/*
 * Wraps a PhoneBindingNavigator fetched lazily from getLocationService and turns each call into a
 * null-safe forward. When the provider yields null, the action methods do nothing and the Boolean
 * checks return false; only getActivityClass throws instead.
 */
package com.renvator.module_common.services

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import app.services.provider.getLocationService
import com.renvator.module_common.callback.BooleanCallback

object PhoneBindingRouter {

    /**
     * Cached instance; while the provider keeps returning null it stays null and is requested
     * again on the next call.
     */
    private var service: PhoneBindingNavigator? = null

    fun start(context: ComponentActivity, callback: BooleanCallback? = null) {
        getService()?.bindPhonePop(context, callback)
    }

    fun startWithCallback(context: ComponentActivity, callback: BooleanCallback? = null) {
        getService()?.bindUserPhone(context, callback)
    }

    fun canShow(context: ComponentActivity): Boolean {
        // Comparing with true maps both a missing service and a false answer to false.
        return getService()?.isPhoneBound(context) == true
    }

    fun getActivityClass(): Class<out Activity> {
        // Throws NullPointerException when no service can be obtained.
        return getService()!!.getPhoneActivity()
    }

    // 首次使用时再获取服务实例
    fun getService(): PhoneBindingNavigator? {
        if (service == null) {
            service = getLocationService()
        }
        return service
    }

    fun isAvailable(context: ComponentActivity): Boolean {
        return getService()?.isPhonePopShowing(context) == true
    }

    fun release() {
        getService()?.dismissPhonePop()
    }

    fun init(context: Context) {
        getService()?.clearPhone(context)
    }

    fun stop(context: ComponentActivity) {
        getService()?.onPhoneChanged(context)
    }

    /**
     * The action runs only when canShow is true, which also implies a service was found.
     */
    fun runIfAvailable(context: ComponentActivity, action: () -> Unit) {
        if (canShow(context)) {
            action()
        }
    }
}
