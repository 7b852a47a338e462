package app.convert

import com.renvator.module_common.data.response.Circle
import com.renvator.module_user.data.response.SchoolInfoResponse

/**
 * Only circles whose type is "0" map to a school; every other type, including a null type, yields
 * null.
 */
fun Circle.circleToSchoolInfo(): SchoolInfoResponse? {
    val circleClazz = this.javaClass
    val schoolInfoResponseClazz = SchoolInfoResponse::class.java
    if (type == "0"){
        val schoolInfoResponse = SchoolInfoResponse(bizId)
        schoolInfoResponse.schoolId = bizId
        // Copy every field of the circle onto the same-named field of the response, skipping any that fail
        circleClazz.declaredFields.map {
            try {
                // A field absent from the response, or whose value cannot be assigned, throws here
                // and keeps its constructed value.
                schoolInfoResponseClazz.getDeclaredField(it.name).set(schoolInfoResponse, it.get(this))
            } catch (e: Exception) {
            }
        }
        return schoolInfoResponse
    }
    return null
}
