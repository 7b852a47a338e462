/*
 * Stores the awaited user detail in userDetail, then flushes analytics; a failed fetch skips the
 * flush.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.services.AnalyticsServiceProxy

suspend fun UserViewModel.getUserInfoCoroutine(hasCityList: Boolean) {
    userDetail.value = UserRepository.getUserDetail(hasCityList).await()
    AnalyticsServiceProxy.flush()
}
