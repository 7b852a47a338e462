/*
 * Holds the token fields of a user authorization response; every field is nullable and defaults to
 * null, and the class can be passed between Android components as a Parcelable.
 */
package com.renvator.module_common.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@Keep
@StabilityInferred(parameters = 0)
@Parcelize
data class UserTokenInfoResponse(
    val access_token: String? = null,
    val sig: String? = null,
    val refresh_token: String? = null,
    val user_id: String? = null,
    val scope: List<String>? = null,
    val iss: String? = null,
    val exp: String? = null,
    val token_type: String? = null,
    val expires_in: String? = null,
    val client_id: String? = null

) : Parcelable
