/*
 * Converts millisecond timestamps, Date objects and strings with SimpleDateFormat. Each call
 * builds a new formatter in the default time zone. The long overloads wrap the value in a Date and
 * delegate to the Date overloads. formatRawDate parses a fixed English layout with the US locale,
 * then reformats through formatDate. splitDate breaks a date string into year, month and day
 * parts, and padTwoDigits zero-pads single digits.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * 根据毫秒值转换日期
     * 
     * @param dateL
     * @return
     */
    public static String formatDate(long dateL) {
        Date date = new Date(dateL);
        return formatDate(date);
    }


    /**
     * 根据毫秒值转换日期
     *
     * @param dateL
     * @param pattern
     * @return
     */
    public static String formatDatePattern(long dateL,String pattern) {
        Date date = new Date(dateL);
        return formatDatePattern(date,pattern);
    }


    /**
     * 转换日期为 yyyy-MM-dd
     * 
     * @param date
     * @return
     */
    public static String formatDate(Date date) {

        Date now = new Date();
        String datestr = "";

        long spanL = now.getTime() - date.getTime();
        long spanSec = spanL / 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");


        // The output depends only on the fixed pattern, giving four-digit year, zero-padded month
        // and zero-padded day, joined by hyphens.
        datestr = dateFormat.format(date);

        return datestr;
    }


    /**
     * 按给定格式转换日期
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDatePattern(Date date,String pattern) {

        Date now = new Date();
        String datestr = "";

        long spanL = now.getTime() - date.getTime();
        long spanSec = spanL / 1000;
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);


        datestr = dateFormat.format(date);

        return datestr;
    }

    /**
     * If rawStr does not parse, it is returned as it is.
     */
    public static String formatRawDate(String rawStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.US);
        Date date = null;
        try {
            // Any exception during parsing makes the method hand back its input unchanged instead
            // of a formatted date.
            date = sdf.parse(rawStr);
        } catch (Exception e) {
            // 如果 Date 解析字符串异常，就忽略不处理
            return rawStr;
        }
        return formatDate(date);
    }

    public static long parseToSeconds(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long milliseconds = 0;
        try {
            // On ParseException, milliseconds stays 0, so the method returns 0. Because the
            // pattern has minute precision, the division by 1000 loses nothing.
            milliseconds = sdf.parse(dateStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return milliseconds / 1000;
    }

    public static String getTodayCompact() {
        // Eight digits (year, month, day) with no separators, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(new Date());
    }

	/**
	 * 分离年月日显示在spinner
	 * @param date
	 * @return
	 */
	public static String[] splitDate(String date){
		Calendar calendar = Calendar.getInstance();

		String[] nowDate = new String[3];

		if(!TextUtils.isEmpty(date)){
			if(!date.equals("请选择")){
				// Reads fixed offsets of a yyyy-MM-dd style string: chars 0–3 are the year, 5–6
				// the month, 8–9 the day. A string shorter than ten chars throws
				// StringIndexOutOfBoundsException.
				nowDate[0] = date.substring(0, 4);
				nowDate[1] = date.substring(5, 7);
				nowDate[2] = date.substring(8, 10);
			}
			else{
				nowDate[0] = String.valueOf(calendar.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, hence the +1. These fallback parts are not
				// zero-padded: month 3 gives "3", while the substring branch gives "03".
				nowDate[1] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
				nowDate[2] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
			}
		}
		else{
			nowDate[0] = String.valueOf(calendar.get(Calendar.YEAR));
			nowDate[1] = String.valueOf(calendar.get(Calendar.MONTH) + 1);
			nowDate[2] = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
		}

		return nowDate;
	}

	public static String padTwoDigits(int num) {
		// Example: 7 gives "07", and 12 gives "12".
		return num >= 10 ? String.valueOf(num) : "0" + String.valueOf(num);
	}


}
