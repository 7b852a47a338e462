/*
 * Converts a school wiki value object into the detail-screen response. Each section (header,
 * overview, intro, academic, admission, campus, account, bottom bar) has its own private builder
 * that reads the value object and no other section's output. Many fields arrive as JSON text and
 * are decoded through one lazily created Gson that maps camelCase properties to snake_case keys.
 * Decoding failures become empty lists, empty maps or null, and only decodeStringValueMap lets
 * non-syntax errors escape. Most display fields use a non-blank pre-formatted server description
 * when there is one, and otherwise derive a value from the raw field, often trying an array form
 * before an older map or string shape.
 */
package com.renvator.school.data.repository

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.renvator.school.data.model.SchoolDetailResponse
import detail.PageMetaModel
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
import app.school.model.SchoolOverviewModel
import school.AppSchoolWikiVO
import app.school.model.SubjectType
import app.school.model.TuitionItem

/**
 * 把 [AppSchoolWikiVO] 投到 [SchoolDetailResponse]。
 * 其中多个字段是 JSON 字符串，统一用 snake_case 命名策略的 Gson 解析，解析失败按空处理。
 */
internal object SchoolDetailResponseMapper {

    /**
     * Created on first use and shared by every decoder here; LOWER_CASE_WITH_UNDERSCORES lets a
     * Kotlin property such as deadlineNote read the JSON key deadline_note.
     */
    private val snakeCaseGson: Gson by lazy {
        GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }

    /**
     * Each section builder is called once with the same vo and none reads another's result, so
     * their order carries no meaning; the recommend page is always built from an empty list, false
     * and null.
     */
    fun from(vo: AppSchoolWikiVO): SchoolDetailResponse {
        return SchoolDetailResponse(
            header = buildHeader(vo),
            overview = buildOverview(vo),
            intro = buildIntro(vo),
            academic = buildAcademic(vo),
            admission = buildAdmission(vo),
            campus = buildCampus(vo),
            account = buildAccount(vo),
            firstRecommendPage = RecommendPage(emptyList(), false, null),
            bottomBar = buildBottomBar(vo),
            pageMeta = PageMetaModel(),
        )
    }

    // ———— header ————

    private fun buildHeader(vo: AppSchoolWikiVO) = SchoolHeaderModel(
        campusImage = firstCampusImageUrl(vo.campusImages).orEmpty(),
        name = vo.name.orEmpty(),
        nameEN = takeUnlessBlank(vo.nameEn),
        foundedYear = vo.foundedYear,
        gradeRange = takeUnlessBlank(vo.gradeRangesDesc) ?: deriveGradeRangeText(vo.gradeRanges),
        gradeYears = takeUnlessBlank(vo.gradeYearsDesc),
        schoolType = takeUnlessBlank(vo.schoolTypeDesc),
        logoUrl = takeUnlessBlank(vo.logo),
    )

    // ———— overview ————

    private fun buildOverview(vo: AppSchoolWikiVO) = SchoolOverviewModel(
        tuitionItems = parseTuitions(vo.tuitions),
        curriculum = takeUnlessBlank(vo.curriculumDesc)?.let { listOf(it) } ?: parseCurriculums(vo.curriculums),
        residencyRequirement = takeUnlessBlank(vo.residencyRequirementDesc),
    )

    // ———— intro ————

    private fun buildIntro(vo: AppSchoolWikiVO) = SchoolIntroModel(
        studentCount = takeUnlessBlank(vo.studentCountFormat),
        city = takeUnlessBlank(vo.city),
        addresses = parseAddresses(vo.addresses),
        // 优先后端预格式化的文案，否则解析原始排名 JSON
        rankingHurun = takeUnlessBlank(vo.rankingHurunDesc) ?: formatRankingLatest(vo.rankingHurun),
        rankingForbes = takeUnlessBlank(vo.rankingForbesDesc) ?: formatRankingLatest(vo.rankingForbes),
    )

    // ———— academic ————

