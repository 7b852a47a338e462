/*
 * Parcelable data class with one reassignable, nullable string list.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the parcel code from the constructor property.
 */
@Keep
@StabilityInferred(parameters = 0)
@Parcelize
data class SchoolEnvironmentResponse (var imageList: List<String>? = null) :
    Parcelable
