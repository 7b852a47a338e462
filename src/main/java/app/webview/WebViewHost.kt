/*
 * Wraps a WebView. setupWebView sets up the WebView and installs chrome and page clients that pass
 * progress, page finish and main-frame errors to the WebViewListener. A main-frame failure sets
 * hasError, and onPageFinished reads that flag to hold back the finish callback. Navigation to
 * non-http(s) schemes is intercepted here and may be handed to another app through an ACTION_VIEW
 * intent. The companion holds the scheme checks that the URL override uses, and setupWebView
 * should run before loadUrl so the clients see the first load.
 */
package app.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.common.CommonApplication
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.renvator.module_common.util.LogUtils
import webview.WebViewListener

class WebViewHost(
    private val webView: WebView,
    private val cb: WebViewListener
) {
    /**
     * Set only by main-frame failures, so an error page is never reported as loaded. Cleared once
     * the page has finished, so the next page starts without it.
     */
    private var hasError: Boolean = false

    /**
     * Takes the name first, the reverse of WebView.addJavascriptInterface, and page scripts see
     * the object only after the next page load.
     */
    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(name: String, obj: Any) {
        webView.addJavascriptInterface(obj, name)
    }

    /**
     * Must run before loadUrl, since the clients installed here are what report progress, finish
     * and errors for that load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true //support zoom
        settings.displayZoomControls = false
        // Lets an https page load some http subresources instead of blocking all of them.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Remote inspection of page contents is enabled only in debug builds.
        WebView.setWebContentsDebuggingEnabled(CommonApplication.config.isDebug)

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                Log.d(logTag, "onProgressChanged: $newProgress")
                cb.onProgress(newProgress)
            }
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // For example, a main-frame network failure calls onError, and then this skips the
                // listener's onPageFinished.
                if (!hasError) {
                    cb.onPageFinished()
                }
                hasError = false
            }

            override fun onPageCommitVisible(view: WebView?, url: String?) {
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                Log.d(
                    logTag,
                    "onReceivedError: ${error.errorCode}, ${request.isForMainFrame}"
                )
                // Subresource failures such as a broken image are only logged, so the page can
                // still be reported as finished.
                if (request.isForMainFrame) {
                    hasError = true
                    cb.onError(error.description.toString())
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                Log.d(logTag, "onReceivedHttpError: ${errorResponse.statusCode}")
                if (request.isForMainFrame) {
                    hasError = true
                    cb.onError(errorResponse.reasonPhrase)
                }
            }

            // Non-http(s) schemes are handed to an external app, but only after a user gesture
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d(logTag, "shouldOverrideUrlLoading: ${request?.url}")
                val uri = request?.url
                val checker = Companion
                val scheme = uri?.scheme
                // Every external scheme returns true, so the WebView never loads it even when no
                // gesture means nothing is launched; a script-driven tel: redirect is simply
                // dropped.
                if (checker.isExternalScheme(scheme)) {
                    if (checker.shouldLaunchExternal(scheme, request?.hasGesture() == true)) {
                        openExternalApp(view, uri)
                    }
                    return true
                }

                // http(s) and schemeless requests fall through to the default handling, which lets
                // the WebView load them.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    fun loadUrl(url: String) {
        // The analytics hook receives the same WebView and URL before the real load starts.
        JSHookAop.loadUrl(webView, url)
        webView.loadUrl(url)
    }

    private fun openExternalApp(view: WebView?, uri: Uri?) {
        // A null view, context or uri ends the call without launching anything.
        if (view == null) return
        view.context?.let { context ->
            if (uri == null) return
            // If no app handles the intent, startActivity throws; the failure is caught and logged
            // here, so the WebView keeps running.
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        // Limits the target to activities that accept browsable intents.
                        addCategory(Intent.CATEGORY_BROWSABLE)
                    }
                )
            }.onFailure {
                Log.d(logTag, "openExternalApp failed", it)
                LogUtils.logString("无法打开相关应用")
            }
        }
    }

    companion object {

        const val logTag = "BjWeb"

        /**
         * Needs both an external scheme and a user gesture, so tel with no gesture gives false.
         */
        fun shouldLaunchExternal(scheme: String?, gesture: Boolean): Boolean {
            return isExternalScheme(scheme) && gesture
        }

        /**
         * Null or blank schemes are not external. The prefix test ignores case, so HTTP and https
         * count as internal, while tel or mailto count as external.
         */
        fun isExternalScheme(scheme: String?): Boolean {
            return scheme != null && scheme.isNotBlank() && !scheme.startsWith(HTTP_SCHEME, ignoreCase = true) && !scheme.startsWith(HTTPS_SCHEME, ignoreCase = true)
        }

        const val HTTP_SCHEME = "http"

        const val HTTPS_SCHEME = "https"

    }
}
