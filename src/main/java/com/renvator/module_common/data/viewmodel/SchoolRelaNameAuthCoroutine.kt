/*
 * Submits school authorization params as JSON through UserRepository and publishes the awaited
 * response, wrapped in Result.success, on schoolAuthResult.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.data.response.SchoolAuthResponse
import com.renvator.module_common.util.glide.GsonParamUtil

/**
 * 提交学校授权信息。
 */
internal suspend fun schoolRelaNameAuthCoroutine(params: SchoolAuthParams, viewModel: UserViewModel) {
  val result: SchoolAuthResponse = UserRepository.submitSchoolAuthDetail(GsonParamUtil.toJson(params)).await()
  // This line runs only after await returns; if await throws, it is skipped and schoolAuthResult
  // is not set here.
  viewModel.schoolAuthResult.value = Result.success(result)
}
