/*
 * Counts down on a Button or TextView, showing the remaining seconds each tick, and at the end
 * either runs a callback or restores the resend text, enabled state and colour. Each constructor
 * sets only one target view, and only the TextView constructor takes a callback, which switches
 * both onTick and onFinish into a lighter mode. The class also holds static date-formatting
 * helpers and a click throttle whose timestamp is shared by every caller in the process.
 */
package com.app.shenqianapp.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.app.shenqianapp.R;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmsCodeTimer extends CountDownTimer {
    /**
     * Picks the colour restored in onFinish, btnColor when true and mainText when false; the
     * callback constructor leaves it false.
     */
    private boolean highlight;


    private OnFinishCallback finishCallback;
    private TextView textView;
    private Button button;
    private Context context;

    public SmsCodeTimer(Context context, TextView textView, long millisInFuture,
                        long countDownInterval, boolean highlight) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.highlight = highlight;
    }

    public SmsCodeTimer(Context context, TextView textView, long millisInFuture,
                        long countDownInterval, OnFinishCallback onFinishCallback) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
        this.finishCallback = onFinishCallback;
    }

    public SmsCodeTimer(Context context, Button button, long millisInFuture,
                        long countDownInterval, boolean highlight) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
        this.highlight = highlight;
    }


    /**
     * 间隔
     **/
    @Override
    public void onTick(long millisUntilFinished) {

        // Callback mode rounds to the nearest second, so 2600 ms shows "3s". It leaves the view's
        // enabled state and colour unchanged.
        if (null != finishCallback) {
            if (textView != null) {
                String time = String.format("%ss", Math.round(millisUntilFinished / 1000.0d));
                textView.setText(time);
                return;
            }
        }
        // The button is checked first and is disabled while counting. Seconds are truncated here,
        // so 2600 ms shows "2s" padded with full-width spaces.
        if (button != null) {
            button.setEnabled(false);
            button.setTextColor(context.getResources().getColor(R.color.hintText));
            button.setText(String.format("　%ss　", millisUntilFinished / 1000));
        } else if (textView != null) {
            textView.setEnabled(false);
            textView.setTextColor(context.getResources().getColor(R.color.hintText));
            textView.setText(String.format("　%ss　", millisUntilFinished / 1000));
        }
    }

    /**
     * 计时完毕
     **/
    @Override
    public void onFinish() {
        // In callback mode the view keeps its last tick text, and restoring it is left to the
        // callback.
        if (null != finishCallback) {
            finishCallback.onFinished();
            return;
        }
        if (button != null) {
            button.setText(context.getResources().getString(R.string.send_code));
            button.setTextColor(highlight ? context.getResources().getColor(R.color.btnColor) :
                    context.getResources().getColor(R.color.mainText));
            button.setEnabled(true);
        } else if (textView != null) {
            textView.setText(context.getResources().getString(R.string.send_code));
            textView.setTextColor(highlight ? context.getResources().getColor(R.color.btnColor) :
                    context.getResources().getColor(R.color.mainText));
            textView.setEnabled(true);
        }
    }

    public interface OnFinishCallback {
        void onFinished();
    }

    /**
     * 格式化日期
     *
     * @param date   日期
     * @param format 目标格式
     * @return String
     */
    public static String formatDate(Date date, String format) {
        // A new formatter is built per call with Locale.CHINA symbols and the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 传入时间戳按 DATE_PATTERN_DAY 格式化
     *
     * @param time 时间戳
     * @return 格式化后的时间
     */
    public static String formatMillisAsPattern(long time) {
        String format = AppUtils.DATE_PATTERN_DAY;
        Date date = new Date(time);
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 传入时间戳格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param time 时间戳
     * @return 格式化后的时间
     */
    public static String formatTimestamp(long time) {
        String format = "yyyy-MM-dd HH:mm:ss";
        Date date = new Date(time);
        // time is epoch milliseconds, formatted in the device's default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 将时间字符串从源格式转换为目标格式
     *
     * @param string       待转换的时间
     * @param sourceFormat 源时间格式
     * @param targetFormat 目标时间格式
     */
    public static String formatDateString(String string, String sourceFormat,
                                          String targetFormat) {
        // A null or empty input returns "" without parsing.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        Date date = TimeUtils.string2Date(string, sourceFormat);
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat, Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 如果两次点击按钮间隔小于THROTTLE_INTERVAL_MS，则返回false，否则返回true。
     */
    private static long lastThrottleTime = 0L;
    /**
     * Minimum gap in milliseconds between two accepted calls.
     */
    private static final int THROTTLE_INTERVAL_MS = 600;

    /**
     * Rejected calls do not move the window. With calls at 1000, 1400 and 1650 ms, the first
     * passes, the second fails (400 < 600), and the third passes (650 ≥ 600). The first call ever
     * always passes because lastThrottleTime starts at 0.
     */
    public static boolean isThrottlePassed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastThrottleTime < THROTTLE_INTERVAL_MS) {
            return false;
        }
        lastThrottleTime = currentTime;
        return true;
    }

}
