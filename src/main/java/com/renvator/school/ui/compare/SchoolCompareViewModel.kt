/*
 * Holds the compare page's UI state and one-off toast messages. State starts as loading and
 * becomes success or error when loadList finishes. Every emission of the manager's schools flow
 * also sets it to success. A card close asks the manager for an event, sends any message to
 * eventFlow, and then shows the manager's current list again. Every shown list is cut to its first
 * five items.
 */
package com.renvator.school.ui.compare

import androidx.lifecycle.viewModelScope
import app.school.model.CompareItem
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.school.data.repository.SchoolCompareError
import com.renvator.school.di.CompareManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * 学校对比页 ViewModel。
 */
@HiltViewModel
class SchoolCompareViewModel @Inject constructor(
    private val manager: CompareManager
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<SchoolCompareState>(SchoolCompareState.LoadingState)
    val state: StateFlow<SchoolCompareState> = mutableState.asStateFlow()

    val pageCount: StateFlow<Int> = manager.pageCountFlow()

    /**
     * 事件流（用于 Activity toast）。
     */
    private val events = Channel<String>(Channel.BUFFERED)
    /**
     * Each message goes to only one collector, and sends made while no collector is active wait in
     * the buffer.
     */
    val eventFlow = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Each new emission replaces whatever state is current, so a later emission can
            // replace an ErrorState or LoadingState set by loadList.
            manager.schoolsState().collect {
                mutableState.value = SchoolCompareState.SuccessState(takeFirst(it))
            }
        }
        loadList()
    }

    fun loadList() {
        // This is set before the coroutine starts, so observers see loading right away even when
        // the load finishes quickly.
        mutableState.value = SchoolCompareState.LoadingState
        viewModelScope.launch {
            val result = manager.loadSchools()
            if (result.isSuccess) {
                mutableState.value =
                    SchoolCompareState.SuccessState(takeFirst(result.getOrThrow()))
            } else {
                val error = result.exceptionOrNull()
                // Failures of any other type become Unknown; a null message becomes an empty
                // string.
                val compareError = error as? SchoolCompareError
                    ?: SchoolCompareError.Unknown(error?.message.orEmpty())
                mutableState.value = SchoolCompareState.ErrorState(compareError)
            }
        }
    }

    /**
     * 卡片关闭：按返回的事件发送提示，然后刷新列表。
     */
    fun onCardClose(schoolWikiId: Long) {
        viewModelScope.launch {
            // ShowToast and the deprecated NavigateAndToast send their message, while
            // NavigateToCompare and Noop send nothing.
            when (val event = manager.cardCloseEvent(schoolWikiId)) {
                is CompareEvent.ShowToast -> events.send(event.message)
                is CompareEvent.NavigateToCompare -> Unit
                is CompareEvent.Noop -> Unit
                is CompareEvent.NavigateAndToast -> events.send(event.message)
            }
            // This runs for every event type and reads the flow's current value directly instead
            // of waiting for a new emission.
            mutableState.value =
                SchoolCompareState.SuccessState(takeFirst(manager.schoolsState().value))
        }
    }

    /**
     * 列表最多取前 5 项。
     */
    fun takeFirst(list: List<CompareItem>): List<CompareItem> = list.take(5)
}
