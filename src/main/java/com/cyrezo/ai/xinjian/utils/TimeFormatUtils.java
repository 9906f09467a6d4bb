/*
 * Turns epoch-millisecond timestamps into short Chinese date and time labels, measured against the
 * device clock and default time zone. Each public formatter reads the current time itself. It
 * splits both instants into year and day-of-year, or month and day, through a Calendar. It then
 * picks a format by comparing those fields and the raw millisecond gap. formatAutoShort goes
 * through the private formatAutoShortWithTime and formatDate pair, and no state is shared between
 * calls.
 */
package com.cyrezo.ai.xinjian.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化工具类
 */
public class TimeFormatUtils {

    /**
     * 格式化日期标签：跨年显示年月日，超过一周显示月日，两天内显示时间（昨天加前缀），其余显示星期
     */
    public static String formatDateLabel(long inMillis) {
        long cur = System.currentTimeMillis();

        Date now = new Date(cur);
        Date in = new Date(inMillis);

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        
        calendar.setTime(now);
        int curYear = calendar.get(Calendar.YEAR);
        int curDay = calendar.get(Calendar.DAY_OF_YEAR);

        // The same Calendar is reused and holds the input time from here on; the weekday and
        // hour/minute reads further down depend on that.
        calendar.setTime(in);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // A different calendar year wins over every other rule, even when the instants are minutes
        // apart: 23:59 on Dec 31, shown on Jan 1, gets the full year-month-day label.
        if (curYear != year) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日");
            return sdf.format(in);
        }

        // The absolute value buckets future timestamps by distance, just like past ones; the gap
        // is in milliseconds.
        long offsetScends = Math.abs(cur - inMillis);
        // Seven days is 604,800,000 ms, which still fits in an int, so the product does not
        // overflow.
        if (offsetScends > 7 * 24 * 3600 * 1000) {
            SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
            return sdf.format(in);
        }

        // Either more than 48 hours apart, two or more calendar days back, or a later calendar day
        // in the future.
        if (offsetScends > 48 * 3600 * 1000 || curDay - day >= 2 || day > curDay) {
            String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the array
            // from Sunday; a Wednesday input gives 4-1=3, "星期三".
            int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;

            return weekDays[w];
        }

