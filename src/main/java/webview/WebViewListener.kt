package webview

/** What a page's host is told while its WebView loads the page. */
interface WebViewListener {
    fun onProgress(progress: Int)
    fun onPageFinished()
    fun onError(msg: String)
}
