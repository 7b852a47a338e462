package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

internal suspend fun saveUserLiveLabelCoroutine(viewModel: UserViewModel, jsonParams: String) {
  // Publishes the updateInterestLabels result on resultLiveData only after the call
  // completes.
  viewModel.resultLiveData.value = UserRepository.updateInterestLabels(jsonParams).await()
}
