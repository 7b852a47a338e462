/*
 * Holds one school environment image entry: remote URL, local original path, upload state and
 * selection flag. getCacheKey chooses which path identifies the entry.
 */
package com.renvator.module_user.data.response

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import app.user.model.UploadState

@Keep
@StabilityInferred(parameters = 0)
data class SchoolEnvironmentDetailResponse(
    var itemType: Int = 0,
    var schoolUrl: String? = null,
    var isCheckImg: Boolean = false,
    var originalPath: String? = null,
    var uploadState: Int = UploadState.not_started.value,
    var rote: Float = 1.328f
) : Throwable() {
    /**
     * Returns schoolUrl unless it is null or empty, in which case originalPath is returned, which
     * may itself be null.
     */
    fun getCacheKey(): String? {
        return if (!TextUtils.isEmpty(schoolUrl)) {
            schoolUrl
        } else {
            originalPath
        }
    }
}
