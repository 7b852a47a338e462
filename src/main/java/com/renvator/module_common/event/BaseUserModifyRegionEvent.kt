/*
 * Event holding a reassignable, nullable region name, null by default.
 */
package com.renvator.module_common.event

import androidx.annotation.Keep

@Keep
class BaseUserModifyRegionEvent(var regionName: String? = null)
