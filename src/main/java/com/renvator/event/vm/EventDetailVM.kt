/*
 * Backs an event detail screen: it loads one event by id and optional session key into a
 * Compose-observable UiState, and each later action (choosing a session, favoriting, following a
 * circle) builds a new Success state from the current one. Screen navigation that should happen
 * once, such as opening the register form, goes out through a buffered channel exposed as a flow.
 * The view model registers with the event bus on creation and reloads when a signup for the same
 * id succeeds or is cancelled. It also adopts favorite changes posted for this id, and in
 * onCleared posts its own change if the favorite flag moved from the recorded baseline, then
 * unregisters.
 */
package com.renvator.event.vm

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renvator.event.ui.MyEventActivity
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.response.Circle
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.ShareServiceProxy
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.CircleRouter
import com.renvator.module_common.ui.WebActivity
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.BasePopUtils
import com.talvirel.module_core.post.utils.WindowRemindTipUtil
import event.ActivityFavoriteStatusChangedEvent
import event.ActivitySignupCancelledEvent
import event.ActivitySignupSuccessEvent
import events.EventBusHelper
import app.ui.state.UiState
import app.model.CollectType
import app.model.ShareChannel
import app.model.ShareContentType
import app.circle.repository.CircleRepository
import event.api.EventModelMapper
import event.api.EventRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * When onLoadCallback is given, reload calls it instead of fetching from the repository; autoLoad
 * false skips the initial load entirely.
 */
