/*
 * Moshi codegen model that wraps one school list page under a required "list" key.
 */
package com.renvator.school.data.repository

import com.squareup.moshi.JsonClass
import com.renvator.school.data.model.SchoolListPage

@JsonClass(generateAdapter = true)
internal data class MockSchoolListFixture(
    val list: SchoolListPage
)
