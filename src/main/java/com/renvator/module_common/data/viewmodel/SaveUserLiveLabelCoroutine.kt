package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

internal suspend fun saveUserLiveLabelCoroutine(viewModel: UserViewModel, jsonParams: String) {
  // Publishes the updateInterestLabels result on saveLiveLabelResult only after the call
  // completes.
  viewModel.saveLiveLabelResult.value = UserRepository.updateInterestLabels(jsonParams).await()
}
