/*
 * Loads user relations from the repository into the view model's relations value.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

suspend fun UserViewModel.getRelationsCoroutine() {
    relations.value = UserRepository.getUserRelations().await()
}
