/*
 * Hosts a web page whose address and display options arrive as the intent's data URI. onCreate
 * closes on a missing or invalid URI, picks a light or dark bar style from uiMode, reads
 * fullScreen and hideNav, and hands the WebView to WebViewHost along with a JsAd bridge exposed to
 * the page as BjJsAd. System bar insets are converted to dp and passed to JsAd as a safe area.
 * Load, error and state callbacks from its interfaces toggle the toolbar, WebView and loading
 * view.
 */
package com.renvator.module_common.ui

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.databinding.ActivityWebBinding
import com.renvator.module_common.js.JsAd
import com.renvator.module_common.js.JsCallback
import event.EventHub
import events.EventBusHelper
import events.MessageEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.renvator.module_common.util.UrlUtils
import app.webview.WebViewHost
import webview.WebViewListener

class WebActivity : AppCompatActivity(), WebViewListener, JsCallback {

    private val binding by lazy { ActivityWebBinding.inflate(layoutInflater) }

    /**
     * Built on first use from the inset listener or setSource, bound to binding.webView, with this
     * activity registered as its JsCallback.
     */
    val jsAd by lazy {
        JsAd(this, binding.webView).apply {
            this.setJsCallback(this@WebActivity)
        }
    }

    /**
     * Read from the URI query; an absent or non-numeric value becomes 0, and only 1 for fullScreen
     * hides the toolbar.
     */
    var fullScreen = 0
    var hideNav = 0

    private lateinit var uri: Uri
    private lateinit var safeRect: Rect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no data URI the activity finishes, and the return keeps the rest of onCreate from
        // using an unset uri.
        uri = intent.data ?: run {
            finish()
            return
        }
        if (!UrlUtils.INSTANCE.isValidUri(uri.toString())) {
            finish()
            return
        }

        // An absent uiMode defaults to light, and any other value selects dark; for example,
        // ?uiMode=dark or ?uiMode=x both give dark bars.
        val uiMode =
            when (uri.getQueryParameter("uiMode") ?: "light") {
                "light" -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
                else -> SystemBarStyle.dark(Color.TRANSPARENT)
            }
        enableEdgeToEdge(
            uiMode,
        )
        setContentView(binding.root)
        parseUriParams(uri)

        val density = resources.displayMetrics.density

        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Converts pixels to dp for the page; for example, a 72 px top inset at density 3.0
            // gives 24.
            safeRect = Rect(
                (systemBar.left / density).toInt(),
                (systemBar.top / density).toInt(),
                (systemBar.right / density).toInt(),
                (systemBar.bottom / density).toInt()
            )
            // Only the top inset becomes toolbar padding so the toolbar clears the status bar in
            // edge-to-edge mode; the insets are returned unconsumed.
            binding.toolBar.setPadding(0, systemBar.top, 0, 0)
            jsAd.setSafeRect(safeRect)

            insets
        }

        EventBusHelper.register(this)
        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }

        }

        // Stays visible until onPageFinished hides it.
        binding.loadingView.showLoading()
        binding.webView.apply {
            val webViewHost = WebViewHost(this, this@WebActivity)
            webViewHost.setupWebView()
            // The name query parameter, or an empty string if it is absent, is given to the bridge
            // before the page loads.
            jsAd.setSource(uri.getQueryParameter("name") ?: "")
            webViewHost.addJavascriptInterface("BjJsAd", jsAd)
            webViewHost.loadUrl(uri.toString())
        }
    }

    // Reads the display flags from the page URI and applies the top bar state
    private fun parseUriParams(uri: Uri) {
        fullScreen = uri.getQueryParameter("fullScreen")?.toIntOrNull() ?: 0
        hideNav = uri.getQueryParameter("hideNav")?.toIntOrNull() ?: 0
        setTopBarVisible(fullScreen == 1)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusHelper.unregister(this)
        // Pairs with the unregister above by clearing EventHub's handler on teardown.
        EventHub.instance.setHandler(null)
    }

    override fun onError(msg: String) {
        binding.toolBar.setVisible()
        binding.webView.setInvisible()
        // The toolbar is forced visible so the page can be left; retry only reloads, and
        // onPageFinished then hides the loading view and restores the WebView.
        binding.loadingView.emptyWithAction(
            "点击重试",
            "页面加载失败",
        ) { binding.webView.reload() }
    }

    override fun onProgress(progress: Int) {}

    override fun onPageFinished() {
        binding.loadingView.hide()

        // Both INVISIBLE, as set by onError, and GONE are restored to visible.
        binding.webView.visibility.let { visibility ->
            when (visibility) {
                View.INVISIBLE -> binding.webView.setVisible()
                View.GONE -> binding.webView.setVisible()
                else -> {}
            }
        }

        // Reapplies the fullScreen rule, undoing the visible toolbar that onError forced.
        setTopBarVisible(fullScreen == 1)
    }

    /**
     * A true value removes the toolbar (GONE) and false shows it; parseUriParams and
     * onPageFinished pass fullScreen == 1.
     */
    fun setTopBarVisible(value: Boolean) {
        if (value) {
            binding.toolBar.setGone()
        } else {
            binding.toolBar.setVisible()
        }
    }

    override fun onStateChanged(state: Boolean) {
        // Runs on the main thread after a 100 ms delay in lifecycleScope, so it is cancelled if
        // the activity is destroyed first; true shows the toolbar and false removes it.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            if (state) binding.toolBar.setVisible() else binding.toolBar.setGone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonHandlerEvent(event: MessageEvent<*>) {

    }
}
