/*
 * Carries an optional UserInfoParams, null by default; @Keep stops shrinking from removing it.
 */
package com.renvator.module_common.event

import androidx.annotation.Keep
import com.renvator.module_common.data.response.UserInfoParams

@Keep
class BaseModifyRegionEvent(val userInfoParams: UserInfoParams? = null)
