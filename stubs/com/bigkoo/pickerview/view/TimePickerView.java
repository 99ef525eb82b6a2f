// Stands in for Android-PickerView's TimePickerView: a dialog with the given layout and an Android
// DatePicker, kept within the date range, that hands the picked date on at returnData().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Dialog dialog;
    private final DatePicker picker;
    private final Calendar date;
    private final OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog, OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (startDate != null && this.date.before(startDate)) this.date.setTimeInMillis(startDate.getTimeInMillis());
        if (endDate != null && this.date.after(endDate)) this.date.setTimeInMillis(endDate.getTimeInMillis());
        View view = layoutRes != 0 ? LayoutInflater.from(context).inflate(layoutRes, null) : new LinearLayout(context);
        // The library picks dates with scrolling wheel columns that can also show hours, minutes
        // and seconds; this DatePicker offers only year, month and day.
        picker = new DatePicker(context);
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        picker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
        int holderId = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
        ViewGroup holder = holderId != 0 ? view.findViewById(holderId) : null;
        (holder != null ? holder : (ViewGroup) view).addView(picker);
        if (customListener != null) customListener.customLayout(view);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        if (!isDialog) dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the picked day, at the initial date's time of day, to the OnTimeSelectListener. */
    public void returnData() {
        Calendar picked = (Calendar) date.clone();
        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        timeSelectListener.onTimeSelect(picked.getTime(), null);
    }
}
