/*
 * Builds a SchoolInfoResponse from an LAAuthExtra. It copies only schoolId, schoolName and
 * circleId, so every other field stays null.
 */
package com.renvator.module_user.data.response

import com.renvator.module_common.data.response.LAAuthExtra

fun LAAuthExtra.convertToSchoolInfoResponse() :SchoolInfoResponse{
    return SchoolInfoResponse(
        schoolId = schoolId,
        schoolName = schoolName,
        circleId = circleId
    )
}
