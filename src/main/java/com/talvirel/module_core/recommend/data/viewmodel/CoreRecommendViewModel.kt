/*
 * Backs the home recommendation screens by loading the recommended feed, per-channel feeds, card
 * configuration, suggested users, channel subscriptions and the diamond-zone entries, and
 * publishing each result through LiveData or by returning it from a suspend call. Each network
 * call runs inside rxHttpRequest, whose onRequest block fills a fresh page state and whose onError
 * block falls back to the last built state, a cached copy or an empty value. The recommended feed
 * is cached under its API path so a failed refresh can show the last good list. Channel operations
 * wrap the callback-style request in suspendCancellableCoroutine, so callers get a list, flag or
 * null instead of an exception. It also times how long the page stays visible and reports that
 * duration to analytics.
 */
package com.talvirel.module_core.recommend.data.viewmodel

import com.blankj.utilcode.util.ToastUtils

import com.google.gson.reflect.TypeToken
import android.util.Log
import androidx.lifecycle.MutableLiveData
import card.HotCardType
import app.constants.RecommendTab
import card.RecommendCardType
import app.ext.RefreshState
import app.ext.fromList
import app.ext.toPageResult
import app.kvstore.MmkvUtils
import app.model.BasePageListUiState
import app.model.ChannelTab
import app.padding.AdPlacement
import post.repository.CorePostRepository
import app.recommend.CoreRecommendRepository
import app.util.Logger
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.recommend.data.response.CoreChannelReq
import com.talvirel.module_core.recommend.data.response.RecommendCardResponse
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BaseChannelRes
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.home.HomeQuickResp
import com.renvator.module_common.data.viewmodel.AdViewModel
import com.renvator.module_common.manager.CloudServerManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.services.AnalyticsServiceProxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.roundToInt
import org.json.JSONObject

class CoreRecommendViewModel : CorePostViewModel() {
    val tag = "CoreRecommendViewModel"

    /**
     * Start of the current exposure in epoch milliseconds; 0 means no exposure is being timed.
     */
    private var exposeStartTime = 0L

    val channelList = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()

    /**
     * State built by the latest fetchRecommendList call, assigned before the network wait so
     * onError can fall back to it.
     */
    var listState: BasePageListUiState<CorePostItemResponse>? = null

    /**
     * Same role as listState, but for fetchChannelFeed; it is replaced by the parsed result once
     * the response arrives.
     */
    var feedState: BasePageListUiState<CorePostItemResponse>? = null

    private var loaded = false

    private var page = 0

    /**
     * Item id sent with the next channel-feed request; fetchChannelFeed clears it after a
     * successful response, so it applies to one request only.
     */
    var pageCursor: String? = null

    var channelCursor: String? = null

    val recommendListUi = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()

    val recommendCardLiveData = MutableLiveData<RecommendCardResponse>()

    var recommendCard: RecommendCardResponse? = null

    val recommendUsers = MutableLiveData<List<OtherUserInfoResponse>>()

    var selectedChannel: BaseChannelRes? = null


    val loadState = MutableLiveData<ConciseLoadingView.LoadingState>()
    val myChannels = mutableListOf<BaseChannelRes>()
    val allChannels = mutableListOf<BaseChannelRes>()


    /**
     * Mutable holder kept private; outside code reads it through loadingFlow and changes it only
     * through setLoading.
     */
    private val loadingState = MutableStateFlow<Boolean>(false)

    val loadingFlow = loadingState.asStateFlow()
    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    fun loadedCheck() = loaded

    private class CachedStateTypeToken : TypeToken<BasePageListUiState<CorePostItemResponse>>()

    /**
     * The path doubles as the cache key, so signed-in users and visitors keep separate cached
     * feeds.
     */
    fun getRecommendApiPath(): String {
        return if (UserManager.hasUser()) {
            "/content/v1/item/recommend"
        } else {
            "/content/v1/visitors/recommend"
        }
    }

