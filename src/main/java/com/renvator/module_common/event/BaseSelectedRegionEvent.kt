/*
 * Event holding a non-null UserRegionsResponse in a reassignable property.
 */
package com.renvator.module_common.event

import androidx.annotation.Keep
import com.renvator.module_common.data.response.UserRegionsResponse

@Keep
data class BaseSelectedRegionEvent(var regionObj: UserRegionsResponse)
