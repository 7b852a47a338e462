/*
 * Like the returning variant, but stores the awaited school auth step in the view model's
 * schoolAuthStep.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

suspend fun UserViewModel.getSchoolAuthStepInfoCoroutine(
    schoolId: String?,
    relationId: String?,
    role: String?
) {
    schoolAuthStep.value = UserRepository.getSchoolAuthStep(schoolId, relationId, role).await()
}
