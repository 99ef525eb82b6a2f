/*
 * Pairs the field with a CustomerKeyboardContainer: setCustomKeyboardView links the two, and each
 * finished touch then shows that keyboard. Until that link is made, the field acts as a plain
 * EditText.
 */
package com.app.shenqianapp.kyeboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Amount field typed through CustomerKeyboardContainer instead of the system keyboard.
 */
public class CustomerEditText extends AppCompatEditText {
    private CustomerKeyboardContainer keyboard;

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomKeyboardView(CustomerKeyboardContainer keyboard) {
        this.keyboard = keyboard;
        // The link goes both ways, so the keyboard's keys edit this field.
        keyboard.attach(this);
        // Stops focus from opening the system keyboard, so only the custom one appears.
        setShowSoftInputOnFocus(false);
    }

    public void addWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }

    // A touch focuses the field, closes the system keyboard and shows the custom one
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent runs first, so focus and the cursor position are set before the keyboard
        // types at the selection.
        boolean handled = super.onTouchEvent(event);
        // Only the lifting finger counts, and nothing happens until a keyboard is linked.
        if (keyboard != null && event.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
            keyboard.setKeyboardVisibility(VISIBLE);
        }
        return handled;
    }
}