    // The cached list is only used when the current refresh came back empty and the error allows it
    fun canUseCachedState(
        state: BasePageListUiState<CorePostItemResponse>?,
        httpCode: Int
    ): Boolean {
        return state?.isRefreshEmpty() == true && ErrorMessages.isCacheable(httpCode)
    }

    /**
     * Only states that contain refreshed items are written, so an empty response never overwrites
     * a good cache.
     */
    fun cacheState(uiState: BasePageListUiState<CorePostItemResponse>) {
        if (uiState.hasRefreshItems()) {
            MmkvUtils.putObject(getRecommendApiPath(), uiState)
        }
    }

    /**
     * Reads the string stored under the same key as cacheState and parses it with Gson; a missing
     * key gives null, and any parse failure is caught and also gives null.
     */
    fun loadCachedState(): BasePageListUiState<CorePostItemResponse>? {
        val cachedJson = MmkvUtils.getMmkv().decodeString(getRecommendApiPath(), null)
        return cachedJson?.let {
            try {
                Gson().fromJson<BasePageListUiState<CorePostItemResponse>>(it, CachedStateTypeToken().type)
            } catch (_: Exception) {
                null
            }
        }
    }

    /**
     * Starts from an empty page marked Refresh or LoadMore, fills it with the response, caches it
     * and posts it to recommendListUi.
     */
    fun fetchRecommendList(pageSize: Int, isRefresh: Boolean = true, type: String? = "") {
        rxHttpRequest {
            onRequest = {
                val newState = fromList(emptyList<CorePostItemResponse>())
                newState.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                listState = newState
                val response =
                    CorePostRepository.fetchRecommendItems(pageSize, type).await()
                newState.items = response
                cacheState(newState)
                recommendListUi.value = newState
            }
            // Because listState was replaced before the request, an error shows either the cached
            // feed, when canUseCachedState allows it, or that empty new state; a toast shows the
            // error text either way.
            onError = {
                val cachedState =
                    if (canUseCachedState(listState, ErrorMessages.getErrorCode(it))) loadCachedState() else null
                if (cachedState != null) {
                    Logger.debugTagged(tag, "推荐列表：读取缓存。。。。。")
                    recommendListUi.value = cachedState
                } else {
                    Logger.debugTagged(tag, "推荐列表：读取网络数据。。。。。")
                    recommendListUi.value = listState
                }
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
            }
        }
    }

    /**
     * 推荐卡片配置信息
     */
    fun fetchPgcConfig() {
        // Posts the card configuration, then stores the current synced server time under a fixed
        // key after each successful load.
        rxHttpRequest {
            onRequest = {
                recommendCardLiveData.value = CoreRecommendRepository.getPgcConfig().await()
                MmkvUtils.putString(
                    "recommend_word_day_time",
                    CloudServerManager.syncServiceTime()
                )
            }
            requestCode = "/content/v2/cloud/config/pgc"
        }
    }

    fun fetchRecommendUsers() {
        rxHttpRequest {
            onRequest = {
                recommendUsers.value = CoreRecommendRepository.getRecommendUsers().await()
            }
            requestCode = "/app/v1/recommend/user"
        }
    }

    /**
     * Builds one channel-feed request with a fixed page size of 20, sends pageCursor as the item
     * id, and posts the parsed page to channelList.
     */
    fun fetchChannelFeed(
        channelId: String? = null,
        channelCode: String? = null,
        subChannelCode: String? = null,
        pageToken: String? = "",
        isRefresh: Boolean = true
    ) {
        rxHttpRequest {
            onRequest = {
                val newState = fromList(emptyList<CorePostItemResponse>())
                newState.refreshType =
                    if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore

                feedState = newState
                val request = CoreChannelReq(
                    channelId = channelId,
                    channelCode = channelCode,
                    subChannelCode = subChannelCode,
                    itemId = pageCursor,
                    pageToken = pageToken,
                    pageSize = 20,
                )

                val response = CoreRecommendRepository.getChannelFeed(request).await()
                val currentList = response
                val result = currentList.toPageResult()
                result.refreshType =
                    if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                channelList.value = result
                feedState = result
                pageCursor?.let {
                    pageCursor = null
                }
            }
            // feedState is still the empty state set at the start of the request, so a failure
            // posts an empty page with the requested refresh type.
            onError = {
                channelList.value = feedState
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
            }
            requestCode = "/content/v1/item/channel-feed"
        }
    }


