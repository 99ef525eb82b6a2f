// Stands in for Android-PickerView's OnTimeSelectListener: receives the date a TimePickerView hands back.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
