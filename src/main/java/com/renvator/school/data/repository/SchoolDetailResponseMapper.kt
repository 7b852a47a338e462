package com.renvator.school.data.repository

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.renvator.school.data.model.SchoolDetailResponse
import app.school.model.AdmissionStats
import app.school.model.Destination
import app.school.model.GradeAssessment
import app.school.model.OfferEntry
import app.school.model.OpenDayEntry
import app.school.model.RecommendPage
import app.school.model.RegistrationPlan
import app.school.model.SchoolAcademicModel
import app.school.model.SchoolAccountModel
import app.school.model.SchoolAddress
import app.school.model.SchoolAdmissionModel
import app.school.model.SchoolBottomBarModel
import app.school.model.SchoolCampusModel
import app.school.model.SchoolHeaderModel
import app.school.model.SchoolIntroModel
import model.SchoolNameModel
import app.school.model.SchoolOverviewModel
import school.AppSchoolWikiVO
import app.school.model.SubjectType
import app.school.model.TuitionItem

/**
 * 把 [AppSchoolWikiVO] 投到 [SchoolDetailResponse]。
 * 其中多个字段是 JSON 字符串，统一用 snake_case 命名策略的 Gson 解析，解析失败按空处理。
 */
internal object SchoolDetailResponseMapper {

    private val snakeCaseGson: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    fun from(vo: AppSchoolWikiVO): SchoolDetailResponse {
        return SchoolDetailResponse(
            header = buildHeader(vo),
            overview = buildOverview(vo),
            intro = buildIntro(vo),
            academic = buildAcademic(vo),
            admission = buildAdmission(vo),
            campus = buildCampus(vo),
            account = buildAccount(vo),
            recommend = RecommendPage(emptyList(), false, null),
            bottomBar = buildBottomBar(vo),
            schoolName = SchoolNameModel(
                displayName = null,
                originName = vo.name,
                englishName = vo.nameEn,
            ),
        )
    }

    // ———— header ————

    private fun buildHeader(vo: AppSchoolWikiVO) = SchoolHeaderModel(
        schoolLogoUrl = firstCampusImageUrl(vo.campusImages).orEmpty(),
        schoolNameZh = vo.name.orEmpty(),
        schoolNameEn = takeUnlessBlank(vo.nameEn),
        establishYear = vo.foundedYear,
        gradesRange = takeUnlessBlank(vo.gradeRangesDesc) ?: deriveGradeRangeText(vo.gradeRanges),
        gradeYearsDesc = takeUnlessBlank(vo.gradeYearsDesc),
        schoolTypeDesc = takeUnlessBlank(vo.schoolTypeDesc),
        schoolStampUrl = takeUnlessBlank(vo.logo),
    )

    // ———— overview ————

    private fun buildOverview(vo: AppSchoolWikiVO) = SchoolOverviewModel(
        tuitions = parseTuitions(vo.tuitions),
        courseSystemTags = takeUnlessBlank(vo.curriculumDesc)?.let { listOf(it) } ?: parseCurriculums(vo.curriculums),
        employedYears = takeUnlessBlank(vo.residencyRequirementDesc),
    )

    // ———— intro ————

    private fun buildIntro(vo: AppSchoolWikiVO) = SchoolIntroModel(
        studentTotalText = takeUnlessBlank(vo.studentCountFormat),
        schoolAddress = takeUnlessBlank(vo.city),
        addresses = parseAddresses(vo.addresses),
        // 优先后端预格式化的文案，否则解析原始排名 JSON
        rankingHuronText = takeUnlessBlank(vo.rankingHurunDesc) ?: formatRankingLatest(vo.rankingHurun),
        rankingForbesText = takeUnlessBlank(vo.rankingForbesDesc) ?: formatRankingLatest(vo.rankingForbes),
    )

    // ———— academic ————

