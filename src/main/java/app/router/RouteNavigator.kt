/*
 * Every routing entry point accepts its arguments and returns Unit without doing anything, so
 * calling any of them has no effect.
 */
package app.router

import android.app.Activity
import android.app.Application
import android.os.Bundle

object RouteNavigator {
    fun init(application: Application) = Unit
    fun navigate(path: String) = Unit
    fun navigateForResult(path: String, activity: Activity, requestCode: Int) = Unit
    fun navigateWithBundle(path: String, bundle: Bundle) = Unit
    fun preload(path: String) = Unit
}
