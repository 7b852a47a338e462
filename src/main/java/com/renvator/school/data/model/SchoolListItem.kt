/*
 * Holds one school's entry in a list; only id and name are required, and every other property
 * defaults to null, so sparse JSON still decodes.
 */
package com.renvator.school.data.model

import androidx.compose.runtime.internal.StabilityInferred
import app.school.model.AdmissionType
import com.squareup.moshi.JsonClass

/**
 * With this annotation Moshi locates SchoolListItemJsonAdapter by name and uses it for this class.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class SchoolListItem(
    val id: String,
    val name: String,
    val nameEn: String? = null,
    val logo: String? = null,
    val gradeRangeRaw: String? = null,
    val gradeRangeTags: String? = null,
    val schoolType: AdmissionType? = null,
    val schoolTypeDesc: String? = null,
    val tuitionMinYuan: Int? = null,
    val tuitionBucket: Int? = null,
    val curriculum: String? = null,
    val isFavorite: Boolean? = null,
    val inComparePool: Boolean? = null,
    val circleId: String? = null
)