    private fun buildAcademic(vo: AppSchoolWikiVO): SchoolAcademicModel {
        val admissionStats = buildAdmissionStats(vo.admissionResults)
        val rankingSchoolId = vo.rankingSchoolId?.takeIf { it > 0 }
        return SchoolAcademicModel(
            teacherLanguageText = takeUnlessBlank(vo.teachingLanguagesDesc)
                ?: parseTeachingLanguages(vo.teachingLanguages).joinToString("").takeUnless { it.isBlank() },
            averageClassSize = takeUnlessBlank(vo.classSizeDesc)?.let { it }
                ?: formatClassSizeRange(vo.classSizeMin, vo.classSizeMax),
            gaokaoAccessText = formatYesNo(vo.hasGaokao),
            sttRatio = takeUnlessBlank(vo.teacherStudentRatio),
            ftrRatio = takeUnlessBlank(vo.foreignTeacherRatio),
            admissionResults = admissionStats,
            // 只有存在升学数据且排名学校 id 有效时才给出入口
            naviToOfferStories = if (admissionStats != null && rankingSchoolId != null) {
                OfferEntry("", rankingSchoolId)
            } else {
                null
            },
        )
    }

    /** 升学数据摘要：先按数组格式解析，不成再按旧版按年份分组的 Map 格式；无数据时返回 null */
    private fun buildAdmissionStats(raw: String?): AdmissionStats? {
        val src = takeUnlessBlank(raw) ?: return null
        return buildAdmissionStatsFromArray(src) ?: buildAdmissionStatsFromLegacyMap(src)
    }

    private fun buildAdmissionStatsFromArray(src: String): AdmissionStats? {
        val latest = decodeJsonArray<AdmissionResultJson>(src).firstOrNull() ?: return null
        val destinations = (latest.destinationsValue + AdmissionDestinationJson(
            countryValue = latest.countryValue,
            destinationValue = latest.destinationValue,
            countValue = latest.countValue,
        )).mapNotNull { dest ->
            val name = takeUnlessBlank(dest.countryText) ?: takeUnlessBlank(dest.destinationText)
            val n = extractLeadingInt(dest.countText)
            if (name != null && n != null) Destination(name, n) else null
        }.sortedByDescending { it.countValue }
        val graduates = extractLeadingInt(latest.graduatesValue)
            ?: destinations.sumOf { it.countValue }.takeIf { it > 0 }
        if (graduates == null && destinations.isEmpty()) return null
        return AdmissionStats(
            graduateCount = graduates ?: 0,
            destinations = destinations,
            year = latest.yearValue?.toString(),
            latestHighlight = takeUnlessBlank(latest.highlightValue),
        )
    }

    private fun buildAdmissionStatsFromLegacyMap(src: String): AdmissionStats? {
        val blocks = runCatching {
            snakeCaseGson.fromJson<Map<String, Map<String, String>>>(
                src, object : TypeToken<Map<String, Map<String, String>>>() {}.type,
            )
        }.getOrNull()
        if (blocks.isNullOrEmpty()) return null
        val (year, block) = blocks.entries.sortedByDescending { it.key }.firstOrNull() ?: return null
        val overview = takeUnlessBlank(block["overview"])
        val destinations = block.filterKeys { it != "overview" }
            .mapNotNull { (name, raw) -> extractLeadingInt(raw)?.let { Destination(name, it) } }
            .sortedByDescending { it.countValue }
        if (destinations.isEmpty()) return null
        return AdmissionStats(
            graduateCount = destinations.sumOf { it.countValue },
            destinations = destinations,
            year = year,
            latestHighlight = overview,
        )
    }

    // ———— admission ————

    private fun buildAdmission(vo: AppSchoolWikiVO): SchoolAdmissionModel {
        val assessments = decodeJsonArray<GradeAssessmentJson>(vo.assessments)
        val enrollments = decodeJsonArray<EnrollmentJson>(vo.enrollments)
        val registrationPlans = buildRegistrationPlans(vo, enrollments)
        val gradeAssessments = assessments.mapNotNull { it.toGradeAssessment() }
        return SchoolAdmissionModel(
            gradeAssessments,
            registrationPlans,
            emptyList<OpenDayEntry>(),
            enrollments.isNotEmpty() || registrationPlans.isNotEmpty(),
        )
    }

