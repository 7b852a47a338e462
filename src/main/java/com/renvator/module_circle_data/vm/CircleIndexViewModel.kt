package com.renvator.module_circle_data.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.state.UiState
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_circle_data.repo.CircleIndexRepo
import com.renvator.module_common.data.response.Circle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The circle home tab: my joined circles, one tab each. With none joined, the recommended circles
 * for the empty screen are loaded instead. tabIndex -2 means no tab is ready yet.
 */
class CircleIndexViewModel : BaseViewModel() {
    val circleListState = MutableLiveData<UiState<List<Circle>>>()
    val hotCirclesLiveData = MutableLiveData<HotCircle?>()
    /** Emits 1 when a load ends, so the pull-to-refresh can close. */
    val refreshTrigger = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    var circles: List<Circle> = emptyList()
        private set
    private val tab = mutableIntStateOf(-2)
    val tabIndex: Int get() = tab.intValue

    fun setTabIndex(index: Int) {
        tab.intValue = index
    }

    fun loadMyCircles(forceRefresh: Boolean) {
        if (forceRefresh || circles.isEmpty()) circleListState.value = UiState.Loading
        viewModelScope.launch {
            val joined = basicRequest { CircleIndexRepo.getMyJoinedCircles() ?: emptyList() }
            if (joined == null) {
                circleListState.value = UiState.Error()
            } else {
                circles = joined
                if (tabIndex !in joined.indices) setTabIndex(if (joined.isEmpty()) -2 else 0)
                circleListState.value = UiState.Success(joined)
                if (joined.isEmpty()) hotCirclesLiveData.value = basicRequest { CircleIndexRepo.getRecommendedCircle() }
            }
            refreshTrigger.tryEmit(1)
        }
    }

    /** The circle's posts were read: its tab loses the red dot. */
    fun updateRedDotStatus(circleId: String) {
        val circle = circles.firstOrNull { it.circleId == circleId } ?: return
        circle.unreadPosts = false
        circleListState.value = UiState.Success(circles.toList())
    }
}
