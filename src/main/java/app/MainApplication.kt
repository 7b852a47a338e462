/*
 * Keeps the running Application in a static field set by onCreate, so code without a Context can
 * reach the app context and string resources.
 */
package app

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes

open class MainApplication : Application() {
    companion object {
        lateinit var context: MainApplication

        @JvmStatic
        fun getAppContext(): Context = context.applicationContext

        /**
         * 获取应用实例
         */
        @JvmStatic
        fun getApp(): MainApplication = context

        @JvmStatic
        fun getResString(@StringRes ids: Int): String = context.resources.getString(ids)
    }

    override fun onCreate() {
        super.onCreate()
        // Must run before any companion accessor, because reading the lateinit field earlier
        // throws.
        context = this
    }
}