    private fun buildAcademic(vo: AppSchoolWikiVO): SchoolAcademicModel {
        val admissionStats = buildAdmissionStats(vo.admissionResults)
        // Zero or negative ids count as absent, so they can never enable the offer entry below.
        val rankingSchoolId = vo.rankingSchoolId?.takeIf { it > 0 }
        return SchoolAcademicModel(
            teachingLanguage = takeUnlessBlank(vo.teachingLanguagesDesc)
                ?: parseTeachingLanguages(vo.teachingLanguages).joinToString("").takeUnless { it.isBlank() },
            classSize = takeUnlessBlank(vo.classSizeDesc)?.let { it }
                ?: formatClassSizeRange(vo.classSizeMin, vo.classSizeMax),
            hasGaokao = formatYesNo(vo.hasGaokao),
            teacherStudentRatio = takeUnlessBlank(vo.teacherStudentRatio),
            foreignTeacherRatio = takeUnlessBlank(vo.foreignTeacherRatio),
            admissionResults = admissionStats,
            // 只有存在升学数据且排名学校 id 有效时才给出入口
            offerEntry = if (admissionStats != null && rankingSchoolId != null) {
                OfferEntry("", rankingSchoolId)
            } else {
                null
            },
        )
    }

    /** 升学数据摘要：先按数组格式解析，不成再按旧版按年份分组的 Map 格式；无数据时返回 null */
    private fun buildAdmissionStats(raw: String?): AdmissionStats? {
        // Null or blank text returns null before any parsing is attempted.
        val src = takeUnlessBlank(raw) ?: return null
        // The array form is tried first; the same text is read as the legacy year-keyed map only
        // when the array form yields nothing.
        return buildAdmissionStatsFromArray(src) ?: buildAdmissionStatsFromLegacyMap(src)
    }

    private fun buildAdmissionStatsFromArray(src: String): AdmissionStats? {
        // The first element is taken as the latest year without sorting; an empty, null or
        // unparseable array returns null, which sends the caller to the legacy map.
        val latest = decodeJsonArray<AdmissionResultJson>(src).firstOrNull() ?: return null
        // The element's own top-level country, destination and count are appended as one more
        // destination, so nested and flat fields both contribute; entries lacking a name or a
        // parsed count are dropped and the rest are ordered by count, highest first.
        val destinations = (latest.destinations + AdmissionDestinationJson(
            country = latest.country,
            destination = latest.destination,
            count = latest.count,
        )).mapNotNull { dest ->
            val name = takeUnlessBlank(dest.country) ?: takeUnlessBlank(dest.destination)
            val n = extractLeadingInt(dest.count)
            if (name != null && n != null) Destination(name, n) else null
        }.sortedByDescending { it.count }
        // When graduates is missing or unparsable, the kept destination counts are summed instead,
        // so parsed counts of 12 and 5 give 17; a sum of zero or less counts as missing.
        val graduates = extractLeadingInt(latest.graduates)
            ?: destinations.sumOf { it.count }.takeIf { it > 0 }
        // Null only when there is neither a total nor any destination; destinations without a
        // positive sum leave totalGraduates at 0.
        if (graduates == null && destinations.isEmpty()) return null
        return AdmissionStats(
            totalGraduates = graduates ?: 0,
            destinations = destinations,
            sourceYear = latest.year?.toString(),
            highlight = takeUnlessBlank(latest.highlight),
        )
    }

    /**
     * The legacy shape is an object keyed by year whose values map destination names to count
     * text, with an optional overview entry.
     */
    private fun buildAdmissionStatsFromLegacyMap(src: String): AdmissionStats? {
        // Any exception during parsing, not just a syntax error, yields null here.
        val blocks = runCatching {
            snakeCaseGson.fromJson<Map<String, Map<String, String>>>(
                src, object : TypeToken<Map<String, Map<String, String>>>() {}.type,
            )
        }.getOrNull()
        if (blocks.isNullOrEmpty()) return null
        // Year keys are compared as strings, so of 2022 and 2023 the latter wins; this ordering
        // holds only while the keys have the same length.
        val (year, block) = blocks.entries.sortedByDescending { it.key }.firstOrNull() ?: return null
        val overview = takeUnlessBlank(block["overview"])
        // Every key except overview is a destination; values without a parsed leading integer are
        // dropped.
        val destinations = block.filterKeys { it != "overview" }
            .mapNotNull { (name, raw) -> extractLeadingInt(raw)?.let { Destination(name, it) } }
            .sortedByDescending { it.count }
        // Unlike the array form, the total here is always the sum of the kept counts, and with no
        // destinations there are no stats even when overview text exists.
        if (destinations.isEmpty()) return null
        return AdmissionStats(
            totalGraduates = destinations.sumOf { it.count },
            destinations = destinations,
            sourceYear = year,
            highlight = overview,
        )
    }

