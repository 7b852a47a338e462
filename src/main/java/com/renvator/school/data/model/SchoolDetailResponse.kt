package com.renvator.school.data.model

import D3.c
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
 * Only header has no default, so callers must always supply it. Account is the one section that
 * may be null instead of an empty model. The last three keys are snake_case, unlike the rest.
 */
data class SchoolDetailResponse(
    @c("header") val header: SchoolHeaderModel,
    @c("overview") val overview: SchoolOverviewModel = SchoolOverviewModel(),
    @c("intro") val intro: SchoolIntroModel = SchoolIntroModel(),
    @c("academic") val academic: SchoolAcademicModel = SchoolAcademicModel(),
    @c("admission") val admission: SchoolAdmissionModel = SchoolAdmissionModel(),
    @c("campus") val campus: SchoolCampusModel = SchoolCampusModel(),
    @c("account") val account: SchoolAccountModel? = null,
    @c("first_recommend_page") val firstRecommendPage: RecommendPage = RecommendPage(),
    @c("bottom_bar") val bottomBar: SchoolBottomBarModel = SchoolBottomBarModel(),
    @c("page_meta") val pageMeta: PageMetaModel = PageMetaModel(),
)
