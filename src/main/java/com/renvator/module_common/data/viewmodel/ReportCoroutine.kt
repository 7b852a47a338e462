package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

internal suspend fun reportCoroutine(viewModel: UserViewModel, jsonParams: String) {
  // Report submission results land in eventLiveData, so its observers see them.
  viewModel.eventLiveData.value = UserRepository.submitReports(jsonParams).await()
}
