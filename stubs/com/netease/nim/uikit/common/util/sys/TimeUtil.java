// Stand-in for the NetEase IM UI kit's time texts: "HH:mm" today, else the day ("昨天",
// "M月d日", "yyyy年M月d日") and, unless abbreviated, the time.
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String getTimeShowString(long millis, boolean abbreviate) {
        Date date = new Date(millis);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar day = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (sameDay(day, then)) return time;
        day.add(Calendar.DAY_OF_YEAR, -1);
        String dayText = sameDay(day, then) ? "昨天"
                : new SimpleDateFormat(day.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "M月d日" : "yyyy年M月d日",
                Locale.CHINA).format(date);
        return abbreviate ? dayText : dayText + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
