/*
 * Serializes school authorization params to JSON with GsonParamUtil, submits them through
 * UserRepository, and publishes the awaited response on schoolAuthResponse.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.util.glide.GsonParamUtil

internal suspend fun schoolAuthCoroutine(viewModel: UserViewModel, params: SchoolAuthParams) {
  viewModel.schoolAuthResponse.value = UserRepository.submitSchoolAuthDetail(GsonParamUtil.toJson(params)).await()
}
