/*
 * Signup request: activityId and sessionId are required, while formData, phone and childName
 * default to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventSignupRequestParams(
    val activityId: String,
    val sessionId: String,
    val formData: Map<String, String>? = null,
    val phone: String? = null,
    val childName: String? = null,
)