        // Reaching here means the gap is within 48 hours and the input is the same day of year or
        // exactly one earlier; hours and minutes are zero-padded, so 9:05 becomes "09:05".
        String hours = String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY));
        String minutes = String.format("%02d", calendar.get(Calendar.MINUTE));
        String ret = hours + ":" + minutes;
        // One day earlier gets the yesterday prefix, as in "昨天 21:30"; the same day shows the bare
        // time.
        if (curDay != day) {
            ret = "昨天 " + ret;
        }

        return ret;
    }

    /**
     * 计算两个时间之间的天数
     * @param time1 时间1
     * @param time2 时间2
     * @return 相差的天数
     */
    public static int daysBetween(long time1, long time2) {
        // Within one calendar year the result is the difference of day-of-year numbers, so 23:00
        // and 01:00 the next day count as 1 day although only two hours apart; a negative result
        // means time2 is earlier.
        Calendar cal = Calendar.getInstance();
        
        cal.setTimeInMillis(time1);
        int year1 = cal.get(Calendar.YEAR);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        
        cal.setTimeInMillis(time2);
        int year2 = cal.get(Calendar.YEAR);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        
        // Across years the raw milliseconds are divided with truncation toward zero, so the
        // branches measure differently: Dec 31 23:00 to Jan 1 01:00 gives 0.
        if (year1 == year2) {
            return day2 - day1;
        } else {
            // 跨年时按毫秒差折算天数
            return (int) ((time2 - time1) / (24 * 3600 * 1000));
        }
    }

    /**
     * 格式化相对时间（如：1小时前、昨天、3天前）
     * @param inMillis 时间戳
     * @return 格式化后的时间文本
     */
    public static String formatRelativeTime(long inMillis) {
        long cur = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(inMillis);
        
        // The gap is signed: a future timestamp gives a negative value, falls into the first
        // branch and shows "1分钟前".
        long offsetMillis = cur - inMillis;
        
        if (offsetMillis < 3600 * 1000) {
            // 1小时内
            long minutes = offsetMillis / (60 * 1000);
            // Under one minute, including zero, is raised to 1, so the label never reads "0分钟前".
            if (minutes <= 0) {
                minutes = 1;
            }
            return minutes + "分钟前";
        } else if (offsetMillis < 24 * 3600 * 1000) {
            // 24小时内
            long hours = offsetMillis / (3600 * 1000);
            // Whole hours are truncated, so 23h59m gives "23小时前".
            return hours + "小时前";
        } else if (offsetMillis < 48 * 3600 * 1000) {
            // 48小时内
            return "昨天";
        } else {
            // 超过48小时
            long days = offsetMillis / (24 * 3600 * 1000);
            // From 48 hours on the days are truncated: 71 hours gives 71/24 = 2, "2天前". The 24–48
            // hour band above always says 昨天, whatever the calendar day.
            return days + "天前";
        }
    }

    /**
     * 格式化消息时间，用于聊天消息显示
     *
     * @param time 消息时间
     * @return 格式化后的时间字符串
     */
    public static String formatMessageTime(long time) {
        Calendar nowCalendar = Calendar.getInstance(Locale.getDefault());
        long now = nowCalendar.getTimeInMillis();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(time);
        
        // 计算时间差
        long orLength = now - time;
        // This matches formatRelativeTime's first branch: anything under an hour old, including
        // future times, becomes minutes ago with a floor of 1.
        if (orLength < 3600 * 1000) { // 1小时内
            long minutes = orLength / (60 * 1000);
            if (minutes <= 0) {
                minutes = 1;
            }
            return minutes + "分钟前";
        }
        
        int nowYear = nowCalendar.get(Calendar.YEAR);
        int nowDay = nowCalendar.get(Calendar.DAY_OF_YEAR);

        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // The hour is not zero-padded here, unlike in formatDateLabel, so 9:05 prints as "9:05".
        if (nowYear == year && nowDay == day) {
            return calendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));
        } else if (nowYear == year && nowDay - day == 1) {
            String hours = calendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format("%02d", calendar.get(Calendar.MINUTE));
            return "昨天 " + hours;
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日 HH:mm");
            return sdf.format(time);
        }
    }

    /**
     * 当天显示时间，昨天显示“昨天”，一周内显示星期，今年显示月日，往年显示年月日；非当天时在末尾附加时间
     *
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
	public static String formatAutoShort(long timestamp) {
    	// Always asks for the trailing time on labels that are not today's.
    	return formatAutoShortWithTime(new Date(timestamp), true);
    }

    /**
     * 格式化日期时间
     *
     * @param the_date  待格式化的日期对象
     * @param outFormat SimpleDateFormat所需的模板字符串，参见java.text
     * @return 格式化后的日期字符串
     */
    private static String formatDate(Date the_date, String outFormat) {
        // Any formatting failure, such as a bad pattern, yields an empty string instead of an
        // exception.
        try {
            SimpleDateFormat out_sdf = new SimpleDateFormat(outFormat);
            out_sdf.setTimeZone(TimeZone.getDefault());
            return out_sdf.format(the_date);
        } catch (Exception e) {
            return "";
        }
    }
    
    /**
     * 当天显示时间，昨天显示“昨天”，一周内显示星期，今年显示月日，往年显示年月日
     *
     * @param the_date 待格式化的日期
     * @param needTime 非当天时是否在末尾附加时间
     * @return 格式化后的时间字符串，出错时为空串
     */
	private static String formatAutoShortWithTime(Date the_date, boolean needTime) {
        // If anything below throws, r stays empty, and that empty string is returned.
        String r = "";
        String strTime = "";
        try {
            GregorianCalendar TodayGC = new GregorianCalendar();
            TodayGC.setTime(new Date());
            int tgcYear = TodayGC.get(Calendar.YEAR);
            int tgcMonth = TodayGC.get(Calendar.MONTH) + 1;
            int tgcDay = TodayGC.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar ServerGC = new GregorianCalendar();
            ServerGC.setTime(the_date);
            int sgcYear = ServerGC.get(Calendar.YEAR);
            int sgcMonth = ServerGC.get(Calendar.MONTH) + 1;
            int sgcDay = ServerGC.get(Calendar.DAY_OF_MONTH);

            // strTime is only appended on the branches that are not today; today returns the bare
            // "HH:mm".
            if (needTime) {
                strTime = " " + formatDate(the_date, "HH:mm");
            }

            if (tgcYear == sgcYear) {
                // The gap in ms from now to the input; it is positive for past times.
                long olength = TodayGC.getTimeInMillis() - ServerGC.getTimeInMillis();
                // 如果同年同月同日，只显示时间
                if (tgcMonth == sgcMonth && tgcDay == sgcDay) {
                    r = formatDate(the_date, "HH:mm");
                } else {
                    // 昨天显示昨天
                    GregorianCalendar yesDtoday = new GregorianCalendar();
                    yesDtoday.add(Calendar.DAY_OF_MONTH, -1);
                    GregorianCalendar beforeYesDtoday = new GregorianCalendar();
                    beforeYesDtoday.add(Calendar.DAY_OF_MONTH, -2);
                    // Yesterday is found by stepping a calendar of now back one day and matching
                    // month and day; the year already matched above.
                    if (sgcMonth == (yesDtoday.get(Calendar.MONTH) + 1)
                            && sgcDay == yesDtoday.get(Calendar.DAY_OF_MONTH)) {
                        r = "昨天" + strTime;
                    } else {
                        // olength / 3,600,000 gives whole hours, and under 168 hours shows the
                        // weekday, as in "星期一 14:20". Later dates in this year give negative hours
                        // and also land here.
                        if ((olength / (1000 * 60 * 60)) < 24 * 7) {
                            String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六",};
                            String str = weekDays[ServerGC.get(Calendar.DAY_OF_WEEK) - 1];
                            r = str + strTime;
                        } else {
                            r = formatDate(the_date, "M月d日") + strTime;
                        }
                    }
                }
            } else {
                r = formatDate(the_date, "yyyy年M月d日") + strTime;
            }
        } catch (Exception e) {
            // The error is only printed to stderr; the caller just sees the empty result.
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }
        return r;
    }

    /**
     * 判断两个时间戳是否是同一天
     *
     * @param time1 时间戳1
     * @param time2 时间戳2
     * @return 是否是同一天
     */
    public static boolean isSameDay(long time1, long time2) {
        // Uses the default time zone and calendar, so "same day" follows the device's local
        // midnight.
        Calendar cal = Calendar.getInstance();
        
        cal.setTimeInMillis(time1);
        int year1 = cal.get(Calendar.YEAR);
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        
        cal.setTimeInMillis(time2);
        int year2 = cal.get(Calendar.YEAR);
        int day2 = cal.get(Calendar.DAY_OF_YEAR);
        
        return (year1 == year2) && (day1 == day2);
    }
}
