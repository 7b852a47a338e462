/*
 * Loads one circle's home data and its paged post list, and turns the results into a single screen
 * state that the UI observes through LiveData. loadCircleInfo publishes the circle first and then
 * starts the first post load, because loadPosts does nothing until circle info exists.
 * performAction sends an action for the loaded circle and then refreshes the circle info, and for
 * action "2" also the posts. The guide and auth flags are Compose state, so the UI reads them
 * directly.
 */
package com.renvator.module_circle_data.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.event.BaseCircleEvent
import circle.CircleUnreadProvider
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.basicRequest
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_circle_data.repo.CircleRepository
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.manager.UserManager
import events.EventBusHelper

class CircleViewModel : BaseViewModel() {

    val postViewModel = CorePostViewModel()
    /**
     * Must be set before loadCircleInfo or loadPosts, since both requests are made with it.
     */
    var circleId = ""
    private val circleLiveData = MutableLiveData<Circle>()
    private val postsLiveData = MutableLiveData<BasePageResponse<CorePostItemResponse>>() // 圈内贴子
    /**
     * Page cursor: an empty string requests the first page, and each response replaces it with the
     * next cursor.
     */
    var pageToken: String? = ""
    /**
     * Holds the cursor the current request was sent with; a blank value marks a first-page load,
     * and only first-page outcomes change the screen state.
     */
    var keyword: String? = ""

    private val stateLiveData = MutableLiveData<ViewState>() // 圈内状态
    var pageNumber: Int = 1 // 当前显示在第几页
    val circleInfo: LiveData<Circle>
        get() = circleLiveData

    val circlePosts: LiveData<BasePageResponse<CorePostItemResponse>>
        get() = postsLiveData

    /**
     * Renames the generated setter so it does not clash on the JVM with setAuthPending, which
     * isAuthPending produces.
     */
    @set:JvmName("setAuthPendingState")
    private var authPending by mutableStateOf(false)
    @set:JvmName("setGuideVisibleState")
    private var guideVisible by mutableStateOf(false)

    val currentStateLiveData: LiveData<ViewState>
        get() = stateLiveData

    var isGuideVisible: Boolean
        get() = guideVisible
        set(v) {
            guideVisible = v
        }

    var isAuthPending: Boolean
        get() = authPending
        set(v) {
            authPending = v
        }

    /**
     * Throws if called before loadCircleInfo has published the circle.
     */
    fun requireCircle(): Circle = circleLiveData.value!!

    /**
     * Keeps the join guide to one automatic showing for the lifetime of this ViewModel.
     */
    private var joinPromptShown: Boolean = false

    fun loadCircleInfo() {
        // Loading is shown only on the first load, so a refresh keeps the current content visible.
        if (circleLiveData.value == null) stateLiveData.setValue(ViewState.LoadingState)
        httpRequest {
            onRequest = {
                val info = CircleRepository.getCircleHome(circleId).await()
                if (circleLiveData.value == null) stateLiveData.setValue(ViewState.InfoLoadedState)
                circleLiveData.setValue(info)
                if (!info.hasFailed) {
                    CircleUnreadProvider.counter().removeCircle(info.circleId!!)
                    EventBusHelper.post(BaseCircleEvent(info))
                    // Loads posts only once; later refreshes leave the existing list in place.
                    if (postsLiveData.value == null) loadPosts()
                    val isUserManaged = UserManager.isEnterpriseUser()
                    // Only users who are not enterprise users and have not joined the circle see
                    // the guide.
                    if (!isUserManaged && !info.hasJoined && !joinPromptShown) {
                        isGuideVisible = true
                        joinPromptShown = true
                    }
                }
            }
            onError = {
                stateLiveData.setValue(ViewState.LoadErrorState)
            }
        }
    }

    /**
     * 加载圈内贴子列表
     */
    fun loadPosts(isReload: Boolean = false) {
        // A reload starts again from the first page; otherwise the call fetches the page after the
        // stored cursor.
        if (isReload) pageToken = ""
        // Posts cannot load before the circle itself.
        if (circleLiveData.value == null) return
        keyword = pageToken
        httpRequest {
            onRequest = {
                val posts = CircleRepository.getCirclePostItems(
                    circleId,
                    pageToken,
                    pageNumber.toString(),
                    true
                ).await()
                postsLiveData.setValue(posts)
                pageToken = posts.pageToken
                if (keyword.isNullOrBlank()) stateLiveData.setValue(
                    if (!posts.list.isNullOrEmpty()) ViewState.HasPostsState else ViewState.EmptyListState
                )
            }
            onError = {
                if (keyword.isNullOrBlank()) stateLiveData.setValue(ViewState.NetworkErrorState)
            }
        }
    }

    /**
     * For example, a call with 3 sets pageNumber to 3, clears the cursor and fetches from the
     * start.
     */
    fun setPageNumberAndReload(page: Int) {
        pageNumber = page
        loadPosts(true)
    }

    /**
     * Returns false without any request when the circle has no id or type; otherwise returns the
     * request result, and only true counts as success.
     */
    suspend fun performAction(action: String): Boolean? {
        val circleId = requireCircle().circleId ?: return false
        val postType = requireCircle().type ?: return false
        val success = basicRequest {
            CircleRepository.setCircleActions(circleId, action, postType).await()
        }
        if (success == true) {
            stateLiveData.setValue(ViewState.ActionSucceededState)

            loadCircleInfo()
            // Only action "2" changes the post list, so only that action reloads it from the first
            // page.
            if (action == "2") loadPosts(true)

            CircleUnreadProvider.counter().reset()
        } else {
            stateLiveData.setValue(ViewState.ActionFailedState)
        }
        return success
    }

    /**
     * Type "1" circles skip the request and return step "3"; otherwise the step comes from the
     * school auth request, or null if that gives no result.
     */
    suspend fun checkAuthStep(): String? {
        if (requireCircle().type == "1") return "3"
        return basicRequest {
            UserRepository.getSchoolAuthStep(requireCircle().bizId).await()
        }?.step
    }

    interface ViewState {
        object LoadingState : ViewState
        object NetworkErrorState : ViewState
        object LoadErrorState : ViewState
        object InfoLoadedState : ViewState
        object EmptyListState : ViewState
        object HasPostsState : ViewState
        object ActionFailedState : ViewState
        object ActionSucceededState : ViewState

        /**
         * None of this class's methods sets IdleState.
         */
        object IdleState : ViewState
    }

    /**
     * These checks read the loaded circle and so also need circle info first.
     */
    fun isTypeZero() = requireCircle().type == "0"
    fun isStatusTwo() = requireCircle().actionStatus == "2"
    fun isActionPendingStatusTwo() = requireCircle().actionStatus == "2"
    fun isStatusThree() = requireCircle().actionStatus == "3"
}
