package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

internal suspend fun removeUserSchoolCoroutine(
    viewModel: UserViewModel,
    schoolId: String?,
    relationId: String?,
    role: String?,
) {
  // Publishes the removeSchool result on actionResult only after the call completes.
  viewModel.actionResult.value = UserRepository.removeSchool(schoolId, relationId, role).await()
}
