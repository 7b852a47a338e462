/*
 * Holds the school detail payload as Gson-mapped sections, from the header through bottom_bar and
 * page_meta. Each property takes its JSON key from its SerializedName, so a Kotlin property can be
 * renamed without changing the wire format, while editing a key string changes which JSON field
 * fills it.
 */
package com.renvator.school.data.model

import com.google.gson.annotations.SerializedName
import detail.PageMetaModel
import app.school.model.RecommendPage
import app.school.model.SchoolAcademicModel
import app.school.model.SchoolAccountModel
import app.school.model.SchoolAdmissionModel
import app.school.model.SchoolBottomBarModel
import app.school.model.SchoolCampusModel
import app.school.model.SchoolHeaderModel
import app.school.model.SchoolIntroModel
import app.school.model.SchoolOverviewModel

/**
 * Kotlin callers must supply header. Every other section has a default instance except account,
 * which is the only nullable field and defaults to null, so code reading account has to handle its
 * absence.
 */
data class SchoolDetailResponse(
    @SerializedName("header") val header: SchoolHeaderModel,
    @SerializedName("overview") val overview: SchoolOverviewModel = SchoolOverviewModel(),
    @SerializedName("intro") val intro: SchoolIntroModel = SchoolIntroModel(),
    @SerializedName("academic") val academic: SchoolAcademicModel = SchoolAcademicModel(),
    @SerializedName("admission") val admission: SchoolAdmissionModel = SchoolAdmissionModel(),
    @SerializedName("campus") val campus: SchoolCampusModel = SchoolCampusModel(),
    @SerializedName("account") val account: SchoolAccountModel? = null,
    @SerializedName("first_recommend_page") val firstRecommendPage: RecommendPage = RecommendPage(),
    @SerializedName("bottom_bar") val bottomBar: SchoolBottomBarModel = SchoolBottomBarModel(),
    @SerializedName("page_meta") val pageMeta: PageMetaModel = PageMetaModel(),
)
