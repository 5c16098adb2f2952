/*
 * Holds a shared map of named integer switch values, with getters that return 0 when no value is
 * available. It also offers three checks that compare the device clock with a fixed cutoff
 * timestamp. The map is a public static field that other code fills in; the getters only read it.
 */
package com.beltatro.android_m.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class AppConfig {

    /**
     * Stays null until assigned elsewhere. Each getter treats a null map, or a missing key, as 0.
     */
    public static HashMap<String, Integer> switchValues;

    public static boolean isAfterJune2019(){
        String afterTime = "201906200000";
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddhhmm" );

        //进行转换
        long bTime = 0;
        try {
            // If parsing throws, bTime stays 0 (the epoch), so the comparison below returns true
            // for any current time.
            bTime = sdf.parse(afterTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long aTime = System.currentTimeMillis();

        // True once the device clock reaches the cutoff. Changing the device clock changes the
        // answer.
        if(aTime >= bTime ){
            return true;
        }else {
            return false;
        }
    }
    public static boolean isAfterMarch3(){
        String afterTime = "201803030000";
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddhhmm" );

        //进行转换
        long bTime = 0;
        try {
            bTime = sdf.parse(afterTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long aTime = System.currentTimeMillis();

        if(aTime >= bTime ){
            return true;
        }else {
            return false;
        }
    }

    public static boolean isAfterMarch8(){
        String afterTime = "201803080000";
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddhhmm" );

        //进行转换
        long bTime = 0;
        try {
            bTime = sdf.parse(afterTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long aTime = System.currentTimeMillis();

        if(aTime >= bTime ){
            return true;
        }else {
            return false;
        }
    }


    /**
     * @return Login 灰度开关值
     */
    public static int getLoginValue(){
        // A map that lacks the key returns null. Both that case and a null map give 0.
        return switchValues!=null&&switchValues.get("Login")!=null?switchValues.get("Login"):0;
    }
    /**
     * @return SafetyCheck 灰度开关值
     */
    public static int getSafetyCheckValue(){
        return switchValues!=null&&switchValues.get("SafetyCheck")!=null?switchValues.get("SafetyCheck"):0;
    }

    /**
     * @return Replace 灰度开关值
     */
    public static int getReplaceValue(){
        return switchValues!=null&&switchValues.get("Replace")!=null?switchValues.get("Replace"):0;
    }

}
