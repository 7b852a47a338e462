/*
 * Shows one page in a WebView, either fetched from an address or rendered from an HTML string
 * passed in the intent. The companion launchers put the title and content into extras, and
 * initData reads them, sets up the toolbar and WebView, and starts the load. The WebViewClient and
 * showLoadError share the hasError flag: a main-frame network or HTTP error hides the WebView
 * behind a retry prompt, and onPageFinished reveals it again only when no error was flagged for
 * that load. Progress reaches the bar through ProgressChromeClient.
 */
package com.renvator.module_common.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.databinding.ActivitySimpleWebBinding
import resources.R

class SimpleWebActivity : BaseActivity<BaseViewModel, ActivitySimpleWebBinding>() {

    private lateinit var url: String
    private var isHtml: Boolean = false
    /**
     * Set by showLoadError and cleared at the end of every onPageFinished, so it covers only the
     * load that just failed; the retry's own finish then sees false and reveals the WebView.
     */
    private var hasError = false

    override fun initData(bundle: Bundle?) {
        val title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // Holds either an address or raw HTML markup, depending on isHtml; a missing extra becomes
        // an empty string.
        url = intent.getStringExtra(EXTRA_URL) ?: ""
        isHtml = intent.getBooleanExtra(EXTRA_IS_HTML, false)
        setStatusView(binding.toolBar)
        initImmersionBarOnly()
        toolBar?.apply {
            setCenterTitleText(title)
            setLeftImgRes(R.drawable.ic_back)
        }

        // WebView 设置
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
            }
            webChromeClient = ProgressChromeClient(binding.webView, this@SimpleWebActivity)
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    Log.d(TAG, "onPageFinished: $url")
                    // The WebView is INVISIBLE only after showLoadError, and the hasError check
                    // keeps a failed load hidden behind the retry prompt if onPageFinished still
                    // arrives for it.
                    if (view.visibility == View.INVISIBLE && !hasError) {
                        // 检查是否在错误处理之后，避免冲突
                        view.setVisible()
                    }
                    // 加载完成，重置错误标志
                    hasError = false
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest,
                    error: WebResourceError,
                ) {
                    Log.d(TAG, "onReceivedError: ${error.errorCode}")
                    // Only main-frame failures switch to the error view, so a broken image, script
                    // or iframe leaves the rest of the page on screen.
                    if (request.isForMainFrame) {
                        this@SimpleWebActivity.showLoadError()
                    }
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse,
                ) {
                    Log.d(TAG, "onReceivedHttpError: ${errorResponse.statusCode}")
                    if (request.isForMainFrame) {
                        this@SimpleWebActivity.showLoadError()
                    }
                }
            }
            if (isHtml) {
                // The string is passed as page content, not as an address; with a null base URL,
                // relative links in the markup have no base to resolve against.
                loadDataWithBaseURL(null, this@SimpleWebActivity.url, "text/html", "UTF-8", null)
            } else {
                loadUrl(this@SimpleWebActivity.url)
            }
        }
    }

    override fun onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // no page to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Releases the WebView's resources; the view must not be used after this call.
        binding.webView.destroy()
        super.onDestroy()
    }

    private fun showLoadError() {
        hasError = true
        binding.webView.setInvisible() // 错误时隐藏 WebView
        // Retry hides the prompt and reloads; the WebView stays invisible until the reload's
        // onPageFinished sees hasError as false.
        binding.loadingView.emptyWithAction("点击重试", "页面加载失败") {
            binding.loadingView.hide()
            binding.webView.reload()
        }
    }

    class ProgressChromeClient(
        private val webView: WebView,
        private val activity: SimpleWebActivity,
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            activity.binding.progressBar.setProgress(newProgress)
            // The bar is visible while loading and removed at 100 percent; for example, progress
            // 40 keeps it shown and 100 hides it.
            activity.binding.progressBar.setVisibility(
                if (newProgress == 100) View.GONE else View.VISIBLE
            )
        }
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_IS_HTML = "extra_is_html"
        const val TAG = "WebActivity"

        /**
         * A blank url returns without starting anything; title and name may go in as null extras,
         * and initData turns a null title into an empty string.
         */
        fun start(context: Context, title: String? = null, url: String, name: String? = null) {
            val intent = Intent(context, SimpleWebActivity::class.java)
            if (url.isBlank()) {
                return
            }
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_NAME, name)
            context.startActivity(intent)
        }

        /**
         * The HTML travels in the same extra as addresses, with EXTRA_IS_HTML set to true so that
         * initData calls loadDataWithBaseURL instead of loadUrl.
         */
        fun startHtml(context: Context, title: String? = null, html: String) {
            if (html.isBlank()) {
                return
            }
            val intent = Intent(context, SimpleWebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, html)
            intent.putExtra(EXTRA_IS_HTML, true)
            context.startActivity(intent)
        }
    }
}
