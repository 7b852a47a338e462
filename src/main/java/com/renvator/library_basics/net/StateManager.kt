package com.renvator.library_basics.net

import com.renvator.library_basics.base.UiChange
import kotlinx.coroutines.CoroutineScope

/** What a request's loading and result states are shown with. */
interface StateManager {
    fun onShowLoading(config: LoadingConfig)
    fun onHideLoading(config: LoadingConfig)
    fun onSuccess()

    /** @return true when the error was handled and default handling is skipped */
    fun onError(error: ErrorInfo): Boolean

    /** @return true when the empty result was handled */
    fun onEmpty(empty: CancelEvent): Boolean
}

/** A loading state to show (isShow) or hide; type is the request's loading type. */
class ErrorSetting(
    val type: Int,
    val message: String,
    val isShow: Boolean,
    val requestCode: String,
    val scope: CoroutineScope? = null
) {
    val isNotifyOnly: Boolean get() = isShow
    val toastPri: Int get() = type
}

/** A finished request's failure or empty result. */
class LoadStatus(
    val requestCode: String,
    val throwable: Throwable,
    val errorCode: Int,
    val errorMessage: String,
    val isRefresh: Boolean,
    val loadingType: Int,
    val extra: Any?
) {
    val message: String get() = errorMessage
    val status: Int get() = loadingType
}

class LoadingConfig(val loadingType: Int, val loadingMessage: String, val requestCode: String)

class ErrorInfo(
    val throwable: Throwable,
    val requestCode: String,
    val loadingType: Int,
    val isRefresh: Boolean,
    val extra: Any?
)

class CancelEvent(val requestCode: String, val loadingType: Int, val isRefresh: Boolean, val extra: Any?)

/** Posts every state into a view model's UI events, which its screen observes. */
class DefaultStateManager(private val results: UiChange, private val scope: CoroutineScope) : StateManager {
    override fun onShowLoading(config: LoadingConfig) {
        results.loadingResult.postValue(ErrorSetting(config.loadingType, config.loadingMessage, true, config.requestCode, scope))
    }

    override fun onHideLoading(config: LoadingConfig) {
        results.loadingResult.postValue(ErrorSetting(config.loadingType, config.loadingMessage, false, config.requestCode))
    }

    override fun onSuccess() {
        results.successResult.postValue(true)
    }

    override fun onError(error: ErrorInfo): Boolean = false

    override fun onEmpty(empty: CancelEvent): Boolean = false
}
