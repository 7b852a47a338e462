/*
 * Formats a date with SimpleDateFormat, then rewrites the text relative to now. The same day shows
 * only a period and a time, and yesterday and the day before get their own words. A weekday name
 * is used within the same week; older dates fall back to the month and day or to the full year.
 * The result is then passed through a String.format template.
 */
package com.renvator.module_common.util;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RelativeDateFormat extends SimpleDateFormat {

    private String mFormat;
    public static Locale locale = Locale.CHINA;
    public static String[] weekdayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Index 0 is used only for hour 12; every other hour uses index hour / 6 + 1.
     */
    public static String[] periodNames = {"中午", "凌晨", "早上", "下午", "晚上"};

    public RelativeDateFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    public RelativeDateFormat(String format) {
        this();
        // this() builds the default patterns; only the wrapping template is replaced here.
        mFormat = format;
    }

    public RelativeDateFormat(String yearDate, String monthDay, String time) {
        // The three patterns are joined with single spaces and format splits on spaces, so no
        // pattern may contain a space itself.
        super(String.format(locale, "%s %s %s", yearDate, monthDay, time), locale);
        mFormat = "%s";
    }

    public RelativeDateFormat(String format, String yearDate, String monthDate, String time) {
        this(yearDate, monthDate, time);
        mFormat = format;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer buffer, @NonNull FieldPosition fieldPosition) {
        buffer = super.format(date, buffer, fieldPosition);
        // calendar is SimpleDateFormat's own field, which super.format has just set to the date
        // being formatted; it is not today's date.
        Calendar today = calendar;
        Calendar now = Calendar.getInstance();
        int hour = today.get(Calendar.HOUR_OF_DAY);
        String[] sepDate = buffer.toString().split(" ");
        String day;
        if (hour == 12) {
            day = periodNames[0] + " " + sepDate[2];
        } else {
            // For example, hour 14 gives 14 / 6 + 1 = 3, "下午"; hours 0–5 map to 1, 6–11 to 2,
            // 13–17 to 3 and 18–23 to 4.
            day = periodNames[hour / 6 + 1] + " " + sepDate[2];
        }
        String monthDay = sepDate[1] + " " + day;
        String yearDate = sepDate[0] + monthDay;

        buffer.delete(0, buffer.length());
        if (now.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (now.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                // Only days of the month are compared here, so a date later than now gives a
                // negative difference and falls to the default branch.
                int subDay = now.get(Calendar.DAY_OF_MONTH) - today.get(Calendar.DAY_OF_MONTH);
                switch (subDay) {
                    case 0:
                        buffer.append(day);
                        break;
                    case 1:
                        buffer.append("昨天 ");
                        buffer.append(day);
                        break;
                    case 2:
                        buffer.append("前天 ");
                        buffer.append(day);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        if (today.get(Calendar.WEEK_OF_MONTH) == now.get(Calendar.WEEK_OF_MONTH)) {
                            // Day of week 1 is Sunday, which shows the month and day instead of
                            // "周日".
                            if (today.get(Calendar.DAY_OF_WEEK) != 1) {
                                buffer.append(weekdayNames[today.get(Calendar.DAY_OF_WEEK) - 1]);
                                buffer.append(' ');
                                buffer.append(day);
                            } else {
                                buffer.append(monthDay);
                            }
                        } else {
                            buffer.append(monthDay);
                        }
                        break;

                    default:
                        buffer.append(monthDay);
                        break;
                }
            } else {
                buffer.append(monthDay);
            }
        } else {
            buffer.append(yearDate);
        }
        int length = buffer.length();
        // The built text is fed into mFormat and appended, then the original prefix is deleted;
        // with the default "%s" the text stays the same.
        buffer.append(String.format(locale, mFormat, buffer.toString()));
        buffer.delete(0, length);
        return buffer;
    }
}
