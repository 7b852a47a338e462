package app.school.model

import com.renvator.school.data.model.SchoolListItem

fun SchoolListItem.toSchoolListModel(): app.school.model.CompareItem? {
    // A non-numeric id returns null, so the caller must drop that item.
    val sid = id.toLongOrNull() ?: return null
    // gradeRangeRaw fills the stage field; the list's favorite flag is taken as determined.
    return app.school.model.CompareItem(
        schoolId = sid,
        name = name,
        nameEn = nameEn,
        logo = logo,
        schoolStages = gradeRangeRaw,
        schoolType = schoolTypeDesc,
        curriculum = curriculum,
        favorited = isFavorite,
        inCompare = inComparePool,
        circleId = circleId?.toLongOrNull()
    )
}
