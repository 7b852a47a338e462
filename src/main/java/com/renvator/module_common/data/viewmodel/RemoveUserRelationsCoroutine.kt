/*
 * Removes the given relation ids through the repository and publishes the awaited result to
 * userState.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

suspend fun UserViewModel.removeUserRelationsCoroutine(relationIds: List<String>) {
    userState.value = UserRepository.removeRelations(relationIds).await()
}
