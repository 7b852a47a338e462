/*
 * Parcelable location record with district, province, city and administrative division code, all
 * nullable strings that default to null.
 */
package com.talvirel.module_core.post.data.response

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LocationAdInfo(
    /* 区县级 */
    var district: String? = null,
    /* 省市级 */
    var province: String? = null,
    /* 城市级 */
    var city: String? = null,
    /* 行政区划代码 */
    var adcode: String? = null,
) : Parcelable
