/*
 * Awaits the school auth step for a school, relation and role and returns it.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

suspend fun getSchoolAuthInfoCoroutine(
    schoolId: String?,
    relationId: String?,
    role: String?
) = UserRepository.getSchoolAuthStep(schoolId, relationId, role).await()
