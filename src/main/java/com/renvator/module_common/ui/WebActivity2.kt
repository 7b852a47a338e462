/*
 * Hosts a web page in a WebView whose address arrives as the intent's data, and closes at once
 * when there is none. onCreate wires the window insets into jsAd, reads the URL's query
 * parameters, then builds the bridge and loads the page. Load results come back through
 * onPageFinished and onError, which swap the loading view, toolbar and WebView. Page scripts reach
 * the activity through jsAd, which calls back into onStateChanged to show or hide the toolbar.
 */
package com.renvator.module_common.ui

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.databinding.ActivityWeb2Binding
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
import app.view.ext.hasText
import app.util.Logger
import webview.WebViewListener
import app.webview.WebViewHost

@Deprecated(message = "已废弃")
class WebActivity2 : AppCompatActivity(), WebViewListener, JsCallback {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use shares
     * that one view tree.
     */
    private val binding by lazy { ActivityWeb2Binding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate before applyUrlParams and setupJsBridge run; when intent data is absent
     * the activity finishes first, so neither reads it uninitialized.
     */
    private lateinit var uri: Uri
    var fullScreen: Int = 0
    var hideNav: Int = 0
    /**
     * Holds the system bar insets in dp, rebuilt on every insets pass.
     */
    private lateinit var safeRect: Rect

    /**
     * Created by whichever touches it first, the insets listener or setupJsBridge; registering
     * this activity as callback routes onStateChanged here.
     */
    val jsAd by lazy {
        JsAd(this, binding.webView).apply {
            setJsCallback(this@WebActivity2)
        }
    }

    private fun setupJsBridge() {
        // Stays on screen until onPageFinished or onError replaces it.
        binding.loadingView.showLoading()
        val webView = binding.webView
        val web = WebViewHost(webView, this)
        web.setupWebView()
        // An absent "name" parameter gives an empty source.
        jsAd.setSource(uri.getQueryParameter("name") ?: "")
        web.addJavascriptInterface("BjJsAd", jsAd)
        web.loadUrl(uri.toString())
        Logger.debugTagged("WebActivity", "url: = ${uri}")
    }

    override fun onProgress(progress: Int) {
    }

    /**
     * Hiding the toolbar and showing the WebView here also undoes what onError set, once a retry
     * succeeds.
     */
    override fun onPageFinished() {
        binding.loadingView.hideLoading()
        if (binding.toolBar.visibility == View.VISIBLE) {
            binding.toolBar.setGone()
        }
        if (binding.webView.visibility == View.INVISIBLE) {
            binding.webView.setVisible()
        }
    }

    /**
     * 处理 URL 中的参数
     */
    private fun applyUrlParams(uri: Uri) {
        if (!uri.toString().hasText()) {
            fullScreen = 0
            hideNav = 0
        }
        // A missing parameter becomes the Int 0, which never matches "1", so only the exact string
        // "1" hides the toolbar: ?fullScreen=1 hides it, ?fullScreen=true leaves it visible.
        val fullScreenParam = uri.getQueryParameter("fullScreen") ?: 0
        val hideNavParam = uri.getQueryParameter("hideNav") ?: 0
        Logger.debug("handlerUrlParams: fullScreen=${fullScreenParam}   hideNav=${hideNavParam}")
        when (fullScreenParam) {
            "1" -> binding.toolBar.setGone()
            else -> binding.toolBar.setVisible()
        }
    }

    override fun onStateChanged(show: Boolean) {
        Logger.debug("handlerUrlParams: onShowToolbar=${show}")
        // Runs on the main dispatcher after a 100 ms wait, so the toolbar is touched on the UI
        // thread whatever thread makes the call.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            if (show) binding.toolBar.setVisible() else binding.toolBar.setGone()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        val d = resources.displayMetrics.density
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Converts pixels to dp with truncation, for example a top inset of 88 px at density
            // 2.75 gives 32.
            safeRect = Rect(
                (systemBars.left / d).toInt(),
                (systemBars.top / d).toInt(),
                (systemBars.right / d).toInt(),
                (systemBars.bottom / d).toInt(),
            )
            // Padding stays in raw pixels, pushing toolbar content below the status bar while the
            // layout draws edge to edge.
            binding.toolBar.setPadding(0, systemBars.top, 0, 0)
            jsAd.setSafeRect(safeRect)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
        // Registered before the URI check, so onDestroy also unregisters after the early finish.
        EventBusHelper.register(this)

        // 获取传递过来的 URI，并检查是否为空
        uri = intent.data ?: run {
            finish() // 如果 URI 为空，关闭当前页面
            return
        }

        onBackPressedDispatcher.addCallback {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }

        // Sets the toolbar's starting state before loading; onPageFinished later hides it anyway.
        applyUrlParams(uri)
        setupJsBridge()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        EventHub.instance.setHandler(null)
    }

    /**
     * Receives MessageEvent posts on the main thread while registered; the body ignores them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonHandlerEvent(event: MessageEvent<*>) {

    }

    override fun onError(msg: String) {
        Log.d("WebActivity", "onError: $msg")
        binding.toolBar.setVisible()
        binding.webView.setInvisible()
        // Retry reloads the same WebView, so a successful reload ends in onPageFinished again.
        binding.loadingView.emptyWithAction("点击重试", "页面加载失败") {
            binding.webView.reload()
        }
    }
}