    private fun buildRegistrationPlans(vo: AppSchoolWikiVO, enrollments: List<EnrollmentJson>): List<RegistrationPlan> {
        val plans = enrollments.flatMap { it.toRegistrationPlans(vo) }
        if (plans.isNotEmpty()) return plans
        if (vo.startDate.isNullOrBlank() &&
            vo.applicationDeadline.isNullOrBlank() &&
            vo.enrollmentGrades.isNullOrBlank()
        ) {
            return emptyList()
        }
        // 没有结构化招生计划时，用学校层面的字段拼一个兜底计划
        val gradeRangeText = takeUnlessBlank(vo.enrollmentGrades) ?: deriveGradeRangeText(vo.gradeRanges) ?: ""
        return listOf(
            RegistrationPlan(
                gradeRangeText = gradeRangeText,
                enrollmentPeriodTitle = null,
                enrollmentMode = null,
                enrollmentPeriod = takeUnlessBlank(vo.startDate),
                deadlineText = takeUnlessBlank(vo.applicationDeadline),
                acceptsTransfer = null,
            ),
        )
    }

    // ———— campus ————

    private fun buildCampus(vo: AppSchoolWikiVO): SchoolCampusModel {
        val facilitiesText = takeUnlessBlank(vo.facilitiesDesc)
            ?: deriveFacilitiesDesc(vo.facilities)
        return SchoolCampusModel(
            campusAreaText = takeUnlessBlank(vo.campusAreaDesc)
                ?: deriveCampusAreaDesc(vo.campusArea),
            boardingText = takeUnlessBlank(vo.dormitoryDesc)
                ?: takeUnlessBlank(vo.hasDormitoryDesc)
                ?: formatYesNo(vo.hasDormitory),
            shuttleText = takeUnlessBlank(vo.schoolBusDesc)
                ?: takeUnlessBlank(vo.hasSchoolBusDesc)
                ?: formatYesNo(vo.hasSchoolBus),
            facilityText = facilitiesText,
            facilityPhotoUrls = if (facilitiesText == null) parseFacilities(vo.facilities) else facilitiesText.toDisplayParts(),
        )
    }

    // ———— account ————

    private fun buildAccount(vo: AppSchoolWikiVO): SchoolAccountModel? {
        val user = vo.user ?: return null
        val lastItem = vo.lastItemInfo
        val activity = vo.activityInfo
        val circle = lastItem?.communityInfo ?: activity?.circle
        val (activityStatus, activityOnline) = activityStatusBadge(activity?.status ?: activity?.sessions?.firstOrNull()?.status)

        return SchoolAccountModel(
            chatGroupCircleId = circle?.circleId?.let(::takeUnlessBlank)
                ?: vo.circleId?.toString(),
            chatGroupName = circle?.name?.let(::takeUnlessBlank),
            chatGroupIcon = circle?.circlePic?.let(::takeUnlessBlank)
                ?: takeUnlessBlank(vo.logo),
            userAvatar = takeUnlessBlank(user.avatar) ?: vo.logo.orEmpty(),
            userName = takeUnlessBlank(user.userName) ?: "",
            articleId = takeUnlessBlank(lastItem?.itemId),
            articleTitle = takeUnlessBlank(lastItem?.title),
            activityId = takeUnlessBlank(activity?.id),
            activityName = takeUnlessBlank(activity?.name),
            activityStatusText = activityStatus,
            activityOnline = activityOnline,
            userId = takeUnlessBlank(user.userId),
            xToken = takeUnlessBlank(vo.xToken),
            lastItemInfo = lastItem,
            activityInfo = activity,
        )
    }

    /** 活动状态 → (状态文案, 是否可报名) */
    private fun activityStatusBadge(status: String?): Pair<String?, Boolean> = when (status) {
        "OFFLINE" -> "" to false
        "SIGNUP_OPEN" -> "" to true
        "FINISHED" -> "" to false
        "SIGNUP_CLOSED" -> "" to false
        else -> null to false
    }

    // ———— bottomBar ————

    private fun buildBottomBar(vo: AppSchoolWikiVO): SchoolBottomBarModel {
        val activityId = takeUnlessBlank(vo.activityInfo?.id)
        return SchoolBottomBarModel(
            favored = vo.favorited ?: false,
            compared = vo.inCompare ?: false,
            hasActivity = activityId != null,
            activityId = activityId,
        )
    }