    // ———— admission ————

    private fun buildAdmission(vo: AppSchoolWikiVO): SchoolAdmissionModel {
        // Blank or malformed JSON decodes to empty lists, so the admission section is still built.
        val assessments = decodeJsonArray<AssessmentJson>(vo.assessments)
        val enrollments = decodeJsonArray<EnrollmentJson>(vo.enrollments)
        val registrationPlans = buildRegistrationPlans(vo, enrollments)
        val gradeAssessments = assessments.mapNotNull { it.toGradeAssessment() }
        // The last flag is true when any enrollment decoded, even one that produced no plan, or
        // when a fallback plan exists; open days are always empty.
        return SchoolAdmissionModel(
            gradeAssessments,
            registrationPlans,
            emptyList<OpenDayEntry>(),
            enrollments.isNotEmpty() || registrationPlans.isNotEmpty(),
        )
    }

    private fun buildRegistrationPlans(vo: AppSchoolWikiVO, enrollments: List<EnrollmentJson>): List<RegistrationPlan> {
        val plans = enrollments.flatMap { it.toRegistrationPlans(vo) }
        // Plans derived from enrollments always win; school-level fields are used only when none
        // were produced.
        if (plans.isNotEmpty()) return plans
        // Without a start date or a deadline the fallback would carry no schedule, so no plan is
        // returned.
        if (vo.startDate.isNullOrBlank() && vo.applicationDeadline.isNullOrBlank()) {
            return emptyList()
        }
        // 没有结构化招生计划时，用学校层面的字段拼一个兜底计划
        val gradeRangeText = deriveGradeRangeText(vo.gradeRanges) ?: ""
        // The single fallback plan uses an empty grade range when grade ranges cannot be derived.
        return listOf(
            RegistrationPlan(
                gradeRange = gradeRangeText,
                periodText = null,
                mode = null,
                startDate = takeUnlessBlank(vo.startDate),
                endDate = takeUnlessBlank(vo.applicationDeadline),
                acceptsTransfer = null,
            ),
        )
    }

    // ———— campus ————

    private fun buildCampus(vo: AppSchoolWikiVO): SchoolCampusModel {
        // The server description comes first, then a label string derived from the raw facilities
        // field.
        val facilitiesText = takeUnlessBlank(vo.facilitiesDesc)
            ?: deriveFacilitiesDesc(vo.facilities)
        // The facility list is parsed from the raw field only when facilitiesText is null, and
        // otherwise is built from that same text. Dormitory and school bus each try a description,
        // then a has-flag description, then the 0/1 flag.
        return SchoolCampusModel(
            area = takeUnlessBlank(vo.campusAreaDesc)
                ?: deriveCampusAreaDesc(vo.campusArea),
            dormitory = takeUnlessBlank(vo.dormitoryDesc)
                ?: takeUnlessBlank(vo.hasDormitoryDesc)
                ?: formatYesNo(vo.hasDormitory),
            schoolBus = takeUnlessBlank(vo.schoolBusDesc)
                ?: takeUnlessBlank(vo.hasSchoolBusDesc)
                ?: formatYesNo(vo.hasSchoolBus),
            facilitiesDesc = facilitiesText,
            facilities = if (facilitiesText == null) parseFacilities(vo.facilities) else facilitiesText.toDisplayParts(),
        )
    }

    // ———— account ————

