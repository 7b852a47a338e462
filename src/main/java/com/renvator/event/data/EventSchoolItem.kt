/*
 * One school entry; all three fields are nullable and default to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventSchoolItem(
    val schoolId: String? = null,
    val schoolName: String? = null,
    val englishName: String? = null,
)
