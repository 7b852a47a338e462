/*
 * Fetches places near a coordinate from a map place-search web API and publishes the result to
 * observers. getNearbyLocationData builds a GET query, awaits the raw response text inside
 * viewModelScope, and parses it with Gson through NearbyLocationTypeToken. On a success response,
 * successLiveData becomes true and addressList receives the parsed data. On a failure response or
 * any exception, successLiveData becomes false, the message is logged, and addressList keeps its
 * previous value.
 */
package com.talvirel.module_core.post.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_core.post.data.response.CoreBaseLocationResponse
import com.talvirel.module_core.post.data.response.CoreLocationAddressInfo
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.util.LogUtils
import java.net.URLEncoder
import kotlinx.coroutines.launch
import rxhttp.toAwaitString
import rxhttp_common.RxHttp

class CoreLocationViewModel : BaseViewModel() {
    companion object {
        const val API_KEY = "YOUR_MAP_API_KEY"
        /** The map API's place search, at the host that the JVM system property `app.mapHost` names (README Settings). */
        val SEARCH_URL get() = System.getProperty("app.mapHost", "https://apis.map.qq.com").trimEnd('/') + "/ws/place/v1/search"
        /**
         * Radius placed in the nearby boundary expression.
         */
        const val DEFAULT_RADIUS = 1000
        const val DEFAULT_PAGE_INDEX = 1

    }

    val addressList = MutableLiveData<List<CoreLocationAddressInfo>>()

    /**
     * Set before addressList, so an observer of this field still sees the previous list when it
     * fires.
     */
    val successLiveData = MutableLiveData<Boolean>()

    fun getNearbyLocationData(
        longitude: Double? = null,
        latitude: Double? = null,
        keyword: String? = null,
        pageIndex: Int = DEFAULT_PAGE_INDEX,
        pageSize: Int = 20
    ) {
        // Each call launches its own coroutine, so overlapping calls can finish out of order and
        // the last to finish wins.
        viewModelScope.launch {
            try {
                val urlBuilder = StringBuffer(SEARCH_URL)
                urlBuilder.append("?boundary=")
                // Latitude 39.9 and longitude 116.4 give nearby(39.9,116.4,1000,1), with latitude
                // first; the whole expression is URL-encoded.
                val boundary = "nearby($latitude,${longitude},${DEFAULT_RADIUS},1)"
                urlBuilder.append(URLEncoder.encode(boundary, "UTF-8"))
                urlBuilder.append("&key=").append(URLEncoder.encode(API_KEY, "UTF-8"))

                // With a null or empty keyword, the parameter is left out and the search uses
                // location only.
                if (keyword.isNullOrEmpty().not()) {
                    urlBuilder.append("&keyword=").append(URLEncoder.encode(keyword, "UTF-8"))
                }
                urlBuilder.append("&page_index=").append(pageIndex)
                urlBuilder.append("&page_size=").append(pageSize)

                val bodyString = urlBuilder.toString()

                val postRequest =
                    RxHttp.get(bodyString).setDecoderEnabled(false)

                val resultJson = postRequest.toAwaitString().await()
                val locationBaseResponse = GsonUtils.fromJson<CoreBaseLocationResponse<List<CoreLocationAddressInfo>>>(
                    resultJson,
                    NearbyLocationTypeToken().type
                )
                // A null parse result fails this check and takes the failure branch.
                if (locationBaseResponse?.isSuccess() == true) {
                    successLiveData?.value = true
                    addressList.value = locationBaseResponse.data
                } else {
                    successLiveData?.value = false
                    LogUtils.logString(locationBaseResponse?.message)
                }
            } catch (e: Exception) {
                LogUtils.logString(e.message)
                successLiveData?.value = false
            }
        }
    }
}
