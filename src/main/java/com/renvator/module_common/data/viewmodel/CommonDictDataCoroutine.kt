/*
 * Loads dictionary entries of the given, possibly null, type and posts them to the view model's
 * dictList.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

class CommonDictDataCoroutine(
    @JvmField
    val viewModel: UserViewModel,
    @JvmField
    val type: String?
) {

    /**
     * 执行协程
     */
    suspend fun run() {
        viewModel.dictList.value = UserRepository.getCommonDict(
            type = type
        ).await()
    }
}
