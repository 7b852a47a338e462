/*
 * Pairs one school list page with filters, which default to SchoolListFilters() when not given.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolListResponseData(
    val list: SchoolListPage,
    val filters: SchoolListFilters = SchoolListFilters()
)
