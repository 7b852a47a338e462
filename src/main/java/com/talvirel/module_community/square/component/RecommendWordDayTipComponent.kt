/*
 * Shows a tip card with a title, a word and an HTML description rendered in a WebView that this
 * view creates inside its web container. The constructor inflates the layout and looks up the
 * views before it builds and configures the WebView, because the WebView is added to the container
 * found in that lookup. showCard fills the views from the first data entry and loads generated
 * HTML that limits the text to a set number of lines. clearWebView destroys the WebView and drops
 * the reference; after that, showCard still sets the text views but loads no HTML.
 */
package com.talvirel.module_community.square.component

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView
import com.talvirel.module_core.recommend.data.response.HotWordDayCardResponse
import community.R
import app.util.Logger

class RecommendWordDayTipComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var titleView: TextView? = null
    private var wordView: TextView? = null
    private var webContainer: FrameLayout? = null
    /**
     * Created by setupWebView and set back to null by clearWebView; loadHtml skips loading while
     * it is null.
     */
    private var webView: WebView? = null
    private val logTag = "RecommendWordDayTipComponent"

    init {
        LayoutInflater.from(context).inflate(R.layout.component_recommend_word_day_tip, this, true)
        initViews()
        setupWebView()
        afterInflate()
    }

    fun afterInflate() {

    }

    private fun initViews() {
        titleView = findViewById<TextView>(R.id.tv_title)
        wordView = findViewById<TextView>(R.id.tv_word)
        webContainer = findViewById(R.id.fl_web_container)
    }

    fun showCard(cardData: HotWordDayCardResponse?) {
        // A null card, null data or an empty list leaves every view untouched. Only the first
        // entry is shown, and a null title falls back to 不卷小贴士.
        cardData?.data?.firstOrNull()?.let { info ->
            titleView?.text = cardData.title ?: "不卷小贴士"
            wordView?.text = info.word
            loadHtml(info.description)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Destroys any WebView already present, so the null check below always builds a fresh one.
        if (webView != null) {
            clearWebView()
        }

        if (webView == null) {
            webView = WebView(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                // Attached to the webContainer found by initViews; if that lookup returned null,
                // the WebView is created but never shown.
                this@RecommendWordDayTipComponent.webContainer?.addView(this)
            }
        }

        webView?.apply {
            // Turns on JavaScript and DOM storage, a wide viewport with overview mode, and gesture
            // zoom with the on-screen controls hidden. LOAD_NO_CACHE means each load ignores
            // cached content.
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                blockNetworkImage = false
                saveFormData = false
                cacheMode = WebSettings.LOAD_NO_CACHE
                defaultTextEncodingName = "utf-8"
            }

            webChromeClient = ProgressWebChromeClient()

            // The client only logs errors and page completion. Each error callback still calls
            // super, so WebView's default handling applies.
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    Logger.e(logTag, "onReceivedError=====" + error?.description)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    Logger.e(logTag, "onReceivedError=====" + description)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    Logger.e(logTag, "onPageFinished=====")
                }

                override fun onReceivedHttpError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    errorResponse: WebResourceResponse?
                ) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    Logger.e(logTag, "onReceivedHttpError=====" + errorResponse?.data)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    super.onReceivedSslError(view, handler, error)
                    Logger.e(logTag, "onReceivedSslError=====" + error?.toString())
                }
            }
        }
    }

    private fun loadHtml(description: String?) {
        val html = buildHtml(description)
        webView?.apply {
            // Neither a base URL nor a history URL is given, so relative links and images in the
            // description have no base to resolve against.
            loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    /**
     * lines is written into -webkit-line-clamp on the content class. With the default of 6, the
     * description shows at most six lines and the rest is cut off with an ellipsis.
     */
    private fun buildHtml(content: String?, lines: Int = 6): String {
        val head = """
        <head>
            <meta name="viewport" content="width=device-width, initial-scale=1.0, user-scalable=no">
            <style>
                /* 基础样式 */
                html, body {
                    margin: 0px;
                    padding: 0px;
                }

                /* 图片和视频样式 */
                img {
                    display: block;
                    width: 100%;
                    height: auto;
                }
                video {
                    width: 100%;
                    height: auto;
                }

                /* 文本样式 */
                p {
                    color: #666666;
                    font-size: 13px !important;
                    word-break: break-word;
                    margin: 0;
                    padding: 0;
                }
                span {
                    color: #666;
                    font-size: 13px !important;
                }

                /* 省略号样式 */
                .content {
                    display: -webkit-box;
                    -webkit-box-orient: vertical;
                    -webkit-line-clamp: $lines;
                    overflow: hidden;
                    text-overflow: ellipsis;
                    position: relative;
                }

                /* 渐变省略号效果 */
                .content.ellipsis::after {
                    content: '...';
                    position: absolute;
                    bottom: 0;
                    right: 0;
                    padding-left: 40px;
                    //background: linear-gradient(to right, transparent, white 50%);
                }
            </style>
        </head>
    """.trimIndent()

        // The description is inserted unescaped, so it renders as HTML markup. A null description
        // renders as empty content.
        val body = "<div class='content'>${content ?: ""}</div>"

        // Joins the head and body into one document. For example, content "<p>hi</p>" gives html,
        // the style head, then a body holding <div class='content'><p>hi</p></div>.
        return "<html>$head<body style='height:auto; width:100%;'>$body</body></html>"
    }

    /**
     * 清理 WebView 资源
     */
    fun clearWebView() {
        // Stops loading and detaches the chrome client before destroy, which is the last call made
        // on this instance.
        webView?.apply {
            stopLoading()
            webChromeClient = null
            clearHistory()
            removeAllViews()
            destroy()
        }
        // Removes the destroyed WebView from the container and sets the field to null, so later
        // loadHtml calls do nothing and setupWebView would create a new WebView.
        webContainer?.removeAllViews()
        webView = null
    }

    /**
     * 页面销毁
     */
    override fun onDetachedFromWindow() {
        // Does not release the WebView; the owner has to call clearWebView for that.
        super.onDetachedFromWindow()
    }

    /**
     * Overrides onProgressChanged with an empty body, so load progress is ignored.
     */
    private class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
        }
    }
}
