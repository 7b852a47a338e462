/*
 * Forwards page navigation to a PageNavigator obtained once from getErrorReporter(), so enter,
 * openWithCode and exit behave exactly as that delegate does.
 */
package com.renvator.module_common.services

import android.content.Context
import android.net.Uri
import app.services.provider.getErrorReporter

/**
 * 功能：专用于页面跳转
 */
object ActivityRouter : PageNavigator {
    private val delegate: PageNavigator = getErrorReporter()
    override fun enter(context: Context, uri: Uri?) = delegate.enter(context, uri)
    override fun openWithCode(context: Context, requestCode: Int) =
        delegate.openWithCode(context, requestCode)

    override fun exit(context: Context) = delegate.exit(context)
}
