package app.school.model

import com.renvator.school.data.model.SchoolListItem

fun SchoolListItem.toSchoolListModel(): app.school.model.CompareItem? {
    // A non-numeric id returns null, so the caller must drop that item.
    val sid = id.toLongOrNull() ?: return null
    // gradeRangeRaw fills both grade fields; the list's favorite flag is taken as determined.
    return app.school.model.CompareItem(
        schoolId = sid,
        name = name,
        nameEn = nameEn,
        logoUrl = logoUrl,
        gradeRange = gradeRangeRaw,
        gradeRangeTags = gradeRangeTags,
        schoolType = schoolType?.value,
        schoolTypeDesc = schoolTypeDesc,
        gradeRangeRaw = gradeRangeRaw,
        tuitionMinYuan = tuitionMinYuan,
        tuitionBucket = tuitionBucket,
        curriculum = curriculum,
        isFavorite = isFavorite,
        isFavoriteDetermined = true,
        circleId = circleId?.toLongOrNull()
    )
}
