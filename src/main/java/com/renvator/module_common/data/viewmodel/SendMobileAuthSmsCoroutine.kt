/*
 * Requests an authenticated SMS through UserRepository and, once the call completes, puts the
 * result on dataLiveData.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.PhoneSmsParams

internal suspend fun sendMobileAuthSmsCoroutine(viewModel: UserViewModel, smsParams: PhoneSmsParams) {
  viewModel.dataLiveData.value = UserRepository.sendAuthedSms(smsParams).await()
}