    private fun buildAccount(vo: AppSchoolWikiVO): SchoolAccountModel? {
        // Without a user there is no account section at all, whatever activity or circle data
        // exists.
        val user = vo.user ?: return null
        val lastItem = vo.lastItemInfo
        val activity = vo.activityInfo
        // The latest post's circle is preferred over the activity's circle.
        val circle = lastItem?.communityInfo ?: activity?.circle
        // The activity's own status wins, then the first session's status; a missing activity
        // gives null, which maps to no badge and false.
        val (activityStatus, activityOnline) = activityStatusBadge(activity?.status ?: activity?.sessions?.firstOrNull()?.status)

        // The circle id falls back to the school-level circleId and the circle avatar to the
        // school logo; avatarUrl and nickname are never null, ending with the logo or an empty
        // string.
        return SchoolAccountModel(
            circleId = circle?.circleId?.let(::takeUnlessBlank)
                ?: vo.circleId?.toString(),
            circleName = circle?.circleName?.let(::takeUnlessBlank),
            circleAvatar = circle?.circlePic?.let(::takeUnlessBlank)
                ?: takeUnlessBlank(vo.logo),
            avatarUrl = takeUnlessBlank(user.avatar) ?: vo.logo.orEmpty(),
            nickname = takeUnlessBlank(user.userName) ?: "",
            latestPostId = takeUnlessBlank(lastItem?.itemId),
            latestPostTitle = takeUnlessBlank(lastItem?.title),
            activityId = takeUnlessBlank(activity?.id),
            activityTitle = takeUnlessBlank(activity?.name),
            activityBadge = activityStatus,
            activityBadgeActive = activityOnline,
            userId = takeUnlessBlank(user.userId),
            consultRoute = takeUnlessBlank(vo.consultRoute),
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
        // The reserve button appears exactly when a non-blank activity id exists, and it targets
        // that id; missing favorite or compare flags read as false.
        val activityId = takeUnlessBlank(vo.activityInfo?.id)
        return SchoolBottomBarModel(
            isCollected = vo.favorited ?: false,
            isInComparison = vo.inCompare ?: false,
            showReserveButton = activityId != null,
            reserveTargetActivityId = activityId,
        )
    }

    // ———— 公用工具 ————

    private inline fun <reified T> decodeJsonArray(src: String?): List<T> {
        // Blank text returns an empty list without calling Gson.
        val text = takeUnlessBlank(src) ?: return emptyList()
        // The reified T builds a List<T> type at runtime; a thrown exception and a JSON null
        // literal both give an empty list, so callers cannot tell malformed input from empty
        // input.
        return runCatching {
            snakeCaseGson.fromJson<List<T>>(
                text,
                TypeToken.getParameterized(List::class.java, T::class.java).type,
            ).orEmpty()
        }.getOrDefault(emptyList())
    }

    /**
     * A bound given alone is shown by itself: (20, 30) gives 20-30, (null, 30) gives 30, and no
     * bounds give null.
     */
    private fun formatClassSizeRange(min: Int?, max: Int?): String? = when {
        min != null && max != null -> "$min-$max"
        min != null -> "$min"
        max != null -> "$max"
        else -> null
    }

    /**
     * Null unless the year is non-blank and the season is a recognised code, so an unknown season
     * hides the period even when the year is known.
     */
    private fun formatEnrollmentPeriod(year: String?, season: String?): String? {
        val y = takeUnlessBlank(year) ?: return null
        val s = formatSeasonText(season) ?: return null
        return "$y$s"
    }

    /**
     * The mode is trimmed and upper-cased first, so " rolling" matches ROLLING.
     */
    private fun formatEnrollmentPeriodTitle(mode: String?, year: String?, season: String?, academicYear: String?): String? {
        val normalizedMode = mode.orEmpty().trim().uppercase()
        // ROLLING ignores year and season, and FIXED accepts academicYear when year is blank; any
        // other mode, including none, falls back to formatEnrollmentPeriod.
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

    /**
     * Blank entries are skipped before joining, and an empty or all-blank list gives null, which
     * makes the callers drop that assessment or plan.
     */
    private fun formatGrades(grades: List<String>): String? =
        takeUnlessBlank(grades.mapNotNull { takeUnlessBlank(it) }.joinToString(""))

    /**
     * Reads a ranking field in two shapes: an array of entries with rank and year, or a legacy
     * object mapping a year to a rank.
     */
    private fun formatRankingLatest(raw: String?): String? {
        val items = raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<RankingEntryJson>(it) }.orEmpty()
        // Entries missing rank or year are ignored, and the greatest numeric year wins, so years
        // 2022 and 2024 pick 2024.
        val latest = items
            .filter { it.rank != null && it.year != null }
            .maxByOrNull { it.year ?: Int.MIN_VALUE }
        // A found rank returns at once, so the legacy parse is skipped.
        latest?.rank?.let { return "$it" }

        // 旧格式：{ "年份": "排名" }，取最新年份
        val legacy = decodeStringValueMap(raw).entries.sortedByDescending { it.key }.firstOrNull()
        // Legacy keys are sorted as strings in descending order; a blank rank under the top year
        // gives null instead of trying the next year.
        return legacy?.value?.let(::takeUnlessBlank)?.let { "$it" }
    }

    /**
     * Codes are trimmed and matched case-insensitively, and only SPRING and AUTUMN are recognised.
     */
    private fun formatSeasonText(season: String?): String? =
        when (season?.trim()?.uppercase()) {
            "SPRING" -> ""
            "AUTUMN" -> ""
            else -> null
        }

    /**
     * Only 1 and 0 are mapped; null or any other number gives null.
     */
    private fun formatYesNo(value: Int?): String? = when (value) {
        1 -> ""
        0 -> ""
        else -> null
    }

    /**
     * Entries without a non-blank address are dropped, and a missing campus name becomes an empty
     * string.
     */
    private fun parseAddresses(raw: String?): List<SchoolAddress> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<AddressJson>(it) }.orEmpty().mapNotNull { it.toSchoolAddress() }

