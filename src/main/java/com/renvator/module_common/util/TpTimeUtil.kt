/*
 * Converts between epoch milliseconds, "yyyy-MM-dd HH:mm:ss" strings and Chinese display labels,
 * using the device's default time zone and locale throughout. The smart formatters sort a
 * timestamp into today, yesterday, two to seven days back, this year, or an older year.
 * parseRelativeTimeToMillis maps those same labels back to milliseconds, measured from the current
 * clock. The picker helpers produce "M月d日" day labels and two-digit hour lists, and
 * getAvailableHours reads such a day label back to drop hours already past on today. Most methods
 * turn parse failures into "", -1, null or a default list, but getWeekdayName lets ParseException
 * escape; every formatter is created per call, so no state is shared.
 */
package com.renvator.module_common.util

import android.annotation.SuppressLint

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * @Describe 时间日期工具类
 */

object TpTimeUtil {

    /**
     * 将日期时间字符串标准化到分钟级别
     * @param input 原始日期时间字符串，支持多种格式
     * @return 标准化到分钟的格式：yyyy-MM-dd HH:mm:00
     */
    fun normalizeToMinute(input: String): String {
        // Patterns are tried in order; the first needs the literal 时 and 分 markers, and the second
        // takes a plain colon time.
        val patterns = listOf(
            "yyyy年M月d日 HH时:mm分",
            "yyyy年M月d日 HH:mm"
        )

        for (pattern in patterns) {
            try {
                // A failed parse throws ParseException, which the empty catch swallows so the loop
                // moves on to the next pattern.
                val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(input)
                if (date != null) {
                    // 输出标准化到分钟
                    val output = SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.getDefault())
                    // Seconds are written as a literal 00, so a "yyyy年M月d日 HH:mm" input comes out
                    // with zero-padded month and day and ":00" appended.
                    return output.format(date)
                }
            } catch (_: Exception) {
            }
        }
        // Reached only when neither pattern parses the input.
        return ""
    }

    /**
     * 格式化时间戳为智能时间字符串
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    fun formatSmartTime(timestamp: Long): String {
        // Zero is treated as "no time" and yields an empty string rather than the epoch start.
        if (timestamp == 0L) return ""

        try {
            // Three calendars are compared by (YEAR, DAY_OF_YEAR) pairs; yesterday is computed by
            // Calendar itself, so a January 1 "now" gives the previous year's last day.
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            val now = Calendar.getInstance()
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

            val year = calendar.get(Calendar.YEAR)
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            val currentYear = now.get(Calendar.YEAR)
            val todayDayOfYear = now.get(Calendar.DAY_OF_YEAR)
            val yesterdayYear = yesterday.get(Calendar.YEAR)
            val yesterdayDayOfYear = yesterday.get(Calendar.DAY_OF_YEAR)

            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // The HH:mm text is used by the today, yesterday, weekday and this-year branches; the
            // other-year branch omits it.
            val timeStr = timeFormat.format(Date(timestamp))

            // Branch order matters: with today at day 100, day 100 gives the time only, and day 99
            // hits yesterday before the weekday test. Days 93 to 98 (difference 2 to 7) give a
            // weekday, and day 92 or a later day this year gives "M-d HH:mm". Targets from a
            // previous year other than yesterday fall to "yyyy-M-d", even if they are under a week
            // old.
            return when {
                // 今天：只显示时间
                year == currentYear && dayOfYear == todayDayOfYear -> timeStr
                // 昨天：显示"昨天 + 时间"
                year == yesterdayYear && dayOfYear == yesterdayDayOfYear -> {
                    "昨天 $timeStr"
                }
                // 本周（7天内）：显示星期
                year == currentYear && (todayDayOfYear - dayOfYear) > 0 && (todayDayOfYear - dayOfYear) <= 7 -> {
                    val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                    // DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1 indexes the array
                    // starting at 星期日.
                    val weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                    "$weekDay $timeStr"
                }
                // 今年：显示月-日 时间
                year == currentYear -> {
                    // Month and day are not zero-padded, for example "3-5 09:07";
                    // parseRelativeTimeToMillis accepts one or two digits to read this back.
                    String.format(
                        Locale.getDefault(),
                        "%d-%d %s",
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        timeStr
                    )
                }
                // 其他年份：显示年-月-日
                else -> {
                    String.format(
                        Locale.getDefault(),
                        "%d-%d-%d",
                        year,
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and reported as an empty string, the same result as a zero
            // timestamp.
            e.printStackTrace()
            return ""
        }
    }

    /**
     * 格式化时间戳为智能日期字符串（不包含时间部分，除非是今天或昨天）
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的日期字符串
     */
    fun formatSmartDate(timestamp: Long): String {
        // Zero timestamp means no value and yields an empty string.
        if (timestamp == 0L) return ""

        try {
            // Same day bucketing as formatSmartTime; only the output of the weekday and this-year
            // branches differs.
            val calendar = Calendar.getInstance().apply { timeInMillis = timestamp }
            val now = Calendar.getInstance()
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }

            val year = calendar.get(Calendar.YEAR)
            val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
            val currentYear = now.get(Calendar.YEAR)
            val todayDayOfYear = now.get(Calendar.DAY_OF_YEAR)
            val yesterdayYear = yesterday.get(Calendar.YEAR)
            val yesterdayDayOfYear = yesterday.get(Calendar.DAY_OF_YEAR)

            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val timeStr = timeFormat.format(Date(timestamp))

            // Today and yesterday keep HH:mm, while the weekday, this-year and older branches show
            // the date part only.
            return when {
                // 今天：只显示时间
                year == currentYear && dayOfYear == todayDayOfYear -> timeStr
                // 昨天：显示"昨天 + 时间"
                year == yesterdayYear && dayOfYear == yesterdayDayOfYear -> {
                    "昨天 $timeStr"
                }
                // 本周（7天内）：显示星期
                year == currentYear && (todayDayOfYear - dayOfYear) > 0 && (todayDayOfYear - dayOfYear) <= 7 -> {
                    val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
                    // Only the weekday name is returned, so parseRelativeTimeToMillis cannot read
                    // this output back, because it expects a time after the name.
                    weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                }
                // 今年：显示月-日
                year == currentYear -> {
                    // Produces "M-d" without padding or time.
                    String.format(
                        Locale.getDefault(),
                        "%d-%d",
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
                // 其他年份：显示年-月-日
                else -> {
                    String.format(
                        Locale.getDefault(),
                        "%d-%d-%d",
                        year,
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are logged and mapped to an empty string.
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into "M月d日 周X HH:mm"; null, blank or unparsable input
     * gives "".
     */
    fun formatWithWeekday(input: String?): String {
        if (input.isNullOrBlank()) return ""
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(input) ?: return ""
            val cal = Calendar.getInstance().apply { time = date }
            val weekDays = listOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
            // getOrNull means an out-of-range weekday index yields an empty weekday instead of
            // throwing.
            val weekday = weekDays.getOrNull(cal.get(Calendar.DAY_OF_WEEK) - 1) ?: ""

            val outDate = SimpleDateFormat("M月d日", Locale.getDefault()).format(date)
            val outTime = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

            "$outDate $weekday $outTime"
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * dateStr is a "M月d日" label such as the ones getNextDays produces, and currentTimeStr uses
     * getCurrentDateTime's format.
     */
    @SuppressLint("DefaultLocale")
    fun getAvailableHours(dateStr: String, currentTimeStr: String): List<String> {
        // Any parse failure drops to the catch and returns all 24 hours, the same as a day other
        // than today.
        try {
            // 解析当前时间
            val currentDateTime =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(currentTimeStr)
            val currentCal = Calendar.getInstance().apply { time = currentDateTime }
            // The label has no year, so the year from currentTimeStr is prefixed before parsing.
            val year = currentCal.get(Calendar.YEAR)

            // 解析目标日期
            val targetDateStr = "${year}年${dateStr}"
            val targetDateTime =
                SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).parse(targetDateStr)
            val targetCal = Calendar.getInstance().apply { time = targetDateTime }

            // 如果是今天，则从当前小时+1开始
            if (isSameDayOfYear(currentCal, targetCal)) {
                // At 14:30 this gives "15" through "23". At 23:xx the range 24..23 is empty, so an
                // empty list is returned.
                val currentHour = currentCal.get(Calendar.HOUR_OF_DAY)
                return (currentHour + 1..23).map { String.format("%02d", it) }
            }

            // 如果不是今天，返回全天
            return (0..23).map { String.format("%02d", it) }

        } catch (e: Exception) {
            return (0..23).map { String.format("%02d", it) }
        }
    }

    /**
     * Its output format matches what parseDateTime, isBefore, getDatesFrom and getAvailableHours
     * parse.
     */
    fun getCurrentDateTime(): String {
        return SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(Date())
    }

    /**
     * A null timestamp gives ""; unlike the smart formatters, zero is not special-cased and
     * formats as a date.
     */
    fun formatDayLabel(timestamp: Long?): String {
        if (timestamp == null) return ""

        val today = Calendar.getInstance()
        val target = Calendar.getInstance().apply { timeInMillis = timestamp }

        // Yesterday is matched in two ways: a one-day DAY_OF_YEAR difference within one year, or,
        // on January 1, the previous year's final day. getActualMaximum gives 365 or 366 here,
        // depending on leap years.
        return when {
            // 同一天 → 今天
            today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                    today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> "今天"

            // 同一年且相差1天 → 昨天
            today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                    today.get(Calendar.DAY_OF_YEAR) - target.get(Calendar.DAY_OF_YEAR) == 1 -> "昨天"

            // 跨年：今天是1月1日且目标是上一年最后一天 → 昨天
            today.get(Calendar.YEAR) - target.get(Calendar.YEAR) == 1 &&
                    today.get(Calendar.DAY_OF_YEAR) == 1 &&
                    target.getActualMaximum(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> "昨天"

            // 其他 → 格式化为“yyyy-MM-dd”
            else -> {
                // Anything older or in the future is shown as a zero-padded "yyyy-MM-dd".
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(timestamp))
            }
        }
    }

    /**
     * Same 24 entries, "00" to "23", that getAvailableHours returns for a day that is not today.
     */
    @SuppressLint("DefaultLocale")
    fun getAllHours(): List<String> {
        return (0..23).map { String.format("%02d", it) }
    }

    /**
     * The range 0..days is inclusive, so the default of 14 yields 15 labels starting with today.
     */
    fun getNextDays(days: Int = 14): List<String> {
        val sdf = SimpleDateFormat("M月d日", Locale.getDefault())
        val calendar = Calendar.getInstance()
        val result = mutableListOf<String>()

        // Adding through DAY_OF_YEAR lets Calendar roll into the next month or year as needed.
        for (i in 0..days) {
            val day = sdf.format(calendar.time)
            result.add(day)
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        return result
    }

    /**
     * Unlike getNextDays, repeat(days) yields exactly days labels, 15 by default, starting from
     * the parsed date itself.
     */
    fun getDatesFrom(dateStr: String, days: Int = 15): List<String> {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val outputFormat = SimpleDateFormat("M月d日", Locale.getDefault())
        val result = mutableListOf<String>()

        try {
            val startDate = inputFormat.parse(dateStr)
            if (startDate != null) {
                val calendar = Calendar.getInstance().apply { time = startDate }
                repeat(days) {
                    val formatted = outputFormat.format(calendar.time)
                    result.add(formatted)
                    calendar.add(Calendar.DAY_OF_YEAR, 1)
                }
            }
        } catch (e: Exception) {
            // An unparsable start date is logged and an empty list is returned.
            e.printStackTrace()
        }

        return result
    }

    /**
     * Input must carry a year as "yyyy年M月d日". A parse failure is thrown to the caller as
     * ParseException instead of being caught.
     */
    @Throws(ParseException::class)
    fun getWeekdayName(monthDay: String): String {
        val currentYear = Calendar.getInstance()[Calendar.YEAR]

        // 2. 解析日期（包含年份）
        val inputFormat = SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
        val date =  inputFormat.parse(monthDay)
        if (date == null) {
            return ""
        }

        // 3. 获取星期
        val cal = Calendar.getInstance().apply { setTime(date) }
        val weekDays =
            arrayOf<String>("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        // Sunday maps to index 0, so "周日" comes first, matching DAY_OF_WEEK - 1.
        return weekDays[cal[Calendar.DAY_OF_WEEK] - 1]
    }

    /**
     * 判断日期是否不是今天
     */
    fun isNotToday(input: String?): Boolean {
        // An empty string counts as today and returns false.
        if (input != null && input.isEmpty()) {
            return false
        }
        // A null input becomes the text "null", fails to parse, and the method returns true, as it
        // does for any unparsable string.
        val targetCal = parseDateTime(input.toString())
        if (targetCal == null) return true
        val todayCal = Calendar.getInstance()
        // Compares year, month and day in the default time zone, ignoring the time of day.
        return !isSameDay(targetCal, todayCal)
    }


    /**
     * Strict comparison: equal times, either string failing to parse, or a null result all give
     * false.
     */
    fun isBefore(time1: String, time2: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return try {
            val date1 = format.parse(time1)
            val date2 = format.parse(time2)
            date1 != null && date2 != null && date1.before(date2)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断日期是否0点
     */
    fun isMidnight( input: String? = null): Boolean {
        // Without input the current time is checked; an unparsable input returns false rather than
        // falling back to now.
        val cal = if (!input.isNullOrEmpty()) {
            parseDateTime(input) ?: return false
        } else {
            Calendar.getInstance()
        }
        // Seconds are ignored, so "2020-01-01 00:00:59" counts as midnight.
        return cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0
    }

    /**
     * Year plus day-of-year identifies a calendar date, so this agrees with isSameDay for
     * calendars in the same time zone.
     */
    fun isSameDayOfYear( c1: Calendar,  c2: Calendar): Boolean {
        return c1[Calendar.YEAR] == c2[Calendar.YEAR] && c1[Calendar.DAY_OF_YEAR] == c2[Calendar.DAY_OF_YEAR]
    }


    /**
     * 比较日期是否是同一天
     */
    fun isSameDay( cal1: Calendar,  cal2: Calendar): Boolean {
        // Year, month and day-of-month together identify the date.
        return cal1[Calendar.YEAR] == cal2[Calendar.YEAR] && cal1[Calendar.MONTH] == cal2[Calendar.MONTH] && cal1[Calendar.DAY_OF_MONTH] == cal2[Calendar.DAY_OF_MONTH]
    }

    /**
     * 日期字符串转日期
     */
    fun parseDateTime( dateTimeStr: String): Calendar? {
        // Returns a Calendar in the default zone, or null when the string does not match
        // "yyyy-MM-dd HH:mm:ss".
        try {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = format.parse(dateTimeStr) ?: return null
            val cal = Calendar.getInstance()
            cal.setTime(date)
            return cal
        } catch (e: Exception) {
            return null
        }
    }

    /** 解析年月字符串 yyyy-MM → 当月1日0点的 Calendar */
    fun parseYearMonthDefault( input: String? = null): Calendar? {
        // Any exception from parsing or setting fields is turned into a null result.
        try {
            val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
            val date = format.parse(input)
            val cal = Calendar.getInstance()
            cal.setTime(date)
            // Day and time fields are reset so the result is the start of that month at
            // 00:00:00.000.
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            return cal
        } catch (e: Exception) {
            return null
        }
    }


    /**
     * 将 yyyy-MM-dd HH:mm:ss 字符串转为毫秒时间戳，失败返回 -1
     */
    fun parseToMillis(input: String?): Long {
        return try {
            // This return exits the whole function with -1 for null or empty input before any
            // formatter is built.
            if (input.isNullOrEmpty()) return -1L
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date = sdf.parse(input)
            // -1 is the failure sentinel for every path, including a parse that throws.
            date?.time ?: -1L
        } catch (e: Exception) {
            e.printStackTrace()
            -1L
        }
    }

    /**
     * 将智能时间字符串（时间、昨天、星期、月-日 时间、年-月-日）还原为毫秒时间戳，失败返回 -1
     */
    fun parseRelativeTimeToMillis(input: String?): Long {
        // The checks run from most specific to least specific, mirroring formatSmartTime's output.
        // Every result is computed against the current clock, so the same label maps to a
        // different instant on another day.
        try {
            if ((input ?: return -1L).isEmpty()) return -1L
            val now = Calendar.getInstance()
            val currentYear = now[Calendar.YEAR]
            val today = now[Calendar.DAY_OF_YEAR]

            // Parsing "HH:mm" alone gives a time on the epoch day; year and day-of-year are then
            // overwritten with today's, keeping hour and minute.
            if (Regex("\\d{1,2}:\\d{2}").matches(input)) {
                val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val parsedTime = timeFormatter.parse(input)
                if (parsedTime != null) {
                    val cal = Calendar.getInstance()
                    cal.setTime(parsedTime)
                    cal[Calendar.YEAR] = currentYear
                    cal[Calendar.DAY_OF_YEAR] = today
                    return cal.getTimeInMillis()
                }
            }

            // "昨天 " is three characters (two characters plus a space), so substring(3) leaves just
            // the time.
            if (input.startsWith("昨天 ")) {
                val timeStr = input.substring(3)
                if (Regex("\\d{1,2}:\\d{2}").matches(timeStr)) {
                    val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                    val parsedTime = timeFormatter.parse(timeStr)
                    if (parsedTime != null) {
                        val cal = Calendar.getInstance()
                        cal.setTime(parsedTime)
                        cal[Calendar.YEAR] = currentYear
                        // Calendar is lenient by default, so on January 1 day 0 rolls back to the
                        // previous year's last day.
                        cal[Calendar.DAY_OF_YEAR] = today - 1
                        return cal.getTimeInMillis()
                    }
                }
            }

            val weekDays =
                arrayOf<String>("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
            for (i in 0..6) {
                if (input.startsWith(weekDays[i])) {
                    // Skips the weekday name and the following space. A bare name with nothing
                    // after it makes substring throw, which the outer catch turns into -1.
                    val timeStr: String = input.substring(weekDays[i].length + 1)
                    if (Regex("\\d{1,2}:\\d{2}").matches(timeStr)) {
                        val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val parsedTime = timeFormatter.parse(timeStr)
                        if (parsedTime != null) {
                            val cal = Calendar.getInstance()
                            cal.setTime(parsedTime)
                            // Counts days back to the most recent earlier occurrence of that
                            // weekday: on a Wednesday (4), 星期一 (i=1) gives (4-2+7)%7 = 2. A label
                            // naming today's weekday gives 0, which is forced to 7, matching the
                            // formatter's 2-to-7-day range.
                            var offset = (now.get(Calendar.DAY_OF_WEEK) - (i + 1) + 7) % 7
                            if (offset == 0) offset = 7
                            cal[Calendar.YEAR] = currentYear
                            cal[Calendar.DAY_OF_YEAR] = today - offset
                            return cal.getTimeInMillis()
                        }
                    }
                    // Only the first matching weekday prefix is tried; if its time part fails,
                    // control falls through to the date patterns below.
                    break
                }
            }

            // find, not matches, is used, so a "M-d HH:mm" pair is accepted anywhere in the
            // string; it is tested before the year pattern so that "3-5 09:07" keeps its time.
            val dateTimePattern: Regex = Regex("(\\d{1,2})-(\\d{1,2}) (\\d{1,2}:\\d{2})")
            val matchTime = dateTimePattern.find(input, 0)
            if (matchTime != null) {
                val month: Int = matchTime.groupValues[1].toInt()
                val day: Int = matchTime.groupValues[2].toInt()
                val timeStr: String = matchTime.groupValues[3]
                val timeFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                val parsedTime = timeFormatter.parse(timeStr)
                if (parsedTime != null) {
                    val cal = Calendar.getInstance()
                    cal.setTime(parsedTime)
                    cal[Calendar.YEAR] = currentYear
                    cal[Calendar.MONTH] = month - 1
                    cal[Calendar.DAY_OF_MONTH] = day
                    return cal.getTimeInMillis()
                }
            }

            // The year form carries no time, so the result is set to midnight of that date.
            val datePattern: Regex = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})")
            val match = datePattern.find(input, 0)
            if (match != null) {
                val year: Int = match.groupValues[1].toInt()
                val month: Int = match.groupValues[2].toInt()
                val day: Int = match.groupValues[3].toInt()
                val cal = Calendar.getInstance()
                cal[Calendar.YEAR] = year
                cal[Calendar.MONTH] = month - 1
                cal[Calendar.DAY_OF_MONTH] = day
                cal[Calendar.HOUR_OF_DAY] = 0
                cal[Calendar.MINUTE] = 0
                cal[Calendar.SECOND] = 0
                cal[Calendar.MILLISECOND] = 0
                return cal.getTimeInMillis()
            }

            // No recognised form leads to the -1 sentinel.
            return -1L
        } catch (e: Exception) {
            // Failures such as an out-of-range substring or a parse error are logged and reported
            // as -1.
            e.printStackTrace()
            return -1L
        }
    }
}
