/*
 * Fetches one page of school search results for a keyword and page token, and publishes the page
 * through schoolInfoLiveData.
 */
package com.renvator.module_user.data.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_user.data.response.SchoolInfoResponse
import user.repository.UserCenterRepository

@StabilityInferred(parameters = 0)
class SchoolSearchViewModel :BaseViewModel() {
   /**
    * Each search replaces the value held here with the newly fetched page.
    */
   val  schoolInfoLiveData=MutableLiveData<BasePageResponse<SchoolInfoResponse>>()
    fun searchSchoolInfoData(pageSize: Int, pageToken: String? = "", keyword: String? = "") {
        // If the request fails, nothing is posted, because no error handler is set.
        rxHttpRequest {
            setOnRequest {
                schoolInfoLiveData.value =
                    UserCenterRepository.getSchoolPage(pageSize, pageToken, keyword).await()
            }
        }
    }

}
