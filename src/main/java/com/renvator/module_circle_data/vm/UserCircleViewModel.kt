/*
 * Holds the state for a user's circle list. The search parameters (type, keyword, name and circle
 * tag) feed two things: a paged Flow, whose source is rebuilt from the current values, and a
 * one-shot joined-circle request, whose result is kept in Compose state. Membership and setting
 * actions call CircleRepository. When they succeed, they either reload the joined list or
 * invalidate the paging source. Hot circles come from a MainCircleViewModel that this instance
 * creates itself.
 */
package com.renvator.module_circle_data.vm

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import circle.CircleUnreadProvider
import app.kvstore.MmkvUtils
import app.ui.state.UiState
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_circle_data.repo.CircleRepository
import com.renvator.module_circle_data.repo.UserCircleRepository
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class UserCircleViewModel : BaseViewModel() {
    var keyword: String? = null
        private set
    var name: String? = null
        private set
    private var repository: UserCircleRepository? = null
    private var circleTag: String? = null

    private var firstEnterCache: Boolean? = null
    private var type: CircleType = CircleType.QuitType
    private val mainCircleViewModel = MainCircleViewModel()

    val hotCircle: LiveData<HotCircle> = mainCircleViewModel.hotCircle

    /**
     * Invalidating makes the Pager call createRepository again, so the new values take effect on
     * the paged list. The joined list held in joinedState is not reloaded here.
     */
    fun setSearchParams(type: CircleType, keyword: String? = null, name: String? = null) {
        this.type = type
        this.keyword = keyword
        this.name = name
        repository?.invalidate()
    }

    fun setCircleTag(circleTag: String?) {
        this.circleTag = circleTag
    }
    /**
     * The first call ever returns true and stores false, so later instances get false. Within one
     * instance the value is cached, so repeated calls keep returning what the first call got.
     */
    fun isFirstEnterCircleJoined(): Boolean? {
        return  firstEnterCache
            ?:MmkvUtils.getBoolean("isFirstEnterCircleJoined",true).also {
                firstEnterCache = it
                if(it){ MmkvUtils.putBoolean("isFirstEnterCircleJoined",false)}
            }
    }

    /**
     * A null or blank tag is treated as the current user's own circles.
     */
    fun isCurrentUserCircle(): Boolean {
        return circleTag.isNullOrBlank() || circleTag == UserManager.getUserId()
    }

    sealed class CircleType(val code: String) {
        object JoinType : CircleType("1")
        object QuitType : CircleType("2")
    }

    /**
     * Pager needs a new source after each invalidation, so every call builds a fresh repository
     * from the current fields. It also keeps that repository so later calls can invalidate it.
     */
    fun createRepository(): UserCircleRepository {
        val repository = UserCircleRepository( type.code, keyword, name ,circleTag)
        this.repository = repository
        return repository
    }

    /**
     * The Pager is built lazily on first access. cachedIn shares the loaded pages across
     * collectors for as long as viewModelScope lives.
     */
    val pagingFlow: Flow<PagingData<Circle>> by lazy {
        Pager(
            config = PagingConfig(pageSize = 10),
            pagingSourceFactory = { createRepository() }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * On success this reloads the joined list through getCircleJoined rather than invalidating the
     * paging source.
     */
    fun quitCircle(circleId: String,circleType: String) {
        viewModelScope.launch {
            val result = basicRequest {
                CircleRepository.setCircleActions(circleId, "2", circleType).await()
            }
            if (result == true) {
                getCircleJoined()
            }
        }
    }


    private val joinedState = mutableStateOf<UiState<List<Circle>>>(UiState.Loading)
    fun setJoinedState(state: UiState<List<Circle>>) {
        joinedState.value = state
    }

    fun getJoinedState(): UiState<List<Circle>> {
        return joinedState.value
    }

    fun settingCircle(circleId: String, operateType: String, value: String) {
        viewModelScope.launch {
            val result = basicRequest {
                CircleRepository.setMemberSetting(circleId, operateType, value)
            }
            if (result == true) {
                getCircleJoined()
            }
        }
    }

    /**
     * For example, isHot false with QuitType gives "2". Either isHot or JoinType gives "1". This
     * parameter type shadows the field. A null circleId or type throws before any request is made.
     */
    suspend fun action(circle: Circle, isHot: Boolean, type: CircleType) {
        // "1" follows or unfollows the circle (ActionTypes.Follow), "2" joins or quits it
        val value = if (isHot || type is CircleType.JoinType) "1" else "2"
        val result = basicRequest {
            CircleRepository.setCircleActions(circle.circleId!!, value, circle.type!!).await()
        }
        if (result == true) {
            CircleUnreadProvider.counter().reset()
            repository?.invalidate()
        }
    }

    private val loadingState = mutableStateOf(false)
    /**
     * When no data is shown yet, the whole state becomes Loading. Otherwise the current list stays
     * visible and only the loading flag is set.
     */
    fun getCircleJoined() {
        if (getJoinedState().getData().isNullOrEmpty())  {
            setJoinedState(UiState.Loading)

        }  else{
            setLoading(true)
        }
        viewModelScope.launch {
            val response = basicRequest {
                CircleRepository.getUserCircles(type.code, keyword, circleTag,name)
            }
            // A null response is taken as failure. A response whose list is null is shown as an
            // empty success.
            if (response == null) {
                setJoinedState(UiState.Error())
            } else {
                setJoinedState(UiState.Success(response.list ?: emptyList()))
            }
            setLoading(false)
        }


    }

    private fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    fun isLoading(): Boolean {
        return loadingState.value
    }

    fun refreshCircles() {
        mainCircleViewModel.refreshHotCircle()
    }
}
