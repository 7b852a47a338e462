/*
 * Holds a related user's profile; relationId is never null and defaults to "0", while every other
 * field may be null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class UserRelationResponse(
    var relationId: String = "0",
    var avatar: String? = null,
    var userName: String? = null,
    var stage: String? = null,
    var birthday: String? = null,
    var school: UserSchoolLabelsResponse? = null,
)
