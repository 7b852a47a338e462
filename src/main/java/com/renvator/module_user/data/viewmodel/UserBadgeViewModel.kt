/*
 * Keeps the user's badge list as a state flow and changes which badge is shown. loadUserBadgeList
 * fetches the list and writes a Loading, Empty, Success or Error value into the private mutable
 * flow, which getBadgeListFlow exposes read-only. updateUserBadge turns the callback-style
 * rxHttpRequest into a suspending call that resumes once onRequest or onError runs.
 */
package com.renvator.module_user.data.viewmodel

import app.result.Resource
import com.blankj.utilcode.util.CollectionUtils
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.errorCode
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserBadgeInfo
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class UserBadgeViewModel : BaseViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state until loadUserBadgeList stores a
     * result.
     */
    private val badgeListState = MutableStateFlow<Resource<List<UserBadgeInfo>>>(Resource.Loading())
    
    private val badgeListFlow: StateFlow<Resource<List<UserBadgeInfo>>> = badgeListState.asStateFlow()
    
    fun getBadgeListFlow() = badgeListFlow
    
    fun loadUserBadgeList() {
        rxHttpRequest {
            onRequest = {
                val result = UserRepository.getUserBadges().await()
                if (CollectionUtils.isEmpty(result)) {
                    // An empty result list becomes Empty rather than Success with no items.
                    badgeListState.value = Resource.Empty()
                } else {
                    badgeListState.value = Resource.Success(result)
                }
            }
            
            onError = {
                LogUtils.logString(it.errorMessage)
                when {
                    // An error whose code isNoDataCode accepts is shown as Empty, the same as an
                    // empty list; every other error becomes Error carrying the throwable.
                    isNoDataCode(it.errorCode) -> {
                        badgeListState.value = Resource.Empty()
                    }
                    else -> {
                        badgeListState.value = Resource.Error(null, null, it)
                    }
                }
            }
        }
    }
    
    // Resumes with the server's result, or with null when the request fails.
    suspend fun updateUserBadge(displayFlag:String?,badgeId:String?, showLoading: Boolean = false): Any? {
        // The caller suspends here until one of the request callbacks resumes the continuation
        // with a value or null.
        return suspendCancellableCoroutine { continuation ->
            this@UserBadgeViewModel.rxHttpRequest {
                onRequest = {
                    val result = UserRepository.changeBadge(displayFlag,badgeId).await()
                    continuation.resume(result) { }
                }
                
                onError = {
                    LogUtils.logString(it.errorMessage)
                    continuation.resume(null) { }
                }
                
                
                // Sets loadingType to 1 only when showLoading is true; otherwise it is not set
                // here.
                if (showLoading) loadingType = 1
            }
        }
    }
}
