/*
 * Carries an account check result as a Parcelable, so it can be written to a Parcel.
 */
package com.talvirel.module_login.data.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null.
 */
@Keep
@Parcelize
data class CheckAccountResponse(
    var userList: MutableList<UserAccountInfoResponse>? = null,
    var randomStr: String? = null,
    var phone: String? = null
) : Parcelable
