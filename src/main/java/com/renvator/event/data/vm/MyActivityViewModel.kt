/*
 * Loads two paged lists for the current user, registrations and favorites, from ActivityRepository
 * and publishes each page through LiveData, with a separate LiveData per list that receives
 * failures. Registration pages are merged into activityList, which cancelRegistration also filters
 * and republishes. Page tokens from each successful response are stored so the refresh methods can
 * request the following page. The favorites keyword is stored only on refresh loads and reused by
 * later calls.
 */
package com.renvator.event.data.vm

import androidx.lifecycle.MutableLiveData
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import app.ext.RefreshState
import app.model.BasePageListUiState

class MyActivityViewModel : BaseViewModel() {

    /**
     * Set only from registration responses; cancelRegistration reuses it when republishing the
     * trimmed list.
     */
    private var hasMore = false
    /**
     * Both tokens come from the last successful response of their list and are passed back by
     * refreshRegistrations and refreshFavorites.
     */
    private var registrationPageToken: String? = null
    private var favoritePageToken: String? = null
    private var keyword: String? = null
    private val registrations = MutableLiveData<BasePageListUiState<ActivityInfo>>()
    private val registrationsError = MutableLiveData<BasePageListUiState<ActivityInfo>>()

    private val favorites = MutableLiveData<BasePageListUiState<ActivityInfo>>()
    private val favoritesError = MutableLiveData<BasePageListUiState<ActivityInfo>>()

    /**
     * Accumulated registration items across pages; favorites are never stored here.
     */
    private val activityList: MutableList<ActivityInfo> = mutableListOf()
    /**
     * Signup ids with a cancel request in flight, so a repeated call for the same id is ignored
     * until that request finishes.
     */
    private val pendingSignupIds = mutableSetOf<String>()

    fun getRegistrations() = registrations
    fun getRegistrationsError() = registrationsError

    fun getFavorites() = favorites
    fun getFavoritesError() = favoritesError

    /**
     * Sends the stored token with isRefresh false, so the next page is merged onto the existing
     * list and tagged LoadMore.
     */
    fun refreshRegistrations() {
        loadRegistrations(pageToken = registrationPageToken, isRefresh = false)
    }

    fun refreshFavorites() {
        loadFavorites(
            pageToken = favoritePageToken,
            isRefresh = false,
            keyword = keyword
        )
    }

    fun loadRegistrations(pageToken: String? = null, isRefresh: Boolean = true) {
        // The same type is attached to both the success and the error state.
        val refreshType = if (isRefresh) {
            RefreshState.Refresh
        } else {
            RefreshState.LoadMore
        }
        rxHttpRequest {
            setOnRequest {
                val response = ActivityRepository.getMyRegistrations(
                    pageToken = pageToken
                )
                // Merging happens before the state is built, so the posted items are the whole
                // accumulated list, not just this page.
                val result = mergeActivities(response.items, isRefresh)

                val pageUiState = BasePageListUiState(
                    items = result,
                    refreshType = refreshType,
                    hasMore = response.hasMore,
                    pageToken = response.pageToken
                )
                hasMore = response.hasMore
                registrationPageToken = response.pageToken
                registrations.postValue(pageUiState)
            }
            setOnError {
                // The error state carries only the refresh type and no items.
                registrationsError.postValue(BasePageListUiState(refreshType = refreshType))
            }
        }
    }

    fun loadFavorites(pageToken: String? = null, isRefresh: Boolean = true, keyword: String? = null) {
        if (isRefresh) {
            // Blank input becomes null; for example, a refresh with "  " clears the filter, and
            // later load-more calls keep using the stored keyword.
            this.keyword = keyword?.takeIf { it.isNotBlank() }
        }
        val refreshType = if (isRefresh) {
            RefreshState.Refresh
        } else {
            RefreshState.LoadMore
        }
        rxHttpRequest {
            setOnRequest {
                val response = ActivityRepository.getMyFavorites(
                    pageToken = pageToken,
                    keyword = this@MyActivityViewModel.keyword
                )
                // Favorites are posted as received, without merging, so each state holds only that
                // page's items.
                val pageUiState = BasePageListUiState(
                    items = response.items,
                    refreshType = refreshType,
                    hasMore = response.hasMore,
                    pageToken = response.pageToken
                )
                favoritePageToken = response.pageToken
                favorites.postValue(pageUiState)
            }
            setOnError {
                favoritesError.postValue(BasePageListUiState(refreshType = refreshType))
            }
        }
    }

    /**
     * No error handler is set and neither favorites LiveData is updated here.
     */
    fun cancelFavorite(activityId: String) {
        rxHttpRequest {
            setOnRequest {
                ActivityRepository.cancelFavorite(activityId)
            }
        }
    }

    fun cancelRegistration(signupId: String) {
        if (pendingSignupIds.contains(signupId)) return
        pendingSignupIds += signupId
        rxHttpRequest {
            setOnRequest {
                val result = ActivityRepository.cancelRegistration(signupId)

                if (result) {
                    // The trimmed list is posted as Refresh with the stored hasMore and token, so
                    // the state describes the full remaining list.
                    val newList = activityList.filterNot { it.signupId == signupId }
                    activityList.clear()
                    activityList.addAll(newList)
                    registrations.postValue(
                        BasePageListUiState(
                            items = newList,
                            refreshType = RefreshState.Refresh,
                            hasMore = hasMore,
                            pageToken = registrationPageToken
                        )
                    )
                    LogUtils.logString("取消预约成功")
                } else {
                    LogUtils.logString("取消预约失败，请重试")
                }
                // The id is released after both a true and a false result, and also on error, so a
                // retry becomes possible.
                pendingSignupIds -= signupId
            }
            setOnError {
                pendingSignupIds -= signupId
                LogUtils.logString("取消预约失败，请重试")
            }
        }
    }

    // Appends only items whose signupId (or activityId) is not yet present
    private fun mergeActivities(
        newList: List<ActivityInfo>,
        isRefresh: Boolean
    ): List<ActivityInfo> {
        // A refresh replaces all accumulated items with this page.
        if (isRefresh) {
            activityList.clear()
            activityList.addAll(newList)
            // toList returns a copy, so later changes to activityList do not alter an already
            // posted list.
            return activityList.toList()
        }
        val updated = buildList {
            addAll(activityList)
            newList.forEach { item ->
                val key = item.signupId ?: item.activityId
                // The check runs against the list being built, so duplicates within newList are
                // dropped too; an item with a null signupId is keyed by its activityId.
                if (!any { (it.signupId ?: it.activityId) == key }) {
                    add(item)
                }
            }
        }
        activityList.clear()
        activityList.addAll(updated)
        return activityList.toList()
    }

    companion object {
        const val TAG = "MyActivityViewModel"
    }
}
