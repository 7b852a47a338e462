package com.renvator.module_common.util

import android.content.Context
import picker.PickerViewUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 月份选择工具类
 */
object MonthPickerHelper {
    /**
     * 解析年月字符串为日历对象
     * @param isRange 是否为范围选择
     * @param isEndDate 是否为结束日期
     * @param minDate 最小日期字符串
     * @param maxDate 最大日期字符串
     * @return 解析后的日历对象，解析失败时为null
     */
    fun parseMonth(isRange: Boolean, isEndDate: Boolean, minDate: String?, maxDate: String?): Calendar? {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. Inputs
        // must match "yyyy-MM".
        val format = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        return try {
            // The end reads maxDate and the start reads minDate, in both range and single
            // mode.
            val dateStr = if (isEndDate) maxDate else minDate
            // A null date becomes an empty string, which fails to parse, so the catch below
            // returns null.
            val parsedDate = format.parse(dateStr ?: "")
            val currentCalendar = Calendar.getInstance()
            val dateCalendar = Calendar.getInstance()
            dateCalendar.time = parsedDate
            // The date is set to the first of the month at midnight, so comparisons ignore day and
            // time.
            dateCalendar[Calendar.DAY_OF_MONTH] = 1
            dateCalendar[Calendar.HOUR_OF_DAY] = 0
            dateCalendar[Calendar.MINUTE] = 0
            dateCalendar[Calendar.SECOND] = 0
            dateCalendar[Calendar.MILLISECOND] = 0
            // In range mode, a month later than now is replaced by the current moment, which keeps
            // its day and time.
            if (!isRange || currentCalendar.timeInMillis >= dateCalendar.timeInMillis) dateCalendar else currentCalendar
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 显示月份选择器
     * @param context 上下文
     * @param isRange 是否为范围选择
     * @param minDate 最小日期字符串
     * @param maxDate 最大日期字符串
     * @param onConfirm 确认回调
     */
    fun showMonthPicker(
        context: Context, isRange: Boolean, minDate: String?, maxDate: String?,
        onConfirm: (String) -> Unit
    ) {
        val startCalendar = parseMonth(isRange, false, minDate, maxDate)
        val endCalendar = parseMonth(isRange, true, minDate, maxDate)
        val pickerView = PickerViewUtil()
        // Single mode passes startCalendar as the preselected month; no mode bounds the start.
        // untilNow is set only for ranges without maxDate.
        pickerView.configure(
            context, booleanArrayOf(true, true, false, false, false, false),
            "yyyy-MM", "年", "月",
            untilNow = maxDate == null && isRange,
            selectedDate = if (!isRange) startCalendar else null,
            endDate = endCalendar,
            onConfirm = onConfirm
        )
        pickerView.show()
    }
}
