/*
 * Holds one school's detail record as parsed by Gson from a JSON object, with each JSON key bound
 * to a property through @SerializedName. Every property is nullable and defaults to null. Because
 * all constructor parameters have defaults, Kotlin also emits a no-argument constructor, so any
 * key absent from the payload simply stays null. Most facts arrive twice, once as a raw value and
 * once as a matching *Desc display string. Three properties nest other response types: the latest
 * post, an event detail and the school's user account.
 */
package school

import com.google.gson.annotations.SerializedName
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.event.data.EventDetailResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse

data class AppSchoolWikiVO(
    @SerializedName("id")              val id: Long? = null,
    @SerializedName("name")            val name: String? = null,
    @SerializedName("nameEn")          val nameEn: String? = null,
    @SerializedName("nameAlias")       val nameAlias: String? = null,
    @SerializedName("logo")            val logo: String? = null,
    @SerializedName("foundedYear")     val foundedYear: Int? = null,      // 建立年份（int）
    @SerializedName("gradeRanges")     val gradeRanges: String? = null,
    @SerializedName("gradeRangesDesc") val gradeRangesDesc: String? = null,
    @SerializedName("gradeYearsDesc")  val gradeYearsDesc: String? = null,
    @SerializedName("schoolType")      val schoolType: String? = null,
    @SerializedName("schoolTypeDesc")  val schoolTypeDesc: String? = null,
    @SerializedName("tuitions")
    @Deprecated(message = "学费展示已改用 tuitionsDesc；仅保留兼容旧接口字段。")
    val tuitions: String? = null,
    @SerializedName("tuitionsDesc")    val tuitionsDesc: String? = null,
    @SerializedName("tuitionDesc")     val tuitionDesc: String? = null,
    @SerializedName("curriculums")     val curriculums: String? = null,
    @SerializedName("curriculumDesc")  val curriculumDesc: String? = null,
    @SerializedName("residencyRequirement")
    @Deprecated(message = "户籍展示已改用 residencyRequirementDesc；仅保留兼容旧接口字段。")
    val residencyRequirement: String? = null,
    @SerializedName("residencyRequirementDesc")  val residencyRequirementDesc: String? = null,
    @SerializedName("residencyRequirementOther") val residencyRequirementOther: String? = null,
    @SerializedName("studentCount")    val studentCount: Int? = null,
    @SerializedName("studentCountDesc") val studentCountDesc: String? = null,
    @SerializedName("studentCountFormat") val studentCountFormat: String? = null,
    @SerializedName("classSizeMin")    val classSizeMin: Int? = null,
    @SerializedName("classSizeMax")    val classSizeMax: Int? = null,
    @SerializedName("classSizeDesc")   val classSizeDesc: String? = null,
    @SerializedName("teachingLanguages") val teachingLanguages: String? = null,
    @SerializedName("teachingLanguagesDesc") val teachingLanguagesDesc: String? = null,
    @SerializedName("hasGaokao")       val hasGaokao: Int? = null,
    @SerializedName("teacherStudentRatio") val teacherStudentRatio: String? = null,
    @SerializedName("foreignTeacherRatio") val foreignTeacherRatio: String? = null,
    @SerializedName("mainDestinations") val mainDestinations: String? = null,
    @SerializedName("specialCourses")  val specialCourses: String? = null,
    @SerializedName("specialClubs")    val specialClubs: String? = null,
    @SerializedName("addresses")       val addresses: String? = null,
    @SerializedName("applicationDeadline") val applicationDeadline: String? = null,
    @SerializedName("startDate")       val startDate: String? = null,
    @SerializedName("rankingHurun")    val rankingHurun: String? = null,
    @SerializedName("rankingHurunDesc") val rankingHurunDesc: String? = null,
    @SerializedName("rankingForbes")   val rankingForbes: String? = null,
    @SerializedName("rankingForbesDesc") val rankingForbesDesc: String? = null,
    @SerializedName("admissionResults") val admissionResults: String? = null,
    @SerializedName("assessments")     val assessments: String? = null,
    @SerializedName("enrollments")     val enrollments: String? = null,
    @SerializedName("enrollmentPlan")  val enrollmentPlan: String? = null,
    @SerializedName("campusImages")    val campusImages: String? = null,
    @SerializedName("campusArea")
    @Deprecated(message = "校园面积展示已改用 campusAreaDesc；仅保留兼容旧接口字段。")
    val campusArea: String? = null,
    @SerializedName("campusAreaDesc")  val campusAreaDesc: String? = null,
    @SerializedName("campusFeatures")  val campusFeatures: String? = null,
    @SerializedName("hasDormitory")    val hasDormitory: Int? = null,
    @SerializedName("hasDormitoryDesc") val hasDormitoryDesc: String? = null,
    @SerializedName("dormitoryDesc")   val dormitoryDesc: String? = null,
    @SerializedName("hasSchoolBus")    val hasSchoolBus: Int? = null,
    @SerializedName("hasSchoolBusDesc") val hasSchoolBusDesc: String? = null,
    @SerializedName("schoolBusDesc")   val schoolBusDesc: String? = null,
    @SerializedName("facilities")
    @Deprecated(message = "硬件设施展示已改用 facilitiesDesc；仅保留兼容旧接口字段。")
    val facilities: String? = null,
    @SerializedName("facilitiesDesc")  val facilitiesDesc: String? = null,
    @SerializedName("contactPhones")   val contactPhones: String? = null,
    @SerializedName("contactEmails")   val contactEmails: String? = null,
    @SerializedName("website")         val website: String? = null,
    @SerializedName("city")            val city: String? = null,
    @SerializedName("circleId")        val circleId: Long? = null,
    @SerializedName("schoolId")        val schoolId: Long? = null,
    @SerializedName("rankingSchoolId") val rankingSchoolId: Long? = null,
    @SerializedName("favorited")       val favorited: Boolean? = null,
    @SerializedName("inCompare")       val inCompare: Boolean? = null,
    @SerializedName("userId")
    @Deprecated(message = "学校账号入口改用 user.userId；保留仅兼容旧 wire")
    val userId: Long? = null,
    @SerializedName("consultRoute")
    @Deprecated(message = "后端已改用 user；仅兼容旧接口字段")
    val consultRoute: String? = null,
    @SerializedName("lastItemInfo")    val lastItemInfo: CorePostItemResponse? = null,
    @SerializedName("activityInfo")    val activityInfo: EventDetailResponse? = null,
    @SerializedName("user")            val user: OtherUserInfoResponse? = null,
    @SerializedName("updateTime")      val updateTime: String? = null
)
