/*
 * Inflates a key grid, hides it, and lays it over the bottom of the activity's content. Keys edit
 * whatever EditText was attached last. The done key hides the keyboard again.
 */
package com.app.shenqianapp.kyeboard;

import android.app.Activity;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.shenqianapp.R;

/**
 * In-app numeric keyboard at the bottom of the activity. Keys type into the EditText that
 * CustomerEditText attaches; hidden until that field is touched.
 */
public class CustomerKeyboardContainer extends LinearLayout implements View.OnClickListener {
    private final Activity activity;
    /**
     * Stays null until a field attaches, so until then every key except done does nothing.
     */
    private EditText editText;

    public CustomerKeyboardContainer(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // Inflates the keys and lays the hidden keyboard over the bottom of the activity's content
    public void init() {
        inflate(activity, R.layout.view_customer_keyboard, this);
        setOrientation(VERTICAL);
        GridLayout keys = findViewById(R.id.keyboard_keys);
        // Every child of the grid becomes a key. Apart from delete, onClick types each key's text,
        // so those children must be TextViews.
        for (int i = 0; i < keys.getChildCount(); i++) {
            keys.getChildAt(i).setOnClickListener(this);
        }
        findViewById(R.id.keyboard_done).setOnClickListener(this);
        // The keyboard is hidden before it is added, so it stays hidden until the field is
        // touched.
        setVisibility(GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    void attach(EditText editText) {
        this.editText = editText;
    }

    public void setKeyboardVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.keyboard_done) {
            setVisibility(GONE);
            return;
        }
        if (editText == null) return;
        Editable text = editText.getText();
        // A field with no selection reports -1; clamping to 0 makes that an insert at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (v.getId() == R.id.keyboard_delete) {
            // The selection may run backwards (start past end), so min and max order the range.
            // With no selection, one character before the cursor goes: in "12.5" with the cursor
            // at 3, the '.' is removed, leaving "125".
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // The key's text replaces the selection: in "12.5" with 1 to 3 selected, key "7" gives
            // "175".
            text.replace(Math.min(start, end), Math.max(start, end), ((TextView) v).getText());
        }
    }
}
