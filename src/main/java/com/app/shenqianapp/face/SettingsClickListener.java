/*
 * Opens SettingsActivity through openPage, so the SDK config is applied before it starts.
 */
package com.app.shenqianapp.face;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.openPage(SettingsActivity.class);
    }
}
