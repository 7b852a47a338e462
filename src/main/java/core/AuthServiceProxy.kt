package core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import callback.DialogServiceLocator
import callback.StatusProvider

/**
 * Wraps a page's content in a status layout that shows one state at a time (content, empty,
 * error with retry, loading).
 */
class AuthServiceProxy private constructor(
    val emptyCallback: StatusProvider,
    val errorCallback: StatusProvider,
    val loadingCallback: StatusProvider,
    private val extra: List<StatusProvider>,
    private val defaultCallback: Class<out StatusProvider>
) {
    fun register(target: View, onReload: (View) -> Unit): ActivityServiceProxy<Any> =
        ActivityServiceProxy(target, listOf(emptyCallback, errorCallback, loadingCallback) + extra, defaultCallback, onReload)

    class Builder {
        private var empty: StatusProvider = EmptyStatus()
        private var error: StatusProvider = ErrorStatus()
        private var loading: StatusProvider = LoadingStatus()
        private val extra = mutableListOf<StatusProvider>()
        private var default: Class<out StatusProvider> = DialogServiceLocator::class.java

        fun setEmptyCallback(callback: StatusProvider) = apply { empty = callback }
        fun setErrorCallback(callback: StatusProvider) = apply { error = callback }
        fun setLoadingCallback(callback: StatusProvider) = apply { loading = callback }
        fun addCallback(callback: StatusProvider) = apply { extra.add(callback) }
        fun setDefaultCallback(callback: Class<out StatusProvider>) = apply { default = callback }
        fun build() = AuthServiceProxy(empty, error, loading, extra, default)
    }

    private class EmptyStatus : StatusProvider() {
        override fun onCreateView(context: Context, onReload: () -> Unit): View =
            TextView(context).apply { gravity = Gravity.CENTER; text = "暂无数据" }
    }

    private class ErrorStatus : StatusProvider() {
        override fun onCreateView(context: Context, onReload: () -> Unit): View =
            TextView(context).apply { gravity = Gravity.CENTER; text = "加载失败，点击重试"; setOnClickListener { onReload() } }
    }

    private class LoadingStatus : StatusProvider() {
        override fun onCreateView(context: Context, onReload: () -> Unit): View = ProgressBar(context)
    }

    companion object {
        private val defaultProxy by lazy { Builder().build() }

        @JvmStatic
        fun getDefault() = defaultProxy

        @JvmStatic
        fun beginBuilder() = Builder()
    }
}
