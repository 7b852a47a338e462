package com.renvator.library_basics.base

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.domain.message.MutableResult
import com.renvator.library_basics.net.ErrorSetting
import com.renvator.library_basics.net.LoadStatus

/** Base of the app's view models: requests post their states into [uiChange], which the screens observe. */
open class BaseViewModel : ViewModel() {
    val uiChange by lazy { UiChange() }
    val uiEvent: UiChange get() = uiChange
    val uiState: UiChange get() = uiChange
    val stateResults: UiChange get() = uiChange
}

/**
 * The UI events of one view model. The requests post under the names on the right, the screens
 * read the same events under the names on the left.
 */
class UiChange {
    /** Loading shown or hidden. */
    val settingEvent = MutableResult<ErrorSetting>()
    /** A request failed or came back empty. */
    val loadStatusEvent = MutableResult<LoadStatus>()
    /** A request failed with an unknown error: the page shows its error state. */
    val loadResultEvent = MutableResult<LoadStatus>()
    /** A request (refresh) finished successfully. */
    val resetStatusEvent = MutableResult<Boolean>()

    val loadFinishEvent get() = loadResultEvent
    val stateEvent get() = resetStatusEvent

    val loadingState get() = settingEvent
    val loadingResult get() = settingEvent
    val failureState get() = loadStatusEvent
    val emptyResult get() = loadStatusEvent
    val errorState get() = loadResultEvent
    val errorResult get() = loadResultEvent
    val refreshState get() = resetStatusEvent
    val successResult get() = resetStatusEvent
}
