/*
 * Turns a list of CompareItem records into ordered comparison sections, where each row maps a
 * school id to one display string. buildSections fixes the section order and calls private row
 * builders, and each of those passes an extractor lambda to buildFieldItem, which trims the result
 * and puts pendingText in place of null or blank values. Many fields arrive as JSON text, so their
 * extractors parse with org.json inside runCatching and return null on malformed input, and that
 * cell then shows the placeholder. Small JSONObject and JSONArray extensions accept string or
 * numeric values alike, so the parsers tolerate either encoding.
 */
package school.compare

import app.school.model.CompareItem
import app.school.model.SchoolCompareSection
import org.json.JSONArray
import org.json.JSONObject

internal object SchoolCompareFieldMapper {
    /**
     * This is the single fallback text for every cell whose extractor yields null, empty or
     * whitespace-only text.
     */
    const val pendingText = "待更新"

    /**
     * Blank input gives null, and matching is case-insensitive after trimming, so " private " is
     * matched as PRIVATE. Unknown codes pass through trimmed, so "charter" returns "charter".
     */
    fun formatSchoolType(value: String?): String? {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isBlank()) return null
        return when (trimmed.uppercase()) {
            "PUBLIC" -> "公办"
            "OTHER" -> "其他"
            "PRIVATE" -> "民办"
            "FOREIGN_ONLY" -> "外籍人员子女学校"
            else -> trimmed
        }
    }

    /**
     * The five sections always come back in this order. ACADEMIC is the only section with two
     * entries: plain teaching rows first, then a titled subsection of graduation rows.
     */
    fun buildSections(items: List<CompareItem>): List<Pair<SchoolCompareSection, List<SectionItem>>> {
        return listOf(
            SchoolCompareSection.OVERVIEW to listOf(
                SectionItem.Rows(buildOverviewItems(items))
            ),
            SchoolCompareSection.INTRO to listOf(
                SectionItem.Rows(buildSchoolInfoItems(items))
            ),
            SchoolCompareSection.ACADEMIC to listOf(
                SectionItem.Rows(buildTeachingItems(items)),
                SectionItem.SubSection(
                    title = "最新升学数据",
                    rows = buildDestinationItems(items),
                )
            ),
            SchoolCompareSection.ADMISSION to listOf(
                SectionItem.Rows(buildExamItems(items))
            ),
            SchoolCompareSection.CAMPUS to listOf(
                SectionItem.Rows(buildCampusItems(items))
            ),
        )
    }

    /**
     * Builds one row keyed by schoolId through associate, so when two items share an id only the
     * later item's value survives. A null or "  " from valueOf trims to an empty string and
     * becomes pendingText.
     */
    private fun buildFieldItem(
        label: String,
        items: List<CompareItem>,
        valueOf: (CompareItem) -> String?,
    ): SchoolCompareFieldEntry {
        return SchoolCompareFieldEntry(
            label = label,
            values = items.associate { item ->
                item.schoolId to valueOf(item)
                    ?.trim()
                    .orEmpty()
                    .ifEmpty { pendingText }
            },
        )
    }

    /**
     * The founding year must be positive: 0, a negative number or null falls to the placeholder,
     * while 1998 gets the year suffix appended.
     */
    private fun buildOverviewItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("建校年份", items) { item -> item.foundedYear?.takeIf { it > 0 }?.let { "${it}年" } },
        buildFieldItem("学段", items) { it.schoolStages },
        buildFieldItem("学费", items) { it.tuition },
        buildFieldItem("办学性质", items) { formatSchoolType(it.schoolType) },
        buildFieldItem("课程体系", items) { it.curriculum },
        buildFieldItem("户籍要求", items) { it.residencyRequirement },
    )

    /**
     * Both rows read the same graduationStats JSON, so a school with malformed stats shows the
     * placeholder in both.
     */
    private fun buildDestinationItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("总毕业人数", items) { extractGraduateCount(it.graduationStats) },
        buildFieldItem("去往国家/地区", items) { extractDestinations(it.graduationStats) },
    )

    /**
     * Teaching language is tried in this order: the ready-made text, then the JSON list (plain
     * strings, or objects read under "language") joined together, then the single field. An empty
     * join becomes null through nonBlankOrNull, so the chain goes on to the next source.
     */
    private fun buildTeachingItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("授课语言", items) { item ->
            item.teachingLanguageText
                ?: parseStringList(item.teachingLanguages, "language").joinToString("、").nonBlankOrNull()
                ?: item.teachingLanguage
        },
        buildFieldItem("班级规模", items) { it.classSize },
        buildFieldItem("学籍情况", items) { booleanLabel(it.hasStudentStatus, "是", "否") },
        buildFieldItem("师生比", items) { it.teacherStudentRatio },
        buildFieldItem("中外教比例", items) { it.foreignTeacherRatio },
    )

    /**
     * Enrollment data is preferred, and the deprecated recruitmentPlans parsers run only when the
     * enrollments parser returns null.
     */
    private fun buildExamItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("考试年级", items) { extractGrades(it.entranceExams) },
        buildFieldItem("考试科目", items) { extractSubjects(it.entranceExams) },
        buildFieldItem("招生模式", items) { item ->
            extractEnrollmentPeriod(item.enrollments)
                ?: extractRecruitmentSeasons(item.recruitmentPlans)
        },
        buildFieldItem("招生对象", items) { item ->
            extractGradeRanges(item.enrollments)
                ?: extractGradeRangeList(item.recruitmentPlans)
        },
    )

    /**
     * These four campus values are shown as stored, trimmed, with no parsing.
     */
    private fun buildCampusItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("校园面积", items) { it.campusArea },
        buildFieldItem("是否寄宿", items) { it.boarding },
        buildFieldItem("是否校车", items) { it.schoolBus },
        buildFieldItem("其他硬件设备", items) { it.otherFacilities },
    )

    /**
     * Structured campus addresses win over the plain address, and each ranking row merges an
     * explicit rank text with its JSON history.
     */
    private fun buildSchoolInfoItems(items: List<CompareItem>): List<SchoolCompareFieldEntry> = listOf(
        buildFieldItem("在校人数", items) { it.studentCount },
        buildFieldItem("所在城市", items) { it.city },
        buildFieldItem("详细地址", items) { item -> extractAddresses(item.campusAddresses) ?: item.address },
        buildFieldItem("胡润", items) { buildRankingDescription(it.hurunRank, it.hurunRanking) },
        buildFieldItem("福布斯", items) { buildRankingDescription(it.forbesRank, it.forbesRanking) },
    )

    /**
     * Collects the entries of the nested "destinations" array plus the object itself. Each
     * candidate needs a country or destination name and a count containing digits. Sorting is by
     * count, descending, and because sortedWith is stable, equal counts keep input order, with
     * nested entries before the parent.
     */
    private fun parseDestinations(obj: JSONObject): List<CompareDestination> {
        val countriesArray = obj.optJSONArray("destinations")
        val countriesList = mutableListOf<JSONObject>()
        if (countriesArray != null) {
            for (index in 0 until countriesArray.length()) {
                countriesArray.optJSONObject(index)?.let { countriesList.add(it) }
            }
        }
        // Appending the parent lets a flat record such as {"country":…, "count":…} with no nested
        // array still yield one destination.
        countriesList.add(obj)

        return countriesList
            .mapNotNull { item ->
                val region = item.optText("country").nonBlankOrNull()
                    ?: item.optText("destination").nonBlankOrNull()
                if (region != null) {
                    item.optText("count")?.let(::parseFirstInteger)?.let { count ->
                        CompareDestination(region = region, count = count)
                    }
                } else {
                    null
                }
            }
            .sortedWith(compareByDescending<CompareDestination> { it.count })
    }

    /**
     * Only text that starts with "[" is parsed. Strings are trimmed, and objects contribute the
     * first non-blank value among objectKeys. Other element types such as numbers are skipped, and
     * blanks are filtered out. For example, ["English", {"language":" French "}, 3] with key
     * "language" gives [English, French], while bad JSON gives an empty list.
     */
    fun parseStringList(value: String?, vararg objectKeys: String): List<String> {
        val trimmed = value?.trim().orEmpty()
        if (trimmed.isEmpty() || !trimmed.startsWith("[")) {
            return emptyList()
        }
        return runCatching {
            val arr = JSONArray(trimmed)
            buildList {
                for (index in 0 until arr.length()) {
                    when (val item = arr.opt(index)) {
                        is String -> add(item.trim())
                        is JSONObject -> {
                            val content = objectKeys.firstNotNullOfOrNull { key ->
                                item.optString(key, "").nonBlankOrNull()
                            }.orEmpty()
                            add(content.trim())
                        }
                    }
                }
            }.filter { it.isNotBlank() }
        }.getOrElse { emptyList() }
    }

    /**
     * This is a single-key form of parseStringList.
     */
    private fun parseKeyedList(value: String?, key: String): List<String> = parseStringList(value, key)

    /**
     * Passing null rank text means the result is only the "No."-prefixed rank from the JSON and
     * never carries a board line.
     */
    fun formatRanking(value: String?): String? = buildRankingDescription(null, value)

    /**
     * Strings are kept trimmed and non-blank, and numbers are kept through toString, so [7, " 8 ",
     * null, {}] reads as ["7", "8"].
     */
    private fun JSONArray.readStringArray(): List<String> = buildList {
        for (index in 0 until length()) {
            when (val value = this@readStringArray.opt(index)) {
                is String -> value.trim().takeIf { it.isNotBlank() }?.let(::add)
                is Number -> value.toString().takeIf { it.isNotBlank() }?.let(::add)
            }
        }
    }

    /**
     * Any value that is neither a String nor a Number, including JSONObject.NULL, arrays and
     * booleans, gives null. Numbers use toString, so 2024 gives "2024" and 3.0 gives "3.0". A
     * string value may still come back empty after trimming.
     */
    private fun JSONObject.optText(key: String): String? {
        val raw = opt(key) ?: return null
        return when (raw) {
            is String -> raw.trim()
            is Number -> raw.toString()
            else -> null
        }
    }

    /**
     * Only plain integer text converts, so "2024" gives 2024, while "2024.0" or a year with a
     * suffix gives null.
     */
    private fun JSONObject.optInteger(key: String): Int? = optText(key)?.toIntOrNull()

    private fun String?.nonBlankOrNull(): String? = this?.trim()?.takeIf { it.isNotBlank() }

    /**
     * Joins the "grades" values with " / " and appends the grade suffix, so ["7","8"] becomes "7 /
     * 8" plus the suffix. An empty list yields null rather than a bare suffix.
     */
    fun formatGradeList(value: String?): String? =
        parseKeyedList(value, "grades").joinToString(" / ").nonBlankOrNull()?.let { "${it}年级" }

    /**
     * Each exam object's "grades" array is joined with one separator, and the exams are then
     * joined with another. Exams without grades are skipped, and JSON that is not an array throws
     * inside runCatching and yields null.
     */
    fun extractGrades(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            val gradeText = buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val grades = item.optJSONArray("grades")?.readStringArray().orEmpty().joinToString("、")
                    grades.nonBlankOrNull()?.let(::add)
                }
            }.joinToString("；")
            gradeText.nonBlankOrNull()
        }.getOrNull()
    }

    /**
     * The three key spellings are checked in order, and the first one present is used even if its
     * array is empty. Subject names are deduplicated in first-seen order by the linked set.
     */
    fun extractSubjects(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            val subjects = linkedSetOf<String>()
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val subjectArray = item.optJSONArray("subject_types")
                    ?: item.optJSONArray("subjectTypes")
                    ?: item.optJSONArray("subjects")
                    ?: continue
                for (subjectIndex in 0 until subjectArray.length()) {
                    val subject = subjectArray.optJSONObject(subjectIndex)?.optText("name")?.nonBlankOrNull() ?: continue
                    subjects.add(subject)
                }
            }
            subjects.takeIf { it.isNotEmpty() }?.joinToString("、")
        }.getOrNull()
    }

    /**
     * Only the first element of the stats array is read, and regions are listed from the highest
     * count to the lowest.
     */
    fun extractDestinations(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            JSONArray(value).optJSONObject(0)?.let { item ->
                parseDestinations(item)
                    .joinToString("，") { it.region }
                    .nonBlankOrNull()
            }
        }.getOrNull()
    }

    /**
     * A plan with a non-empty "items" array contributes only its nested entries' ranges and never
     * its own. Otherwise the plan itself is read, and distinct keeps the first occurrence of
     * repeated labels.
     */
    fun extractGradeRanges(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            val labels = buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val nestedItems = item.optJSONArray("items")
                    if (nestedItems != null && nestedItems.length() > 0) {
                        for (nestedIndex in 0 until nestedItems.length()) {
                            val nestedItem = nestedItems.optJSONObject(nestedIndex) ?: continue
                            extractGradeRange(nestedItem)?.let(::add)
                        }
                    } else {
                        extractGradeRange(item)?.let(::add)
                    }
                }
            }
            labels.distinct().joinToString("、").nonBlankOrNull()
        }.getOrNull()
    }

    /**
     * This walks the plans the same way as extractGradeRanges, but an entry contributes a period
     * label only if it also has a grade range. The plan is passed as parent, so nested entries
     * inherit its mode, year and term.
     */
    fun extractEnrollmentPeriod(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            val labels = buildList {
                for (planIndex in 0 until array.length()) {
                    val plan = array.optJSONObject(planIndex) ?: continue
                    val nestedItems = plan.optJSONArray("items")
                    if (nestedItems != null && nestedItems.length() > 0) {
                        for (nestedIndex in 0 until nestedItems.length()) {
                            val nestedItem = nestedItems.optJSONObject(nestedIndex) ?: continue
                            extractGradeRange(nestedItem)?.let {
                                add(buildEnrollmentPeriod(item = nestedItem, parent = plan))
                            }
                        }
                    } else {
                        extractGradeRange(plan)?.let {
                            add(buildEnrollmentPeriod(item = plan, parent = plan))
                        }
                    }
                }
            }
            labels.distinct().joinToString("、").nonBlankOrNull()
        }.getOrNull()
    }

    /**
     * The snake_case key is tried first, then the camelCase key, then a "grades" array joined
     * together.
     */
    private fun extractGradeRange(item: JSONObject): String? =
        item.optText("grade_range").nonBlankOrNull()
            ?: item.optText("gradeRange").nonBlankOrNull()
            ?: item.optJSONArray("grades")?.readStringArray()?.joinToString("、")?.nonBlankOrNull()

    /**
     * Explicit period text wins outright. Otherwise year, term and academic year are read from the
     * item and then from the parent. For example, mode FIXED, year "2025" and term "autumn" give
     * "2025" plus the autumn label. When no label can be built, a generic plan label is returned,
     * so the result is never null.
     */
    private fun buildEnrollmentPeriod(
        item: JSONObject,
        parent: JSONObject,
    ): String {
        // Mode is read only from the parent, because a nested item's own mode is never consulted.
        val mode = parent.optText("mode")
        val periodText = item.optText("period_text").nonBlankOrNull()
            ?: item.optText("periodText").nonBlankOrNull()
        if (periodText != null) return periodText

        val year = item.optText("year") ?: parent.optText("year")
        val term = item.optText("term")
            ?: item.optText("season")
            ?: parent.optText("term")
            ?: parent.optText("season")
        val academicYear = item.optText("academic_year")
            ?: item.optText("academicYear")
            ?: parent.optText("academic_year")
            ?: parent.optText("academicYear")

        return buildEnrollmentLabel(
            mode = mode,
            year = year,
            term = term,
            academicYear = academicYear,
        ) ?: when (mode?.trim()?.uppercase()) {
            "ROLLING" -> "全年滚动招生"
            else -> "招生计划"
        }
    }

    /**
     * This returns non-null only for ROLLING mode, or when a year (year before academicYear) and a
     * recognised season are both present. A term of "WINTER" therefore gives null.
     */
    private fun buildEnrollmentLabel(
        mode: String?,
        year: String?,
        term: String?,
        academicYear: String?,
    ): String? = when (mode?.trim()?.uppercase()) {
        "ROLLING" -> "全年滚动招生"
        "FIXED" -> {
            val primaryYear = year.nonBlankOrNull() ?: academicYear.nonBlankOrNull()
            val seasonLabel = seasonLabel(term)
            if (primaryYear != null && seasonLabel != null) {
                "$primaryYear$seasonLabel"
            } else {
                null
            }
        }
        else -> {
            val primaryYear = year.nonBlankOrNull() ?: academicYear.nonBlankOrNull()
            val seasonLabel = seasonLabel(term)
            if (primaryYear != null && seasonLabel != null) {
                "$primaryYear$seasonLabel"
            } else {
                null
            }
        }
    }

    /** v3 详情页已改用 enrollments；仅兼容旧对比快照字段。 */
    @Deprecated("v3 详情页已改用 enrollments；仅兼容旧对比快照字段。")
    fun extractRecruitmentSeasons(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            // The linked set drops exact duplicates while keeping first-seen order. The labels are
            // not trimmed, so strings that differ only in spacing stay separate.
            val labels = linkedSetOf<String>()
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val label = item.optString("recruitment_season", "")
                if (label.isNotBlank()) {
                    labels.add(label)
                }
            }
            labels.takeIf { it.isNotEmpty() }?.joinToString("、")
        }.getOrNull()
    }

    /** v3 详情页已改用 enrollments；仅兼容旧对比快照字段。 */
    @Deprecated("v3 详情页已改用 enrollments；仅兼容旧对比快照字段。")
    fun extractGradeRangeList(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            val array = JSONArray(value)
            // The same dedup and order rules apply here, and blank grade_range values are skipped.
            val labels = linkedSetOf<String>()
            for (index in 0 until array.length()) {
                val item = array.optJSONObject(index) ?: continue
                val label = item.optString("grade_range", "")
                if (label.isNotBlank()) {
                    labels.add(label)
                }
            }
            labels.takeIf { it.isNotEmpty() }?.joinToString("、")
        }.getOrNull()
    }

    /**
     * An explicit "graduates" value wins, using its first run of digits. Otherwise the destination
     * counts are summed, and that sum includes the parent object's own count when it names a
     * country. For example, counts of 30 and 12 give "42", while a sum of 0 gives null.
     */
    fun extractGraduateCount(value: String?): String? {
        if (value.isNullOrBlank()) return null
        return runCatching {
            // The return leaves extractGraduateCount directly with null when the first element is
            // not an object.
            val item = JSONArray(value).optJSONObject(0) ?: return null
            val destinations = parseDestinations(item)
            val graduateCount = item.optText("graduates")?.let(::parseFirstInteger)
                ?: destinations.sumOf { it.count }.takeIf { it > 0 }
            graduateCount?.toString()
        }.getOrNull()
    }

    /**
     * Takes the first run of digits, so "12-15" gives 12 and "about 120" gives 120. A digit run
     * too large for Int gives null.
     */
    private fun parseFirstInteger(value: String): Int? =
        Regex("""\d+""").find(value)?.value?.toIntOrNull()

    /**
     * Only SPRING and AUTUMN are recognised, case-insensitively, and any other term gives null.
     */
    private fun seasonLabel(value: String?): String? = when (value?.trim()?.uppercase()) {
        "SPRING" -> "春招"
        "AUTUMN" -> "秋招"
        else -> null
    }

    /** The board line is only appended when an explicit rank text is given. */
    fun buildRankingDescription(rankText: String?, rankingJson: String?): String? {
        val ranking = parseRankingDisplay(rankingJson)
        val text = rankText.nonBlankOrNull()
        val primary = text ?: ranking?.rankNo ?: return null
        val board = if (text != null) ranking?.board.nonBlankOrNull() else null
        return if (board == null) primary else "$primary\n$board"
    }

    /**
     * Entries with a blank address are skipped. The name comes from "name", then "campus_name",
     * else it is empty. Names are prefixed only when two or more addresses remain, so a single
     * campus shows just its address.
     */
    fun extractAddresses(value: String?): String? {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) return null
        return runCatching {
            val array = JSONArray(text)
            val labelPairs = buildList {
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val address = item.optString("address", "").trim()
                    if (address.isBlank()) continue
                    val name = item.optString("name", "").nonBlankOrNull()
                        ?: item.optString("campus_name", "").nonBlankOrNull()
                        .orEmpty()
                    add(name to address)
                }
            }
            val hideLabel = labelPairs.size <= 1
            labelPairs.joinToString("；") { (name, address) ->
                if (!hideLabel && name.isNotBlank()) "$name：$address" else address
            }.nonBlankOrNull()
        }.getOrNull()
    }

    /**
     * Only 1 and 0 map to text, and null or any other integer gives null, which later becomes the
     * placeholder.
     */
    fun booleanLabel(
        flag: Int?,
        trueText: String,
        falseText: String,
    ): String? = when (flag) {
        1 -> trueText
        0 -> falseText
        else -> null
    }

    /**
     * In array form, an entry needs an integer year and a non-blank rank, and only a strictly
     * greater year replaces the current pick, so for tied years the earliest entry is kept. The
     * chosen rank is prefixed with "No.".
     */
    private fun parseRankingDisplay(value: String?): RankingDisplay? {
        if (value.isNullOrBlank()) {
            return null
        }
        return runCatching {
            val trimmed = value.trim()
            if (trimmed.startsWith("[")) {
                val array = JSONArray(trimmed)
                var latestRank: String? = null
                var latestBoard: String? = null
                var latestYear: Int? = null
                for (index in 0 until array.length()) {
                    val item = array.optJSONObject(index) ?: continue
                    val year = item.optInteger("year") ?: continue
                    val rank = item.optText("rank").nonBlankOrNull() ?: continue
                    val board = item.optText("board").nonBlankOrNull()
                    if (latestYear == null || year > latestYear) {
                        latestYear = year
                        latestRank = rank
                        latestBoard = board
                    }
                }
                latestRank?.let { RankingDisplay(rankNo = "No.$it", board = latestBoard) }
            } else {
                // Keys are compared as strings, so "2024" beats "2023". If the greatest key's
                // value is blank the result is null, and no other key is tried.
                val obj = JSONObject(trimmed)
                // The greatest key wins.
                obj.keys().asSequence().toList().sortedDescending().firstOrNull()?.let { key ->
                    obj.optText(key).nonBlankOrNull()?.let { rank ->
                        RankingDisplay(rankNo = "No.$rank", board = null)
                    }
                }
            }
        }.getOrNull()
    }

    /**
     * Count is the first integer parsed from the entry's count text and drives the descending
     * sort.
     */
    data class CompareDestination(
        val region: String,
        val count: Int,
    )

    /**
     * rankNo already carries the "No." prefix, and board is set only from the array form.
     */
    data class RankingDisplay(
        val rankNo: String,
        val board: String?,
    )
}
