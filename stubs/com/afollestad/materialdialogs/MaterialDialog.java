// Stands in for material-dialogs 0.9.x's MaterialDialog (the served build needs the old support
// library): an android.app.AlertDialog with a title, content, progress, text input or item list.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * Unlike material-dialogs 0.9.x, whose MaterialDialog is a plain Dialog (through its DialogBase
 * class) with its own inflated layout and a RecyclerView for items, this one stacks its parts in a
 * vertical LinearLayout set as the view of an AlertDialog and lists items in a ListView, so
 * layout, spacing and styling differ from the library's.
 */
public class MaterialDialog extends AlertDialog {

    public interface InputCallback {
        void onInput(@NonNull MaterialDialog dialog, CharSequence input);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private final Builder builder;
    private EditText input;
    private TextView inputCounter;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        if (builder.title != null) setTitle(builder.title);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding / 2, padding, 0);
        if (builder.showProgress) {
            ProgressBar bar = builder.progressHorizontal
                    ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(context);
            bar.setIndeterminate(builder.progressIndeterminate);
            bar.setMax(builder.progressMax);
            layout.addView(bar);
        }
        if (builder.content != null) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            layout.addView(content);
        }
        if (builder.inputCallback != null) {
            input = new EditText(context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputType != -1) input.setInputType(builder.inputType);
            layout.addView(input);
            if (builder.inputMaxLength > 0) {
                inputCounter = new TextView(context);
                layout.addView(inputCounter);
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    checkInputRange();
                }
            });
        }
        if (builder.items != null) {
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, builder.items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    if (builder.itemColorSet) view.setTextColor(builder.itemColor);
                    return view;
                }
            });
            list.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (builder.listCallback != null) builder.listCallback.onSelection(this, view, position, builder.items[position]);
            });
            layout.addView(list);
        }
        setView(layout);
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (dialog, which) -> {
                if (input != null) builder.inputCallback.onInput(this, input.getText());
            });
        }
    }

    @Override
    public void show() {
        super.show();
        if (input != null) checkInputRange();
    }

    /** Counts the input against inputRangeRes: outside it the count shows in the error colour and "send" is off. */
    private void checkInputRange() {
        int length = input.getText().length();
        boolean ok = length >= builder.inputMinLength && (builder.inputMaxLength <= 0 || length <= builder.inputMaxLength);
        if (inputCounter != null) {
            inputCounter.setText(length + "/" + builder.inputMaxLength);
            if (ok) inputCounter.setTextColor(input.getHintTextColors());
            else inputCounter.setTextColor(ColorStateList.valueOf(builder.inputRangeErrorColor));
        }
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) positive.setEnabled(ok);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence[] items;
        protected int itemColor;
        protected boolean itemColorSet;
        protected ListCallback listCallback;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected InputCallback inputCallback;
        protected int inputType = -1;
        protected int inputMinLength;
        protected int inputMaxLength = -1;
        protected int inputRangeErrorColor;
        protected boolean showProgress;
        protected boolean progressIndeterminate;
        protected int progressMax;
        protected boolean progressHorizontal;
        protected boolean cancelable = true;
        protected boolean canceledOnTouchOutside = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@StringRes int contentRes) {
            this.content = context.getText(contentRes);
            return this;
        }

        public Builder positiveText(@NonNull CharSequence message) {
            this.positiveText = message;
            return this;
        }

        public Builder items(@NonNull CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsColor(@ColorInt int color) {
            this.itemColor = color;
            this.itemColorSet = true;
            return this;
        }

        /** Called with the tapped item; the dialog closes. */
        public Builder itemsCallback(@NonNull ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /** A text field; its text goes to callback when the positive button is tapped. */
        public Builder input(@Nullable CharSequence hint, @Nullable CharSequence prefill, @NonNull InputCallback callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            this.inputType = type;
            return this;
        }

        /** Input length bounds; errorColor (a colour resource) marks the count when outside them. */
        public Builder inputRangeRes(int minLength, int maxLength, @ColorRes int errorColor) {
            this.inputMinLength = minLength;
            this.inputMaxLength = maxLength;
            this.inputRangeErrorColor = ContextCompat.getColor(context, errorColor);
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            this.showProgress = true;
            this.progressIndeterminate = indeterminate;
            this.progressMax = max;
            return this;
        }

        /** true: a horizontal bar; false: a spinning circle. */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            this.progressHorizontal = horizontal;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
