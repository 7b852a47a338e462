package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Utility class for date and time parsing, formatting, and calculations.
 *
 * <p>This class provides common date/time operations using the {@code java.time} API
 * and the legacy {@link SimpleDateFormat}.</p>
 *
 * <p><strong>Supported Operations:</strong></p>
 * <ul>
 *   <li>Parsing between string date formats and timestamps</li>
 *   <li>Chinese month pattern handling</li>
 *   <li>System time/date component retrieval (day, month, year)</li>
 *   <li>Date arithmetic (adding days to a date string)</li>
 * </ul>
 *
 */
public class DateUtils {
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String MONTH_PATTERN = "yyyy-MM";
    public static final String CN_YEAR_MONTH_PATTERN = "yyyy年-MM月";
    public static final String CN_YEAR_MONTH_COMPACT_PATTERN = "yyyy年MM月";
    public static final String CN_YEAR_PATTERN = "yyyy年";
    public static final String US_DATE_PATTERN = "MM/dd/yyyy";
    public static final String DMY_DATE_PATTERN = "dd/MM/yyyy";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static final String TIME_PATTERN = "HH:mm:ss"; // 1. 24小时制（带秒）

    public static final String TIME_12H_PATTERN = "hh:mm:ss a"; // 2. 12小时制

    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws. Non-ASCII
     * characters and the slash are literals in these patterns.
     */
    public static final List<String> CN_MONTH_PATTERNS = Arrays.asList(
            CN_YEAR_MONTH_COMPACT_PATTERN,
            CN_YEAR_MONTH_PATTERN,
            "yyyy 年 MM月",
            "yyyy/年MM/月"
    );

