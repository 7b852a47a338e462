/*
 * Checks TpTimeUtil's date handling. Today's and yesterday's times are compared against a locally
 * built HH:mm, older years come out as a short date, and Chinese date layouts are normalized to
 * the minute.
 */
package com.renvator.module_common.util

import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TpTimeUtilTest {

    /**
     * Expected times use the default locale and time zone, the same ones the code under test runs
     * in.
     */
    private fun hhmm(millis: Long) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis)

    @Test
    fun formatSmartTime_todayYesterdayAndOtherYears() {
        val now = System.currentTimeMillis()
        assertEquals(hhmm(now), TpTimeUtil.formatSmartTime(now))
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.timeInMillis
        assertEquals("昨天 ${hhmm(yesterday)}", TpTimeUtil.formatSmartTime(yesterday))
        val old = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 9, 30) }.timeInMillis
        assertEquals("2020-3-5", TpTimeUtil.formatSmartTime(old))
        // Zero millis gives an empty string rather than a date.
        assertEquals("", TpTimeUtil.formatSmartTime(0L))
    }

    @Test
    fun normalizeToMinute_readsTheChineseLayouts() {
        assertEquals("2024-03-05 09:07:00", TpTimeUtil.normalizeToMinute("2024年3月5日 09时:07分"))
        assertEquals("2024-03-05 09:07:00", TpTimeUtil.normalizeToMinute("2024年3月5日 09:07"))
        // A date with no time part gives an empty string.
        assertEquals("", TpTimeUtil.normalizeToMinute("2024-03-05"))
    }
}