    // ———— 公用工具 ————

    private inline fun <reified T> decodeJsonArray(src: String?): List<T> {
        val text = takeUnlessBlank(src) ?: return emptyList()
        return runCatching {
            snakeCaseGson.fromJson<List<T>>(
                text,
                TypeToken.getParameterized(List::class.java, T::class.java).type,
            ).orEmpty()
        }.getOrDefault(emptyList())
    }

    private fun formatClassSizeRange(min: Int?, max: Int?): String? = when {
        min != null && max != null -> "$min-$max"
        min != null -> "$min"
        max != null -> "$max"
        else -> null
    }

    private fun formatEnrollmentPeriod(year: String?, season: String?): String? {
        val y = takeUnlessBlank(year) ?: return null
        val s = formatSeasonText(season) ?: return null
        return "$y$s"
    }

    private fun formatEnrollmentPeriodTitle(mode: String?, year: String?, season: String?, academicYear: String?): String? {
        val normalizedMode = mode.orEmpty().trim().uppercase()
        return when (normalizedMode) {
            "ROLLING" -> "全年滚动招生"
            "FIXED" -> {
                val label = takeUnlessBlank(year) ?: takeUnlessBlank(academicYear)
                val seasonText = formatSeasonText(season)
                if (label == null || seasonText == null) null else "$label$seasonText"
            }
            else -> formatEnrollmentPeriod(takeUnlessBlank(year) ?: academicYear, season)
        }
    }

    private fun formatGrades(grades: List<String>): String? =
        takeUnlessBlank(grades.mapNotNull { takeUnlessBlank(it) }.joinToString(""))

    private fun formatRankingLatest(raw: String?): String? {
        val items = raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<RankingEntryJson>(it) }.orEmpty()
        val latest = items
            .filter { it.rankCopy != null && it.yearCopy != null }
            .maxByOrNull { it.yearCopy ?: Int.MIN_VALUE }
        latest?.rankCopy?.let { return "$it" }

