/*
 * Converts between epoch milliseconds, Date objects and text in fixed patterns, and answers clock
 * questions: whether now falls in a daily time window, which weekday a timestamp falls on, or how
 * many calendar days lie between two dates. Each method builds its own SimpleDateFormat, so no
 * formatter is shared between calls. Patterns without an explicit locale use the device default
 * locale, and all methods use the default time zone. Several string-taking methods go through
 * parseDateTimeToMillis, so they accept only yyyy-MM-dd HH:mm:ss input.
 */
package com.caltelio.pay.tools;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 格式化时间
     **/
    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long timeStamp) {
        String date_format = "yyyy-MM-dd HH:mm:ss";

        // A new formatter per call with the default zone; 90061000 millis is one day, 1 hour, 1
        // minute and 1 second past the epoch, shown with time 01:01:01 when the zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间
     **/
    @SuppressLint("SimpleDateFormat")
    public static String formatDateMinute(long timeStamp) {
        String date_format = "yyyy-MM-dd HH:mm";

        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化日期
     **/
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeStamp) {
        String date_format = "yyyy-MM-dd";

        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 格式化时间
     **/
    @SuppressLint("SimpleDateFormat")
    public static String formatTime(long timeStamp) {
        String date_format = "HH:mm:ss";

        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 获取当前时间yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static String nowDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * 获取当前日期yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String nowDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    // 获取当前毫秒数
    public static Long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 判断当前时间是否在[startTime, endTime]区间
     *
     * @param startHour   开始小时
     * @param startMinute 开始分钟
     * @param endHour     结束小时
     * @param endMinute   结束分钟
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        // Builds today's start and end times from the current instant, changing only hour and
        // minute, so both carry today's date and the current seconds.
        long currentTime = System.currentTimeMillis();// 当前时间
        Time now = new Time();
        now.set(currentTime);
        Time startTime = new Time();// 定义开始时间
        startTime.set(currentTime);
        startTime.hour = startHour;
        startTime.minute = startMinute;
        Time endTime = new Time();// 定义结束时间
        endTime.set(currentTime);
        endTime.hour = endHour;
        endTime.minute = endMinute;
        // 开始时间不早于结束时间时视为跨日
        if (!startTime.before(endTime)) {
            // 当开始时间和结束时间跨日，开始时间取前一天
            startTime.set(startTime.toMillis(true) - 86400000);
            // Example for 22:00 to 06:00: start becomes yesterday 22:00. At 03:00, now lies
            // between yesterday 22:00 and today 06:00, so inRange is true; at 12:00 it is false.
            boolean inRange = !now.before(startTime) && !now.after(endTime);
            // 今天的开始时间之后都算在区间内
            Time startTimeToday = new Time();
            // This is today's start again; at or after today 22:00 the method returns true without
            // looking at inRange. Equal start and end, such as 08:00 to 08:00, therefore cover the
            // whole day.
            startTimeToday.set(startTime.toMillis(true) + 86400000);
            if (now.before(startTimeToday)) {
                return inRange;
            }
        } else {
            // 开始时间早于结束时间，不考虑日期因素
            if (now.before(startTime) || now.after(endTime)) {
                // A same-day window with both bounds inclusive, so 09:00 to 18:00 still returns
                // true during the minute 18:00.
                return false;
            }
        }
        return true;
    }

    /**
     * 将指定格式的日期转化为时间戳，格式为 yyyy-MM-dd HH:mm:ss，小时必须采用24小时制
     *
     * @param dateString 指定的日期
     */
    public static Long parseDateTimeToMillis(String dateString) {
        String date_format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        Date date = null;
        try {
            // A ParseException is printed and not passed on. yearOf, monthOf and the formatters at
            // the end rely on the input matching yyyy-MM-dd HH:mm:ss.
            date = sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * 将指定格式的日期转化为时间戳，格式为 yyyy-MM-dd-HH-mm-ss，小时必须采用24小时制
     */
    public static String parseDateTimeToSeconds(String dateString) {
        String date_format = "yyyy-MM-dd-HH-mm-ss";
        SimpleDateFormat sdf = new SimpleDateFormat(date_format, Locale.CHINA);
        String second = null;
        try {
            // The millisecond count as text, cut to its first 10 digits to give whole seconds:
            // 1600000000123 becomes 1600000000. This holds for 13-digit values; on a parse failure
            // the method returns null.
            second = String.valueOf(sdf.parse(dateString).getTime());
            second = second.substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return second;
    }

    public static String formatYearMonth(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    public static long parseDateTimeMillis(String datetime) {
        // Same parse as parseDateTimeToMillis, but with Locale.CHINA fixed for the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        try {
            date = sdf.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    public static String formatDateDots(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date(time));
    }

    /**
     * 获取当前年份
     */
    public static Integer currentYear() {
        long currentTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // The year comes from a Time set to now in the default time zone.
        Time time = new Time();
        time.setToNow();
        return time.year;
    }

    public static String nowChineseDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        return sdf.format(new Date());
    }

    public static String formatChineseDateTime(long timeStamp) {
        String date_format = "yyyy年MM月dd日 HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    public static String formatHourMinute(long timeStamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(timeStamp));
    }

    public static String formatMonthDay(long timeStamp) {
        String date_format = "MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(date_format);
        return sdf.format(new Date(timeStamp));
    }

    /**
     * 获取星期几
     */
    public static String weekdayOfDateTime(String datetime) {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        /**星期 1-7**/
        int weekday = -1;
        try {
            Date date = sdf.parse(datetime);
            cal.setTime(date);
            // Calendar.DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday, which the switch
            // maps to Chinese weekday names. A parse failure leaves -1, and the method returns an
            // empty string.
            weekday = cal.get(Calendar.DAY_OF_WEEK);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekdayStr = "";
        switch (weekday) {
            case 1:
                weekdayStr = "星期日";
                break;
            case 2:
                weekdayStr = "星期一";
                break;
            case 3:
                weekdayStr = "星期二";
                break;
            case 4:
                weekdayStr = "星期三";
                break;
            case 5:
                weekdayStr = "星期四";
                break;
            case 6:
                weekdayStr = "星期五";
                break;
            case 7:
                weekdayStr = "星期六";
                break;
        }
        return weekdayStr;
    }

    /**
     * Counts calendar-day steps from smdate to bdate using only year and day-of-year, so times of
     * day are ignored. The result is negative when bdate is the earlier date.
     */
    public static int daysBetween(Date smdate, Date bdate) {
        int betweenDays = 0;
        Calendar c1 = Calendar.getInstance();
        c1.setTime(smdate);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(bdate);
        int dayOne = c1.get(Calendar.DAY_OF_YEAR);
        int dayTwo = c2.get(Calendar.DAY_OF_YEAR);
        int yearOne = c1.get(Calendar.YEAR);
        int yearTwo = c2.get(Calendar.YEAR);
        if (yearOne != yearTwo) { //不同年
            int timeDistance = 0;
            if (yearOne < yearTwo) {
                // Adds the length of every whole year from the earlier year up to, but not
                // including, the later one, using the Gregorian leap rule. Example: from the last
                // day of a common year (day 365) to the first day of the next (day 1), the loop
                // adds 365, giving 365 + (1 - 365) = 1.
                for (int i = yearOne; i < yearTwo; i++) {
                    if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) { //闰年
                        timeDistance += 366;
                    } else { //不是闰年
                        timeDistance += 365;
                    }
                }
                betweenDays = timeDistance + (dayTwo - dayOne);
            } else {
                for (int i = yearTwo; i < yearOne; i++) {
                    if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) { //闰年
                        timeDistance += 366;
                    } else { //不是闰年
                        timeDistance += 365;
                    }
                }
                betweenDays = timeDistance + (dayOne - dayTwo);
                // The same sum with the years swapped, then negated: the reverse of the example
                // above gives -1.
                betweenDays = -betweenDays;
            }

        } else { //同年
            System.out.println("判断day2 - day1 : " + (dayTwo - dayOne));
            betweenDays = dayTwo - dayOne;
        }

        return betweenDays;
    }
    /**
     * 获取当前日期
     * 返回日期对象
     *
     */
    public static Date now() {
        return new Date(System.currentTimeMillis());
    }

    /**
     * 将日期字符串转成对象
     * 返回日期对象
     *
     */
    public static Date parseDate(String date_string, String format) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Unlike the parse methods above, a ParseException from a bad string or pattern reaches
        // the caller.
        return dateFormat.parse(date_string);
    }

    /**
     * 根据指定时间提取年份
     * 返回年份yyyy
     */
    public static String yearOf(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        // Goes through parseDateTimeToMillis, so datetime must be in yyyy-MM-dd HH:mm:ss form. The
        // same holds for monthOf and the four formatters at the end.
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }

    /**
     * 获取当前年份
     * yyyy
     */
    public static String currentYearText() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    /**
     * 根据指定时间提取月份
     * 返回月份MM
     */
    public static String monthOf(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }

    /**
     * 获取当前月份
     * MM
     */
    public static String currentMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date());
    }

    /**
     * 格式化为中文年月：如 "2026年08月"
     */
    public static String formatChineseYearMonth(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }

    /**
     * 格式化为月日时间：如 "08-07 14:30"
     */
    public static String formatMonthDayTime(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }

    /**
     * 格式化为纯日期：如 "2026-08-07"
     */
    public static String formatDateOnly(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }

    /**
     * 格式化为月日：如 "08-07"
     */
    public static String formatMonthDayOnly(String datetime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(new Date(parseDateTimeToMillis(datetime)));
    }
}