    fun getPage(): Int {
        return page
    }

    fun setPage(page: Int) {
        this.page = page
    }


    /**
     * Returns five tabs in a fixed order: follow, recommend, hot, circle and group plaza.
     */
    fun buildTabList(): List<ChannelTab> {
        return buildList {
            add(RecommendTab.follow.let { ChannelTab(it.key, it.title) })
            add(RecommendTab.recommend.let { ChannelTab(it.key, it.title) })
            add(RecommendTab.hot.let { ChannelTab(it.key, it.title) })
            add(RecommendTab.CIRCLE.let { ChannelTab(it.key, it.title) })
            add(RecommendTab.group_plaza.let { ChannelTab(it.key, it.title) })
        }
    }

    /**
     * True only when the card and its data are present and the first entry of arr holds the
     * word-of-the-day or hot-group type value; any exception also yields false.
     */
    fun containsWordDayTag(recommendCard: RecommendCardResponse?): Boolean {
        try {
            if (recommendCard == null) {
                return false
            }
            if (recommendCard.arr.isNullOrEmpty()) {
                return false
            }
            if (recommendCard.data == null) {
                return false
            }
            val firstRecommendMap = recommendCard.arr[0]
            if (firstRecommendMap == null) {
                return false
            }
            val tag = firstRecommendMap.find {
                it == RecommendCardType.WORD_DAY.value
                        || it == RecommendCardType.HOT_GROUP.value
            }
            return tag != null
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * Same checks as containsWordDayTag but on the second entry of arr; a one-element arr throws
     * an index exception, which the catch turns into false.
     */
    fun containsHotTag(recommendCard: RecommendCardResponse?): Boolean {
        try {
            if (recommendCard == null) {
                return false
            }
            if (recommendCard.arr.isNullOrEmpty()) {
                return false
            }
            if (recommendCard.data == null) {
                return false
            }
            val secondRecommendMap = recommendCard.arr[1]
            if (secondRecommendMap == null) {
                return false
            }
            val tag = secondRecommendMap.find {
                it == RecommendCardType.HOT_GROUP.value
                        || it == HotCardType.HOT_ITEM.value
                        || it == HotCardType.HOT_TOPIC.value
                        || it == HotCardType.HOT_AREA.value
            }
            return tag != null
        } catch (e: Exception) {
            return false
        }
    }


    /**
     * Creates a separate AdViewModel for each call and asks it for the home-banner placement.
     */
    suspend fun loadHomeBanners(): List<AdInfo>? {
        return AdViewModel().getAd(AdPlacement.HOME_BANNER)
    }

    /**
     * Clears myChannels before the request, refills it from the response and resumes with that
     * same list; on error it shows a toast and resumes with a new empty list while myChannels
     * stays cleared.
     */
    suspend fun fetchMyChannels(
        showLoading: Boolean = false
    ): MutableList<BaseChannelRes> = suspendCancellableCoroutine { cont ->
        rxHttpRequest {
            onRequest = {
                myChannels.clear()
                val list = CoreRecommendRepository.getMyChannels().await()
                if (list.isNotEmpty()) myChannels.addAll(list)
                cont.resume(myChannels) {}
            }
            onError = {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                cont.resume(mutableListOf()) {}
            }
            if (showLoading) loadingType = 1
            requestCode = "/content/v1/channel/my"
        }
    }

    /**
     * Drives loadState LOADING to FINISH on success or ERROR on failure; allChannels is cleared
     * first, so a failed call leaves it empty and the caller receives a new empty list.
     */
    suspend fun fetchAllChannels(
        showLoading: Boolean = false
    ): MutableList<BaseChannelRes> = suspendCancellableCoroutine { cont ->
        rxHttpRequest {
            onRequest = {
                loadState.value = ConciseLoadingView.LoadingState.LOADING

                allChannels.clear()

                val list = CoreRecommendRepository.getAllChannels().await()
                if (list.isNotEmpty()) allChannels.addAll(list)

                loadState.value = ConciseLoadingView.LoadingState.FINISH

                cont.resume(allChannels) {}
            }

            onError = {
                ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                cont.resume(mutableListOf()) {}

                loadState.value = ConciseLoadingView.LoadingState.ERROR

            }

            if (showLoading) loadingType = 1
        }
    }

    /**
     * Resumes with true once the add request completes and with false after showing the error
     * toast; it never throws to the caller.
     */
    suspend fun addChannel(
        channelId: String?,
        showLoading: Boolean = false
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            rxHttpRequest {
                onRequest = {
                    CoreRecommendRepository.addChannel(channelId).await()
                    cont.resume(true) {}
                }
                onError = {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                    cont.resume(false) {}
                }
                if (showLoading) loadingType = 1
            }
        }
    }

    /**
     * Same pattern as addChannel for the remove endpoint: true on success, false after an error
     * toast.
     */
    suspend fun removeChannel(
        channelId: String?,
        showLoading: Boolean = false
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            rxHttpRequest {
                onRequest = {
                    CoreRecommendRepository.removeChannel(channelId).await()
                    cont.resume(true) {}
                }
                onError = {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                    cont.resume(false) {}
                }
                if (showLoading) loadingType = 1
            }
        }
    }

