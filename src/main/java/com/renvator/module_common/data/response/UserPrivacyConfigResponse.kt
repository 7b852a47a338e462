/*
 * Groups privacy and notification settings; either may be null when absent.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class UserPrivacyConfigResponse(
    var appPrivacy: AppPrivacyConfigResponse? = null,
    var appNotify: AppNotifyResponse? = null,
)
