/*
 * Uploads the referenced files, then submits the school authentication params as JSON and posts a
 * successful Result.
 */
package com.renvator.module_common.data.viewmodel

import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.SchoolAuthParams
import com.renvator.module_common.util.glide.GsonParamUtil

/**
 * 提交学校认证协程
 */
class CommonSchoolInfoCoroutine(
    @JvmField
    val schooleAuthModel: SchoolAuthParams,
    @JvmField
    val viewModel: UserViewModel,
    @JvmField
    val activity: FragmentActivity,
) {

    suspend fun run() {
        val fileModel =
            viewModel.fileUploadViewModel
        // Overwrites dataUrl in place with the upload result, so the JSON below carries what
        // processFileUpload returned.
        schooleAuthModel.dataUrl =
            fileModel.processFileUpload(schooleAuthModel.dataUrl, activity)
        // If await throws, the result is left untouched.
        viewModel.schoolAuthResult
            .value = Result.success(
            UserRepository.submitSchoolAuthDetail(
                GsonParamUtil.toJson(schooleAuthModel)
            ).await()
        )
    }
}
