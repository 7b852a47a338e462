/*
 * Exposes guide-page data as LiveData. Each loader runs one GuideRepository call inside
 * httpRequest, awaits its deferred result and writes it to the matching LiveData for observers.
 * counterLiveData is never written here.
 */
package com.renvator.bujuan.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.httpRequest
import com.renvator.module_common.data.response.TagGroupResponse
import app.guide.GuideRepository

class GuideViewModel : BaseViewModel() {
    val tagGroups = MutableLiveData<List<TagGroupResponse>>()
    val userCentBootBitLiveData = MutableLiveData<Any>()
    val counterLiveData: MutableLiveData<Int> = MutableLiveData()
    fun loadUserLiveLabel() {
        httpRequest {
            onRequest = {
                tagGroups.value = GuideRepository.fetchTagGroups().await()
            }
        }
    }

    /**
     * 获取引导页面相关数据
     */
    fun fetchUserCentBootBit(bit: Int = 0) {
        // bit defaults to 0 and goes unchanged to fetchBootBit.
        httpRequest {
            onRequest = {
                userCentBootBitLiveData.value = GuideRepository.fetchBootBit(bit).await()
            }
        }
    }
}
