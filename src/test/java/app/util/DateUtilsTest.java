/*
 * Checks DateUtils' parsing and formatting with the default time zone set to UTC, so the expected
 * epoch values hold on any machine; the original zone is restored after the class runs.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class DateUtilsTest {
    /**
     * Holds the JVM's default zone, because setDefault changes it for the whole process.
     */
    private static TimeZone saved;

    @BeforeClass
    public static void utc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @AfterClass
    public static void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void parsesAndFormatsInTheSystemZone() {
        // 1709251200 seconds is 2024-03-01 00:00 UTC; the month start is the same instant, given
        // in milliseconds as a string.
        assertEquals(1709251200L, DateUtils.parseToUnixSeconds("2024-03-01", DateUtils.DATE_PATTERN));
        assertEquals("1709251200000", DateUtils.getMonthStartMillis("2024-03", DateUtils.MONTH_PATTERN));
        assertEquals("2024-03-01 00:00:00", DateUtils.formatMillis(1709251200000L, DateUtils.DATE_TIME_PATTERN));
        assertEquals(1709251200000L, DateUtils.getChineseMonthStartMillis("2024年03月"));
    }

    @Test
    public void unparseableInputGivesTheFallbacks() {
        assertEquals(0L, DateUtils.parseToUnixSeconds("not a date", DateUtils.DATE_PATTERN));
        // Failures give fallbacks instead of exceptions: 0 for the numeric parsers and an empty
        // string for the month start.
        assertEquals("", DateUtils.getMonthStartMillis("2024/03", DateUtils.MONTH_PATTERN));
        // The Chinese month form needs two-digit months, so 2024年3月 fails and gives 0.
        assertEquals(0L, DateUtils.getChineseMonthStartMillis("2024年3月"));
    }

    @Test
    public void comparesDatesAndTreatsFailureAsEqual() {
        assertEquals(-1, DateUtils.compareDates("2024-01-01", "2024-01-02", DateUtils.DATE_PATTERN));
        assertEquals(1, DateUtils.compareDates("2024-02-01", "2024-01-02", DateUtils.DATE_PATTERN));
        // An unparseable second date makes the comparison return 0, as if the dates were equal.
        assertEquals(0, DateUtils.compareDates("2024-01-01", "bad", DateUtils.DATE_PATTERN));
    }
}