    /**
     * Sends the channel ids in their new order; true on success, false after an error toast.
     */
    suspend fun sortChannel(
        channelIds: List<String>?,
        showLoading: Boolean = false
    ): Boolean {
        return suspendCancellableCoroutine { cont ->
            rxHttpRequest {
                onRequest = {
                    CoreRecommendRepository.sortChannels(channelIds).await()
                    cont.resume(true) {}
                }
                onError = {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                    cont.resume(false) {}
                }
                if (showLoading) loadingType = 1
            }
        }
    }


    /**
     * Resumes with the items of the diamond-zone configuration, or null after an error toast.
     */
    suspend fun fetchDiamondZone(
        showLoading: Boolean = false
    ): List<HomeQuickResp>? {
        return suspendCancellableCoroutine { cont ->
            rxHttpRequest {
                onRequest = {
                    val result = CoreRecommendRepository.getDiamondZoneConfig().await()
                    cont.resume(result.items) {}
                }
                onError = {
                    ToastUtils.showShort(ErrorMessages.getErrorMessage(it))
                    cont.resume(null) {}
                }
                if (showLoading) loadingType = 1
            }
        }
    }

    fun isMyChannelsEmpty() = CollectionUtils.isNotEmpty(myChannels)

    val channelListItems: List<BaseChannelRes> get() = myChannels


    /**
     * Filters with == true and == false, so a channel whose added flag is null appears in neither
     * list.
     */
    fun getAddedChannels(): List<BaseChannelRes> = allChannels.filter { it.added == true }

    fun getNotAddedChannels(): List<BaseChannelRes> = allChannels.filter { it.added == false }


    /**
     * Overwrites any earlier start time, so calling it twice restarts the timer.
     */
    fun startExpose() {
        exposeStartTime = System.currentTimeMillis()
        Log.d("TrackRecommend", "startExpose: ")
    }

    // Exposures shorter than one second are not reported
    fun endExpose() {
        Log.d("TrackRecommend", "endExpose: ")
        if (exposeStartTime != 0L) {
            // Divides by 1000f to get seconds: a start at 1000 ms and an end at 3600 ms gives 2.6,
            // which roundToInt reports as 3.
            val duration = (System.currentTimeMillis() - exposeStartTime) / 1000f
            // Returns before the reset below, so exposeStartTime is kept and a later endExpose
            // measures from the same start.
            if (duration < 1.0f) return
            val durationSeconds = duration.roundToInt()
            AnalyticsServiceProxy.track("homepage_show", JSONObject().apply {
                put("duration", durationSeconds)
            })
            // Reset after reporting so a second endExpose without startExpose sends nothing.
            exposeStartTime = 0L
        }
    }

}
