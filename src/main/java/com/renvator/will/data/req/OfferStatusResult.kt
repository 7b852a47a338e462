/*
 * Required status plus optional wish ID and fail reason, made Parcelable through kotlinx
 * Parcelize.
 */
package com.renvator.will.data.req

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class OfferStatusResult(
    var status: String,
    var wishId: String? = null,
    var failReason: String? = null,
) : Parcelable
