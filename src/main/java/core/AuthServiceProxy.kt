/*
 * A builder sets the three state providers, any extra ones and the state shown first. Register
 * then wraps a view with them, and either commit or the first getDefault call fixes the app-wide
 * instance.
 */
package core

import android.view.View
import app.toast.style.ToastStyleFirst
import app.toast.style.ToastStyleSecond
import app.toast.style.ToastStyleThird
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
    /**
     * The providers are listed empty, error, loading, then the extras, and the first of a class
     * wins; an extra of the same class as one of the three is never shown.
     */
    fun register(target: View, onReload: (View) -> Unit): ActivityServiceProxy<Any> =
        ActivityServiceProxy(target, listOf(emptyCallback, errorCallback, loadingCallback) + extra, defaultCallback, onReload)

    class Builder {
        private var empty: StatusProvider = ToastStyleFirst()
        private var error: StatusProvider = ToastStyleSecond()
        private var loading: StatusProvider = ToastStyleThird()
        private val extra = mutableListOf<StatusProvider>()
        // Until it is set, the first state shown is DialogServiceLocator, the same class that
        // showSuccess shows.
        private var default: Class<out StatusProvider> = DialogServiceLocator::class.java

        fun setEmptyCallback(callback: StatusProvider) = apply { empty = callback }
        fun setErrorCallback(callback: StatusProvider) = apply { error = callback }
        fun setLoadingCallback(callback: StatusProvider) = apply { loading = callback }
        fun addCallback(callback: StatusProvider) = apply { extra.add(callback) }
        fun setDefaultCallback(callback: Class<out StatusProvider>) = apply { default = callback }
        fun build() = AuthServiceProxy(empty, error, loading, extra, default)

        /** Makes this the app-wide default that getDefault() returns. */
        fun commit() {
            defaultProxy = build()
        }
    }

    companion object {
        private var defaultProxy: AuthServiceProxy? = null

        /**
         * Without an earlier commit, this builds an instance from the builder's defaults and keeps
         * it; a later commit replaces it for later calls only.
         */
        @JvmStatic
        fun getDefault() = defaultProxy ?: Builder().build().also { defaultProxy = it }

        @JvmStatic
        fun beginBuilder() = Builder()
    }
}
