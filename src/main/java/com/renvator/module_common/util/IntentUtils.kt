/*
 * Wraps common outgoing actions (placing a call, opening the dialer, and viewing a URL with or
 * without an app chooser), each built as an implicit Intent and started from the caller's context.
 * Every method catches any exception and only logs a fixed message, so callers get no signal that
 * the action failed.
 */
package com.renvator.module_common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {

    /**
     * 调用系统 dialer 应用程序拨打电话号码
     */
    fun callPhoneNumber(context: Context, phoneNumber: String) {
        try {
            // ACTION_CALL places the call directly, without the user confirming; if the app lacks
            // call permission, startActivity throws and the catch below logs instead.
            val callIntent = Intent(Intent.ACTION_CALL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            context.startActivity(callIntent)
        } catch (ex: Exception) {
            LogUtils.logString("无法拨打电话")
        }
    }

    /**
     * 打开指定 URL
     * 如果有多个浏览器应用，将提示选择应用打开
     */
    fun openUrlChooser(context: Context, url: String, title: String = "选择浏览器") {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The chooser asks the user to pick an app every time, rather than opening a default
            // browser.
            context.startActivity(Intent.createChooser(intent, title))
        } catch (ex: Exception) {
            LogUtils.logString("无法打开浏览器")
        }
    }

    /**
     * 打开拨号页面
     * 用户可手动点击拨号
     */
    fun dialPhoneNumber(context: Context, phoneNumber: String) {
        try {
            val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            context.startActivity(dialIntent)
        } catch (ex: Exception) {
            LogUtils.logString("无法打开拨号页面")
        }
    }

    /**
     * 打开网页，且自动处理 URL 格式问题
     */
    fun openWebPage(context: Context, url: String) {
        try {
            var formattedUrl = url
            if (formattedUrl.isEmpty()) {
                LogUtils.logString("无法打开网页")
                return
            }

            formattedUrl = when {
                formattedUrl.startsWith("http") -> formattedUrl
                formattedUrl.startsWith("ftp") -> formattedUrl
                formattedUrl.startsWith("https") -> formattedUrl
                formattedUrl.startsWith("://") -> "https$formattedUrl"
                else -> "https://$formattedUrl"
            }

            val webIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(formattedUrl)
            }
            context.startActivity(webIntent)
        } catch (ex: Exception) {
            LogUtils.logString("无法打开网页")
        }
    }
}
