package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

internal suspend fun reportCoroutine(viewModel: UserViewModel, jsonParams: String) {
  // Report submission results land in sms, so observers of sms see them.
  viewModel.sms.value = UserRepository.submitReports(jsonParams).await()
}
