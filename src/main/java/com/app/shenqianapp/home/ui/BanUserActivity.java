/*
 * Screen that only shows the activity_ban_user layout and has no logic of its own; other code
 * opens it through start.
 */
package com.app.shenqianapp.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.shenqianapp.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class BanUserActivity extends RxAppCompatActivity {
    /**
     * Builds a plain intent with no extras, so the screen receives nothing from its caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BanUserActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ban_user);
    }
}