    private fun parseCampusImages(raw: String?): List<CampusImageJson> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<CampusImageJson>(it) }.orEmpty()

    /**
     * Curriculum entries may be plain strings or objects whose name field is used.
     */
    private fun parseCurriculums(raw: String?): List<String> =
        parseFlexibleStringArray(raw, "name")

    /**
     * Accepts a JSON array, or plain text split on an ASCII comma, a full-width comma or an
     * ideographic comma; for example, gym, pool、lab yields gym, pool and lab.
     */
    private fun parseFacilities(raw: String?): List<String> {
        val text = raw?.trim().orEmpty()
        if (text.isEmpty()) return emptyList()
        // Text starting with [ never falls back to splitting, so malformed JSON here gives an
        // empty list.
        if (text.startsWith("[")) {
            return parseFlexibleStringArray(text, "label", "name")
        }
        return text.split(',', '，', '、').mapNotNull { it.trim().takeIf(String::isNotEmpty) }
    }

    private fun String.toDisplayParts(): List<String> =
        split(*charArrayOf()).map { it.trim() }.filter { it.isNotEmpty() }

    /** 先按字符串数组解析，不成再按对象数组解析，依次取 [keyCandidates] 中第一个非空值 */
    private fun parseFlexibleStringArray(raw: String?, vararg keyCandidates: String): List<String> {
        // A string array with any non-blank entry is returned without trying the object form.
        val direct = parseStringArray(raw)
        if (direct.isNotEmpty()) return direct

        val text = raw?.let { takeUnlessBlank(it) } ?: return emptyList()
        // Each object contributes the value of the first key in keyCandidates that is non-blank,
        // so label is tried before name; objects matching no key are dropped, and any parse
        // failure gives an empty list.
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

    /**
     * Blank entries are removed after decoding, and a parse failure gives an empty list.
     */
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

    /**
     * Items that fail the checks in toTuitionItem are dropped without notice.
     */
    private fun parseTuitions(raw: String?): List<TuitionItem> =
        raw?.let { takeUnlessBlank(it) }?.let { decodeJsonArray<TuitionJson>(it) }.orEmpty().mapNotNull { it.toTuitionItem() }

    private fun decodeStringValueMap(raw: String?): Map<String, String> {
        val text = raw?.let { takeUnlessBlank(it) } ?: return emptyMap()
        val type = object : TypeToken<Map<String, String>>() {}.type
        // Unlike the other decoders here, which catch every exception, this one turns only a
        // syntax error into an empty map.
        return runCatching {
            snakeCaseGson.fromJson<Map<String, String>>(text, type).orEmpty()
        }.recover { error ->
            // 只把 JSON 格式错误当作空结果，其他异常照常抛出
            if (error !is JsonSyntaxException) throw error
            emptyMap()
        }.getOrDefault(emptyMap())
    }

    /**
     * The string is returned untrimmed; only null, empty and whitespace-only values become null.
     */
    private fun takeUnlessBlank(value: String?): String? = value?.takeIf { it.isNotBlank() }

    // ———— JSON 模型转换 ————

    private fun AddressJson.toSchoolAddress(): SchoolAddress? {
        // Without an address the entry is dropped.
        val addrText = takeUnlessBlank(address) ?: return null
        return SchoolAddress(campusName = takeUnlessBlank(campusName) ?: "", address = addrText)
    }

    /**
     * Assessments without any non-blank grade are dropped, and subjects lacking a name are dropped
     * one by one.
     */
    private fun AssessmentJson.toGradeAssessment(): GradeAssessment? {
        val gradesText = formatGrades(grades) ?: return null
        val subjects = subjectTypes.mapNotNull { it.toSubjectType() }
        return GradeAssessment(
            gradesText,
            subjects,
            takeUnlessBlank(mode),
            takeUnlessBlank(format),
            takeUnlessBlank(notes),
        )
    }

    /**
     * A missing category defaults to subject.
     */
    private fun AssessmentSubjectJson.toSubjectType(): SubjectType? {
        val subjectName = takeUnlessBlank(name) ?: return null
        return SubjectType(category = takeUnlessBlank(category) ?: "subject", name = subjectName, description = takeUnlessBlank(description))
    }

    /**
     * Returns null, which drops the item, unless the project is named, the fee is positive and the
     * unit is one of the two recognised codes.
     */
    private fun TuitionJson.toTuitionItem(): TuitionItem? {
        val projectTitle = takeUnlessBlank(project) ?: return null
        val platformAmount = fee?.takeIf { it > 0.0 } ?: return null
        val displayUnit = when (unit) {
            "WAN_PER_YEAR" -> ""
            "WAN_PER_TERM" -> ""
            else -> return null
        }
        // 整数金额不显示小数部分
        val amountText = if (platformAmount % 1.0 == 0.0) {
            // A whole amount such as 12.0 prints as 12, while 12.5 keeps its decimal.
            platformAmount.toLong().toString()
        } else {
            platformAmount.toString()
        }
        return TuitionItem(
            levelLabel = projectTitle,
            levelLabelEN = null,
            amountText = amountText + "",
            amountUnit = displayUnit,
        )
    }

    /**
     * With sub-items, each item yields its own plan and the enrollment's fields act only as
     * defaults; without items, the enrollment itself yields at most one plan.
     */
    private fun EnrollmentJson.toRegistrationPlans(info: AppSchoolWikiVO): List<RegistrationPlan> =
        if (items.isNotEmpty()) {
            items.mapNotNull { item -> toRegistrationPlan(item, info) }
        } else {
            listOfNotNull(toRegistrationPlan(info))
        }

    /**
     * Returns null when neither gradeRange nor any non-blank grade is given.
     */
    private fun EnrollmentJson.toRegistrationPlan(info: AppSchoolWikiVO): RegistrationPlan? {
        val label = takeUnlessBlank(gradeRange) ?: formatGrades(grades) ?: return null
        val periodLabel = formatEnrollmentPeriodTitle(mode, year, season, academicYear)
        val planMode = takeUnlessBlank(mode)
        // The school-level start date overrides this enrollment's academic year and its year and
        // season.
        val period = takeUnlessBlank(info.startDate) ?: takeUnlessBlank(academicYear) ?: formatEnrollmentPeriod(year, season)
        // The school-level deadline likewise wins over the enrollment's own deadline and deadline
        // note.
        val deadline = takeUnlessBlank(info.applicationDeadline)
            ?: takeUnlessBlank(deadline)
            ?: takeUnlessBlank(deadlineNote)
        val campusText = takeUnlessBlank(campus)
        return RegistrationPlan(
            gradeRange = label,
            periodText = periodLabel,
            mode = planMode,
            startDate = period,
            endDate = deadline,
            campus = campusText,
            acceptsTransfer = acceptsTransfer,
        )
    }

    /** 子项字段优先，缺失时回退到所属招生计划的字段 */
    private fun EnrollmentJson.toRegistrationPlan(item: EnrollmentItemJson, info: AppSchoolWikiVO): RegistrationPlan? {
        // The item must supply its own grade label; the enrollment's grades are not a fallback
        // here.
        val label = takeUnlessBlank(item.gradeRange) ?: formatGrades(item.grades) ?: return null
        // Year, season and academic year each fall back separately to the enrollment's values, so
        // an item may combine its own season with the parent's year.
        val itemYear = takeUnlessBlank(item.year) ?: year
        val itemSeason = takeUnlessBlank(item.season) ?: season
        val itemAcademicYear = takeUnlessBlank(item.academicYear) ?: academicYear
        val periodLabel = formatEnrollmentPeriodTitle(mode, itemYear, itemSeason, itemAcademicYear)
        val planMode = takeUnlessBlank(mode)
        val period = takeUnlessBlank(info.startDate)
            ?: itemAcademicYear
            ?: formatEnrollmentPeriod(itemYear, itemSeason)
        // Deadline order is the school-level deadline, then the item's deadline and note, then the
        // enrollment's deadline and note.
        val deadline = takeUnlessBlank(info.applicationDeadline)
            ?: takeUnlessBlank(item.deadline)
            ?: takeUnlessBlank(item.deadlineNote)
            ?: takeUnlessBlank(deadline)
            ?: takeUnlessBlank(deadlineNote)
        val campusText = takeUnlessBlank(item.campus)
        return RegistrationPlan(
            gradeRange = label,
            periodText = periodLabel,
            mode = planMode,
            startDate = period,
            endDate = deadline,
            campus = campusText,
            acceptsTransfer = item.acceptsTransfer ?: acceptsTransfer,
        )
    }

    /**
     * Only the first decoded image is considered; if its url is blank the result is null even when
     * later images have urls.
     */
    private fun firstCampusImageUrl(raw: String?): String? {
        val first = parseCampusImages(raw).firstOrNull()
        return takeUnlessBlank(first?.url)
    }

    /**
     * Uses the grades text of each decoded range and skips ranges without it; null when none
     * remain.
     */
    private fun deriveGradeRangeText(raw: String?): String? {
        val ranges = parseGradeRanges(raw)
        if (ranges.isEmpty()) return null
        // The remaining labels are joined with a slash separator in array order.
        return ranges.mapNotNull { r -> r.grades?.let(::takeUnlessBlank) }
            .takeIf { it.isNotEmpty() }?.joinToString(" / ")?.plus("")
    }

    @Deprecated(message = "")
    private fun deriveFacilitiesDesc(raw: String?): String? {
        // Trimmed, empty or null input gives null.
        val source = raw?.trim().orEmpty()
        if (source.isEmpty()) return null
        // The array form decodes facility objects and labels them through displayLabel.
        if (source.startsWith("[")) {
            val items = takeUnlessBlank(source)?.let { decodeJsonArray<FacilityJson>(it) }.orEmpty()
            val labels = items.mapNotNull { it.displayLabel() }
            // Found labels, or a literal empty array, end here; an array whose objects give no
            // label is parsed again by parseFacilities as strings or as objects with label or
            // name.
            if (labels.isNotEmpty() || source == "[]") {
                return takeUnlessBlank(labels.joinToString(""))
            }
        }
        // Non-array text, or an array with no labels, is parsed into parts and joined back into
        // one string; no parts gives null.
        val fallbackItems = parseFacilities(source)
        return takeUnlessBlank(fallbackItems.joinToString(""))
    }

    /** 标签为 OTHER 时使用自定义名称 */
    private fun FacilityJson.displayLabel(): String? {
        // These locals shadow the properties, and blank values become null.
        val label = takeUnlessBlank(label)
        val custom = takeUnlessBlank(custom)
        // An OTHER label without a custom name gives null, which drops the facility.
        return if (label == "OTHER") custom else label
    }

    /** 纯数字的面积补上单位后缀，其余原样返回 */
    @Deprecated(message = "")
    private fun deriveCampusAreaDesc(raw: String?): String? {
        val source = takeUnlessBlank(raw) ?: return null
        // Only digit-only text gets the suffix, so 1200 is suffixed while 12.5 or 1,200 are
        // returned unchanged.
        if (source.all(Char::isDigit)) return source + ""
        return source
    }

    /**
     * Null for null or blank text, when LEADING_INT_REGEX finds no match, or when the match does
     * not parse as an Int, for example a value outside the Int range.
     */
    private fun extractLeadingInt(raw: String?): Int? {
        if (raw.isNullOrBlank()) return null
        val m = LEADING_INT_REGEX.find(raw) ?: return null
        return m.value.toIntOrNull()
    }

    private val LEADING_INT_REGEX = Regex("")
}
