package com.app.shenqianapp.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.app.shenqianapp.base.BaseApplication;
import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * App相关工具类
 */
public class AppUtils {

    /**
     * 秒 yyyy-MM-dd HH:mm:ss 格式
     */
    public static String DATE_PATTERN_SECOND = "yyyy-MM-dd HH:mm:ss";
    /**
     * 天 yyyy-MM-dd 格式
     */
    public static String DATE_PATTERN_DAY = "yyyy-MM-dd";
    /**
     * 天 yyyy年MM月dd日 格式
     */
    public static String DATE_PATTERN_CN = "yyyy年MM月dd日";

    /**
     * volatile keeps the double-checked locking in getInstance from handing another thread a
     * partly built instance.
     */
    private volatile static AppUtils instance;

    private AppUtils() {
    }

    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new map on each call, holding only the shared device bean under "device".
     */
    public Map<String, Object> getDeviceInfo() {
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("device", BaseApplication.deviceBean);
        return jsonMap;
    }

    /**
     * Year difference less one while this year's birthday (month and day) is still to come: born on
     * 2000-04-10, 2020-02-19 gives 19, 2020-04-10 gives 20. A future date, or null (the exception
     * is swallowed), gives 0.
     */
    public static int getAge(Date birthDay) {
        int age = 0;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(birthDay);

            if (!birthCal.after(cal)) {
                int yearNow = cal.get(Calendar.YEAR);
                int yearBirth = birthCal.get(Calendar.YEAR);
                age = yearNow - yearBirth;
                int dayNow = cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
                int dayBirth = birthCal.get(Calendar.MONTH) * 100 + birthCal.get(Calendar.DAY_OF_MONTH);

                if (dayNow < dayBirth) {
                    age--;
                }
            }
        } catch (Exception e) {
            //异常后返回已算出的数据
        }
        return age;
    }


    public static String calcDate(String time, String sourcePattern, String targetPattern) {
        return TimeUtils.date2String(TimeUtils.string2Date(time, sourcePattern), targetPattern);
    }

    /**
     * 复制到剪切板
     *
     * @param context
     * @param text
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 读取剪切板
     *
     * @param context
     * @return
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();

        // Null when the clipboard holds nothing or its first item holds no text (a link, an
        // intent); only the first item is read.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            return item.getText() == null ? null : item.getText().toString();
        }
        return null;
    }

    /**
     * 对比版本大小
     *
     * @param versionA 版本A
     * @param versionB 版本B
     * @return 以下是对比结果说明：
     * 返回 1：如果版本 A 比版本 B 高。
     * 返回 -1：如果版本 A 比版本 B 低。
     * 返回 0：如果两个版本相同。
     */
    public static int compareVersion(String versionA, String versionB) {
        // Segments split on "." or "_" and compare as numbers: "1.10" beats "1.9", "1.2_3" equals
        // "1.2.3", and trailing zero segments are ignored, so "1.0.0" equals "1". A non-numeric
        // segment throws NumberFormatException.
        if (versionA.equals(versionB)) return 0;
        String[] versionA_arr = versionA.split("[._]");
        String[] versionB_arr = versionB.split("[._]");
        int i = 0;
        long diff = 0;
        int arr_length = Math.min(versionA_arr.length, versionB_arr.length);
        while (i < arr_length) {
            diff = Long.parseLong(versionA_arr[i]) - Long.parseLong(versionB_arr[i]);
            if (diff != 0) {//如a.1.0.1 b.1.0 值相同 继续
                break;
            }
            i++;
        }
        if (diff == 0) {//如果所有值都相同
            for (int n = i; n < versionA_arr.length; n++) {//如a.1.4.0 b.1.0
                if (Long.parseLong(versionA_arr[n]) > 0) {
                    return 1;
                }
            }
            for (int n = i; n < versionB_arr.length; n++) {//如a.1.0.0.0 b.1.0
                if (Long.parseLong(versionB_arr[n]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }
}
