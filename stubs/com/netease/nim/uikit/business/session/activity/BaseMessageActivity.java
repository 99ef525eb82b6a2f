// Stand-in for the NetEase IM UI kit's conversation activity: reads the session from the
// intent ("account", "customization") and shows the subclass's MessageFragment.
package com.netease.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;

public abstract class BaseMessageActivity extends AppCompatActivity {
    protected String sessionId;
    protected SessionCustomization customization;

    protected abstract MessageFragment fragment();

    /** The layout holding the fragment's container; 0 puts the fragment in the content view. */
    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    /** The stand-in kit plays no audio, so it reads no proximity sensor. */
    protected boolean enableSensor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContentViewId() != 0) setContentView(getContentViewId());
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        initToolBar();
        MessageFragment fragment = fragment();
        getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment).commit();
    }

    protected void setSubTitle(String subTitle) {
        if (getSupportActionBar() != null) getSupportActionBar().setSubtitle(subTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (customization != null) customization.onActivityResult(this, requestCode, resultCode, data);
    }
}