        // 旧格式：{ "年份": "排名" }，取最新年份
        val legacy = decodeStringValueMap(raw).entries.sortedByDescending { it.key }.firstOrNull()
        return legacy?.value?.let(::takeUnlessBlank)?.let { "$it" }
    }

    private fun formatSeasonText(season: String?): String? =
        when (season?.trim()?.uppercase()) {
            "SPRING" -> ""
            "AUTUMN" -> ""
            else -> null
        }

    private fun formatYesNo(value: Int?): String? = when (value) {
        1 -> ""
        0 -> ""
        else -> null
    }

    private fun parseAddresses(raw: String?): List<SchoolAddress> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<AddressJson>(it) }.orEmpty().mapNotNull { it.toSchoolAddress() }

    private fun parseCampusImages(raw: String?): List<CampusImageJson> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<CampusImageJson>(it) }.orEmpty()

    private fun parseCurriculums(raw: String?): List<String> =
        parseFlexibleStringArray(raw, "name")

    private fun parseFacilities(raw: String?): List<String> {
        val text = raw?.trim().orEmpty()
        if (text.isEmpty()) return emptyList()
        if (text.startsWith("[")) {
            return parseFlexibleStringArray(text, "label", "name")
        }
        return text.split(',', '，', '、').mapNotNull { it.trim().takeIf(String::isNotEmpty) }
    }

    private fun String.toDisplayParts(): List<String> =
        split(*charArrayOf()).map { it.trim() }.filter { it.isNotEmpty() }

    /** 先按字符串数组解析，不成再按对象数组解析，依次取 [keyCandidates] 中第一个非空值 */
    private fun parseFlexibleStringArray(raw: String?, vararg keyCandidates: String): List<String> {
        val direct = parseStringArray(raw)
        if (direct.isNotEmpty()) return direct

        val text = raw?.let { takeUnlessBlank(it) } ?: return emptyList()
        return runCatching {
            snakeCaseGson.fromJson<List<Map<String, String>>>(
                text,
                object : TypeToken<List<Map<String, String>>>() {}.type,
            )
                .orEmpty()
                .mapNotNull { item -> keyCandidates.firstNotNullOfOrNull { key -> takeUnlessBlank(item[key]) } }
        }.getOrDefault(emptyList())
    }

    private fun parseGradeRanges(raw: String?): List<GradeRangeJson> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<GradeRangeJson>(it) }.orEmpty()

    private fun parseStringArray(raw: String?): List<String> {
        val text = raw?.let { takeUnlessBlank(it) } ?: return emptyList()
        return runCatching {
            snakeCaseGson.fromJson<List<String>>(text, object : TypeToken<List<String>>() {}.type)
                .orEmpty()
        }.getOrDefault(emptyList())
            .filter { it.isNotBlank() }
    }

    private fun parseTeachingLanguages(raw: String?): List<String> =
        parseFlexibleStringArray(raw, "language")

    private fun parseTuitions(raw: String?): List<TuitionItem> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<TuitionJson>(it) }.orEmpty().mapNotNull { it.toTuitionItem() }

    private fun decodeStringValueMap(raw: String?): Map<String, String> {
        val text = raw?.let { takeUnlessBlank(it) } ?: return emptyMap()
        val type = object : TypeToken<Map<String, String>>() {}.type
        return runCatching {
            snakeCaseGson.fromJson<Map<String, String>>(text, type).orEmpty()
        }.recover { error ->
            // 只把 JSON 格式错误当作空结果，其他异常照常抛出
            if (error !is JsonSyntaxException) throw error
            emptyMap()
        }.getOrDefault(emptyMap())
    }

    private fun takeUnlessBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

    // ———— JSON 模型转换 ————

    private fun AddressJson.toSchoolAddress(): SchoolAddress? {
        val addrText = takeUnlessBlank(addressText) ?: return null
        return SchoolAddress(campus = takeUnlessBlank(campusNameText) ?: "", addressText = addrText)
    }

    private fun GradeAssessmentJson.toGradeAssessment(): GradeAssessment? {
        val gradesText = formatGrades(grades) ?: return null
        val subjectTypes = subjects.mapNotNull { it.toSubjectType() }
        return GradeAssessment(
            gradesText,
            subjectTypes,
            takeUnlessBlank(method),
            takeUnlessBlank(description),
            takeUnlessBlank(note),
        )
    }

    private fun AssessmentSubjectJson.toSubjectType(): SubjectType? {
        val subjectName = takeUnlessBlank(nameAlias) ?: return null
        return SubjectType(category = takeUnlessBlank(categoryAlias) ?: "subject", name = subjectName, description = takeUnlessBlank(descriptionAlias))
    }

    private fun TuitionJson.toTuitionItem(): TuitionItem? {
        val projectTitle = takeUnlessBlank(projectName) ?: return null
        val platformAmount = feeAmount?.takeIf { it > 0.0 } ?: return null
        val displayUnit = when (unitName) {
            "WAN_PER_YEAR" -> ""
            "WAN_PER_TERM" -> ""
            else -> return null
        }
        // 整数金额不显示小数部分
        val amountText = if (platformAmount % 1.0 == 0.0) {
            platformAmount.toLong().toString()
        } else {
            platformAmount.toString()
        }
        return TuitionItem(
            name = projectTitle,
            price = null,
            displayPrice = amountText + "",
            displayUnit = displayUnit,
        )
    }

    private fun EnrollmentJson.toRegistrationPlans(info: AppSchoolWikiVO): List<RegistrationPlan> =
        if (items.isNotEmpty()) {
            items.mapNotNull { item -> toRegistrationPlan(item, info) }
        } else {
            listOfNotNull(toRegistrationPlan(info))
        }

    private fun EnrollmentJson.toRegistrationPlan(info: AppSchoolWikiVO): RegistrationPlan? {
        val label = takeUnlessBlank(gradeRangeAlias2) ?: formatGrades(gradesAlias) ?: return null
        val periodLabel = formatEnrollmentPeriodTitle(mode, year, season, academicYearAlias)
        val planMode = takeUnlessBlank(mode)
        val period = takeUnlessBlank(info.startDate) ?: takeUnlessBlank(academicYearAlias) ?: formatEnrollmentPeriod(year, season)
        val deadline = takeUnlessBlank(info.applicationDeadline)
            ?: takeUnlessBlank(deadlineAlias)
            ?: takeUnlessBlank(deadlineNoteAlias)
        val campusText = takeUnlessBlank(campusAlias)
        return RegistrationPlan(
            gradeRangeText = label,
            enrollmentPeriodTitle = periodLabel,
            enrollmentMode = planMode,
            enrollmentPeriod = period,
            deadlineText = deadline,
            campusText = campusText,
            acceptsTransfer = acceptsTransferAlias,
        )
    }

    /** 子项字段优先，缺失时回退到所属招生计划的字段 */
    private fun EnrollmentJson.toRegistrationPlan(item: EnrollmentItemJson, info: AppSchoolWikiVO): RegistrationPlan? {
        val label = takeUnlessBlank(item.gradeRangeAlias) ?: formatGrades(item.gradesAlias) ?: return null
        val itemYear = takeUnlessBlank(item.yearAlias) ?: year
        val itemSeason = takeUnlessBlank(item.seasonAlias) ?: season
        val itemAcademicYear = takeUnlessBlank(item.academicYearAlias) ?: academicYearAlias
        val periodLabel = formatEnrollmentPeriodTitle(mode, itemYear, itemSeason, itemAcademicYear)
        val planMode = takeUnlessBlank(mode)
        val period = takeUnlessBlank(info.startDate)
            ?: itemAcademicYear
            ?: formatEnrollmentPeriod(itemYear, itemSeason)
        val deadline = takeUnlessBlank(info.applicationDeadline)
            ?: takeUnlessBlank(item.deadlineAlias)
            ?: takeUnlessBlank(item.deadlineNoteAlias)
            ?: takeUnlessBlank(deadlineAlias)
            ?: takeUnlessBlank(deadlineNoteAlias)
        val campusText = takeUnlessBlank(item.campusAlias)
        return RegistrationPlan(
            gradeRangeText = label,
            enrollmentPeriodTitle = periodLabel,
            enrollmentMode = planMode,
            enrollmentPeriod = period,
            deadlineText = deadline,
            campusText = campusText,
            acceptsTransfer = item.acceptsTransferAlias ?: acceptsTransferAlias,
        )
    }

    private fun firstCampusImageUrl(raw: String?): String? {
        val first = parseCampusImages(raw).firstOrNull()
        return takeUnlessBlank(first?.urlAlias)
    }

    private fun deriveGradeRangeText(raw: String?): String? {
        val ranges = parseGradeRanges(raw)
        if (ranges.isEmpty()) return null
        return ranges.mapNotNull { r -> r.gradesCopy?.let(::takeUnlessBlank) }
            .takeIf { it.isNotEmpty() }?.joinToString(" / ")?.plus("")
    }

    @Deprecated(message = "")
    private fun deriveFacilitiesDesc(raw: String?): String? {
        val source = raw?.trim().orEmpty()
        if (source.isEmpty()) return null
        if (source.startsWith("[")) {
            val items = takeUnlessBlank(source)?.let { decodeJsonArray<FacilityJson>(it) }.orEmpty()
            val labels = items.mapNotNull { it.displayLabel() }
            if (labels.isNotEmpty() || source == "[]") {
                return takeUnlessBlank(labels.joinToString(""))
            }
        }
        val fallbackItems = parseFacilities(source)
        return takeUnlessBlank(fallbackItems.joinToString(""))
    }

    /** 标签为 OTHER 时使用自定义名称 */
    private fun FacilityJson.displayLabel(): String? {
        val label = takeUnlessBlank(labelAlias)
        val custom = takeUnlessBlank(customAlias)
        return if (label == "OTHER") custom else label
    }

    /** 纯数字的面积补上单位后缀，其余原样返回 */
    @Deprecated(message = "")
    private fun deriveCampusAreaDesc(raw: String?): String? {
        val source = takeUnlessBlank(raw) ?: return null
        if (source.all(Char::isDigit)) return source + ""
        return source
    }

    private fun extractLeadingInt(raw: String?): Int? {
        if (raw.isNullOrBlank()) return null
        val m = LEADING_INT_REGEX.find(raw) ?: return null
        return m.value.toIntOrNull()
    }

    private val LEADING_INT_REGEX = Regex("")
}