class EventDetailVM(
    private val id: String,
    private val sessionKey: String? = null,
    private val autoLoad: Boolean = true,
    private val onLoadCallback: (() -> Unit)? = null
) : BaseViewModel() {

    /**
     * Starts as Loading; every assignment through setUiState replaces the whole value, which is
     * what Compose readers observe.
     */
    private val stateHolder = mutableStateOf<UiState<EventDetailUiState>>(UiState.Loading)

    /**
     * BUFFERED lets sends complete without a collector until the buffer fills, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<EventUiEvent>(Channel.BUFFERED)
    val eventFlow: Flow<EventUiEvent> = eventChannel.receiveAsFlow()

    /**
     * Favorite baseline: null until the first successful load, then changed only by
     * applyFavoriteStatus; syncCollectState compares the live flag against it.
     */
    private var collectFlag: Boolean? = null

    private val defaultShareText = "快来看看这场活动吧"

    /**
     * reload runs before bus registration; on the repository path it only launches a coroutine, so
     * the state is still Loading when init returns.
     */
    init {
        if (autoLoad) {
            reload()
        }
        EventBusHelper.register(this)
    }

    private fun setUiState(
        state: UiState<EventDetailUiState>
    ) {
        stateHolder.value = state
    }

    fun getUiState(): UiState<EventDetailUiState> = stateHolder.value

    /**
     * Callers below treat a null result as nothing loaded yet and return early.
     */
    fun getCurrentState(): EventDetailUiState? {
        return getUiState().getData()
    }

    fun reload() {
        // The run block's return exits reload, so the callback is skipped when it is null and the
        // repository path is skipped when it is present.
        val callback = onLoadCallback ?: run {
            loadDetailFromRepository()
            return
        }
        callback()
    }

    fun loadDetailFromRepository() {
        // Resetting to Loading first means a reload triggered by a bus event shows loading instead
        // of stale data until the fetch completes.
        setUiState(UiState.Loading)
        viewModelScope.launch {
            httpRequest {
                onRequest = {
                    val detailResponse = EventRepository.fetchEventDetail(id, sessionKey).await()
                    val model = EventModelMapper.toEventDetail(detailResponse, sessionKey)
                    if (collectFlag == null) {
                        // Only the first successful load records the baseline, so later reloads do
                        // not erase a favorite change made on this screen.
                        collectFlag = model.isCollected
                    }
                    val recommendPosts = detailResponse.recommendPosts ?: emptyList()
                    setUiState(UiState.Success(EventDetailUiState(detail = model, recommendPosts = recommendPosts)))
                }
                // A null or blank error message falls back to a fixed text, so the Error state
                // always carries something to show.
                onError = { throwable ->
                    val rawMessage = ErrorMessages.getErrorMessage(throwable).orEmpty().trim()
                    val friendlyMessage = if (rawMessage.isEmpty()) "活动不存在" else rawMessage
                    setUiState(UiState.Error(friendlyMessage))
                }
            }
        }
    }

    /**
     * Checks run in order: already signed up for the selected session, then the event must be in
     * Signing status, then the choice between an external link and the in-app register form.
     */
    fun signUp(context: Context) {
        val state = getCurrentState() ?: return
        val detail = state.detail
        val selectedSession = detail.selectedSession

        if (selectedSession?.isSignedUp == true) {
            LogUtils.logString("您已报名该场次")
            return
        }

        when (detail.fallbackState) {
            EventStatus.Signing -> Unit
            EventStatus.Ended -> {
                LogUtils.logString("活动已结束")
                return
            }
            else -> {
                LogUtils.logString("当前不可报名")
                return
            }
        }

        // For example, signupType 1 with a non-empty externalUrl opens the web page; signupType 1
        // with no URL, or any other type, goes to the register form.
        val signUpDirectly = if (canSignUpDirectly(detail)) {
            true
        } else {
            false
        }

        if (signUpDirectly) {
            AnalyticsServiceProxy.track(
                "activity_sign_up",
                JSONObject().apply {
                    put("activity_name", detail.title)
                }
            )
            val signupUrl = detail.externalUrl
            // orEmpty cannot produce an empty link here, since canSignUpDirectly already required
            // a non-empty externalUrl.
            openSignUpPage(context, signupUrl.orEmpty())
            return
        }
        AnalyticsServiceProxy.track(
            "activity_sign_up",
            JSONObject().apply {
                put("activity_name", detail.title)
            }
        )

        // The register form opens for the selected session; an event without sessions goes nowhere.
        val sessionId = selectedSession?.id ?: return
        // send is a suspend call, so it runs in viewModelScope; the collector of eventFlow
        // performs the navigation.
        viewModelScope.launch {
            eventChannel.send(EventUiEvent.GoToRegister(id, sessionId))
        }
    }

    fun canSignUpDirectly(detail: EventDetailUiModel): Boolean {
        return detail.signupType == 1 && !detail.externalUrl.isNullOrEmpty()
    }

    /**
     * An unusable URL and a failed startActivity are both caught and end in the same logged
     * message instead of an exception.
     */
    fun openSignUpPage(context: Context, signupUrl: String) {
        val normalizedUrl = normalizeUrl(signupUrl)
        if (normalizedUrl == null) {
            LogUtils.logString("无法打开报名链接")
            return
        }
        val opened = runCatching {
            val uri = Uri.parse(normalizedUrl)
            val intent = Intent(context, WebActivity::class.java).apply {
                if (uri != null) {
                    data = uri
                }
            }
            context.startActivity(intent)
            true
        }.getOrDefault(false)
        if (!opened) {
            LogUtils.logString("无法打开报名链接")
        }
    }

    // Adds an https scheme to links that have none.
    fun normalizeUrl(url: String): String? {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return null
        return when {
            trimmed.startsWith("http", ignoreCase = true) ||
                trimmed.startsWith("ftp", ignoreCase = true) -> trimmed
            trimmed.startsWith("://") -> "https$trimmed"
            else -> "https://$trimmed"
        }
    }

    /**
     * actionStatus null, "0", "1" or "4" toggles the follow, "2" opens the circle, and "3" or any
     * other value does nothing.
     */
    fun onActionClick(context: Context) {
        val circle = getCurrentState()?.detail?.relatedCircle ?: return
        when (circle.actionStatus) {
            null, "0", "1", "4" -> toggleCircleFollow(circle)
            "2" -> joinCircle(context)
            "3" -> Unit
            else -> Unit
        }
    }

    /**
     * The context must be a ComponentActivity; the cast throws for any other context.
     */
    fun joinCircle(context: Context) {
        val state = getCurrentState() ?: return
        val circle = state.detail.relatedCircle ?: return
        CircleRouter.startCircleActivity(
            context as ComponentActivity,
            circle.circleId,
            state.detail.title
        )
    }

    fun openSchoolWiki(context: Context) {
        val state = getCurrentState() ?: return
        val entry = state.detail.schoolWikiEntry ?: return
        // A missing or blank wikiId ends the call without navigation.
        val wikiId = entry.wikiId?.takeIf { it.isNotBlank() } ?: return
        val uri = AppUri.buildTypeUrl(ShareContentType.SchoolWiki, wikiId)
        UriDelivery.push(context, AppUri(uri.toUri()))
    }

    /**
     * Posts only when a baseline exists and differs from the current flag; onCleared calls this so
     * other screens learn of a change made here.
     */
    fun syncCollectState() {
        val baseline = collectFlag ?: return
        val state = getCurrentState() ?: return
        val currentValue = state.detail.isCollected
        if (baseline != currentValue) {
            EventBusHelper.post(
                ActivityFavoriteStatusChangedEvent(id, currentValue)
            )
        }
    }

    /**
     * The baseline is updated even when the UI already matches, so onCleared will not re-post a
     * change that arrived from elsewhere; e.g. baseline false, state true, incoming true leaves no
     * difference to post.
     */
    fun applyFavoriteStatus(newState: Boolean) {
        val state = getCurrentState() ?: return
        collectFlag = newState
        val detail = state.detail
        if (detail.isCollected == newState) return
        setUiState(
            UiState.Success(
                EventDetailUiState(
                    detail = detail.copy(isCollected = newState),
                    recommendPosts = state.recommendPosts
                )
            )
        )
    }

    /**
     * A null or blank intro falls back to defaultShareText; the status label travels in ext.
     */
    fun buildShareContent(detail: EventDetailUiModel): ShareContent {
        val title = detail.title.trim()
        val description = detail.intro?.trim().orEmpty()
        val summary = if (description.isBlank()) defaultShareText else description
        return ShareContent.create(
            id,
            ShareContentType.Activity,
            title,
            summary,
            detail.coverImageUrl,
            ext = listOf(detail.fallbackState.label)
        )
    }

    fun getActivityId(): String {
        return id
    }

    /**
     * Only selectedSessionId changes; recommendPosts are carried over unchanged.
     */
    fun updateSessionId(sessionId: String) {
        val state = getCurrentState() ?: return
        val detail = state.detail.copy(selectedSessionId = sessionId)
        setUiState(
            UiState.Success(
                EventDetailUiState(
                    detail = detail,
                    recommendPosts = state.recommendPosts
                )
            )
        )
    }

    fun shareActivity(context: Context) {
        // A non-activity context makes this a silent no-op.
        val activity = context as? ComponentActivity ?: return
        val state = getCurrentState() ?: return
        val shareContent = buildShareContent(state.detail)
        BasePopUtils.showShare(activity, shareContent)
    }

    fun shareToWechat(context: Context) {
        // The WeChat check comes before the state check, so the install prompt appears even before
        // data has loaded.
        if (!ShareServiceProxy.isWeChatInstalled(context)) {
            LogUtils.logString("请先安装微信")
            return
        }
        val state = getCurrentState() ?: return
        val shareContent = buildShareContent(state.detail)
        ShareServiceProxy.shareContent(ShareChannel.wechat_frinds, shareContent)
    }

    /**
     * The request asks for the inverse of the current flag, but the UI takes the status the server
     * returns.
     */
    fun toggleCollect(context: Context) {
        val state = getCurrentState() ?: return
        val currentIsCollected = state.detail.isCollected
        val targetStatus = !currentIsCollected

        viewModelScope.launch {
            httpRequest {
                onRequest = {
                    val newStatus = EventRepository.collectEvent(id, targetStatus).await()

                    getCurrentState()?.let { s ->
                        setUiState(
                            UiState.Success(
                                EventDetailUiState(
                                    detail = s.detail.copy(isCollected = newStatus),
                                    recommendPosts = s.recommendPosts
                                )
                            )
                        )
                    }

                    if (newStatus) {
                        AnalyticsServiceProxy.track(
                            "activity_save",
                            JSONObject().apply {
                                // Uses the title captured before the request, not the re-read
                                // state.
                                put("activity_name", state.detail.title)
                            }
                        )
                        // The tip's action opens the user's event list with extra_initial_tab set
                        // to 1.
                        WindowRemindTipUtil.showTip(context, CollectType.Activity) {
                            val intent = Intent(context, MyEventActivity::class.java).apply {
                                putExtra("extra_initial_tab", 1)
                            }
                            context.startActivity(intent)
                        }
                    } else {
                        LogUtils.logString("已取消收藏")
                    }
                }
                onError = { throwable ->
                    LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
                }
            }
        }
    }

    fun toggleCircleFollow(relatedCircle: Circle) {
        // "1" flips to "0"; every other value, including null or "4", becomes "1".
        val nextActionStatus = if (relatedCircle.actionStatus == "1") "0" else "1"

        viewModelScope.launch {
            httpRequest {
                onRequest = {
                    val success = CircleRepository.performCircleAction(
                        relatedCircle.circleId,
                        "1",
                        relatedCircle.type
                    ).await()

                    if (success) {
                        // Local state changes only when the server reports success; a false result
                        // just logs a message.
                        getCurrentState()?.let { state ->
                            val updatedCircle = state.detail.relatedCircle?.copy(
                                actionStatus = nextActionStatus
                            )
                            setUiState(
                                UiState.Success(
                                    EventDetailUiState(
                                        detail = state.detail.copy(relatedCircle = updatedCircle),
                                        recommendPosts = state.recommendPosts
                                    )
                                )
                            )
                        }
                    } else {
                        LogUtils.logString("操作失败，请稍后重试")
                    }
                }
                onError = { throwable ->
                    LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
                }
            }
        }
    }

    /**
     * Bus handlers run on the main thread and ignore events whose activityId is not this view
     * model's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFavoriteStatusChanged(event: ActivityFavoriteStatusChangedEvent) {
        if (event.activityId != id) return
        applyFavoriteStatus(event.isCollected)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivitySignupCancelledEvent(event: ActivitySignupCancelledEvent) {
        if (event.activityId != id) {
            return
        }
        reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivitySignupSuccessEvent(event: ActivitySignupSuccessEvent) {
        if (event.activityId != id) {
            return
        }
        reload()
    }

    override fun onCleared() {
        // Syncing comes before unregistering, and both precede super.onCleared.
        syncCollectState()
        EventBusHelper.unregister(this)
        super.onCleared()
    }

    /**
     * Builds the view model with autoLoad true and no callback, so it always loads from the
     * repository at creation.
     */
    class Factory(
        private val id: String,
        private val sessionKey: String? = null
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EventDetailVM(id, sessionKey) as T
        }
    }
}