    /**
     * Parse a date string into Unix timestamp (seconds).
     *
     * @param dateString date string to parse
     * @param pattern    date format pattern
     * @return Unix timestamp in seconds, 0 if parsing fails
     */
    public static long parseToUnixSeconds(String dateString, String pattern) {
        // A new formatter is built on every call because SimpleDateFormat keeps parse state and
        // must not be shared across threads. Parsing is lenient by default, so "2024-13-01" rolls
        // into the next year instead of failing, and trailing text is ignored.
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date dateObj = dateFormat.parse(dateString);
            // Integer division truncates toward zero, so 1,500 ms gives 1 s. A result of 0 is also
            // the epoch itself, so a failure and 1970-01-01 00:00:00 UTC look the same.
            return dateObj.getTime() / 1000L;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Helper method for compare two dates.
     *
     * @param date1   first date
     * @param date2   second date
     * @param pattern the date pattern
     * @return -1: date1 < date2;  0: date1 == date2 or parsing fails;  1: date1 > date2
     */
    public static int compareDates(String date1, String date2, String pattern) {

        // Stays 0 when either parse fails, so equal dates and unparseable input give the same
        // answer.
        int result = 0;

        DateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            // Parse both dates with the given pattern.
            Date dt1 = sdf.parse(date1);
            Date dt2 = sdf.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                result = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                result = -1;
            } else {
                result = 0;
            }
        } catch (Exception exception) {
            // Any exception is caught here, including the one thrown for a null argument.
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Get the start of the month of a year-month string, in epoch milliseconds.
     *
     * @param userDate     year-month string to parse
     * @param inputPattern pattern of the string
     * @return epoch milliseconds as a string, "" if parsing fails
     */
    public static String getMonthStartMillis(String userDate, String inputPattern) {
        try {
            YearMonth yearMonth = YearMonth.parse(
                    userDate,
                    DateTimeFormatter.ofPattern(inputPattern, Locale.getDefault())
            );

            LocalDate firstDay = yearMonth.atDay(1);

            // atStartOfDay with a zone picks the first valid instant, so a month starting inside a
            // daylight-saving gap still resolves.
            Instant startOfDayInstant = firstDay
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant();

            // In UTC, "2024-03" with pattern "yyyy-MM" gives "1709251200000".
            return String.valueOf(startOfDayInstant.toEpochMilli());
        } catch (Exception e) {
            // Failure gives an empty string here, while getChineseMonthStartMillis gives 0 and
            // addDays gives null.
            return "";
        }
    }

    /**
     * Format epoch milliseconds in the system time zone.
     *
     * @param millis        epoch milliseconds
     * @param outputPattern output pattern
     * @return formatted string, "" if formatting fails
     */
    public static String formatMillis(long millis, String outputPattern) {
        try {
            Instant instant = Instant.ofEpochMilli(millis);
            // The result depends on the device's zone, so the same millis can format to different
            // dates in different zones.
            LocalDateTime dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
            return dateTime.format(
                    DateTimeFormatter.ofPattern(outputPattern, Locale.getDefault())
            );
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Get the start of the month of a date in the "yyyy年MM月" pattern.
     *
     * @param dateString date string to parse
     * @return epoch milliseconds, 0 if parsing fails
     */
    public static long getChineseMonthStartMillis(String dateString) {
        try {
            // MM needs two digits, so "2024年03月" parses, but "2024年3月" and the other
            // CN_MONTH_PATTERNS layouts return 0.
            YearMonth yearMonth = YearMonth.parse(
                    dateString,
                    DateTimeFormatter.ofPattern(CN_YEAR_MONTH_COMPACT_PATTERN, Locale.getDefault())
            );

            LocalDate firstDay = yearMonth.atDay(1);

            return firstDay
                    .atStartOfDay(ZoneId.systemDefault())
                    .toInstant()
                    .toEpochMilli();

        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Get current date formatted with the specified pattern.
     *
     * @param pattern date format pattern
     * @return formatted current date
     */
    public static String getCurrentDateFormatted(String pattern) {
        Date currentDate = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return dateFormat.format(currentDate);
    }

    /**
     * Get the current day of the month.
     *
     * @return current day (1-31)
     */
    public static int getDayOfMonth() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Get the current day of the week.
     *
     * @return 1-7 (1 = Monday, 7 = Sunday)
     */
    public static int getDayOfWeek() {
        Calendar c = Calendar.getInstance();
        // Calendar counts Sunday as 1 through Saturday as 7. Sunday maps to 7 and the rest shift
        // down by one, so Monday's 2 becomes 1.
        return (c.get(Calendar.DAY_OF_WEEK) == 1) ? 7 : c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Get the current month (0-indexed).
     *
     * @return current month (0-11)
     */
    public static int getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so January is 0 and December is 11.
        return c.get(Calendar.MONTH);
    }

    /**
     * Get the current week of the month (0-indexed).
     *
     * @return current week of the month, starting at 0
     */
    public static int getWeekOfYear() {
        Calendar c = Calendar.getInstance();
        // Reads WEEK_OF_MONTH, not the week of the year. The default locale sets the first weekday
        // and the minimal days of the first week; when those make WEEK_OF_MONTH 0, this returns
        // -1.
        return c.get(Calendar.WEEK_OF_MONTH) - 1;
    }

    /**
     * Get the current year.
     *
     * @return current year
     */
    public static int getYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }

    /**
     * Format an object to string using SimpleDateFormat (deprecated method).
     *
     * @param value   value to format
     * @param pattern the formatting pattern
     * @return formatted string
     * @deprecated Use {@link #formatDate(Object, String)}
     */
    @Deprecated
    public static String formatDeprecated(Object value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // DateFormat.format(Object) takes a Date or a Number of epoch milliseconds; any other type
        // throws IllegalArgumentException.
        return format.format(value);
    }

    /**
     * Add the specified number of days to a date string.
     *
     * @param dateString the date string (format: "yyyy-MM-dd")
     * @param days       number of days to add (can be negative to subtract)
     * @return new date string with added days, null if parsing fails
     */
    public static String addDays(String dateString, int days) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());

        try {
            // The same formatter parses and formats, so the result keeps the yyyy-MM-dd layout.
            // Days are added as calendar days, so a daylight-saving change does not shift the
            // date.
            Date dateObj = dateFormat.parse(dateString);

            // Add or subtract days on the calendar
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            calendar.add(Calendar.DATE, days);
            Date newDateObj = calendar.getTime();
            return dateFormat.format(newDateObj);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns null on failure, unlike the other parsing helpers here.
            return null;
        }
    }

    /**
     * Format an object to string using SimpleDateFormat.
     *
     * @param value   value to format
     * @param pattern date pattern (e.g., "yyyy-MM-dd", "HH:mm:ss", "yyyy-MM-dd HH:mm:ss")
     * @return the formatted string
     */
    public static String formatDate(Object value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Same behavior as formatDeprecated: only a Date or a Number is accepted.
        return format.format(value);
    }
}
