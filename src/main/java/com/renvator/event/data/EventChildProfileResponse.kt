/*
 * Child profile data; every field is nullable and defaults to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventChildProfileResponse(
    val id: String? = null,
    val name: String? = null,
    val birthDate: String? = null,
)
