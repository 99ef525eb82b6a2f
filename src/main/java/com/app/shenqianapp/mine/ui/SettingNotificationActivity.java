/*
 * Lets the user switch four notification preferences, each stored through UserManager; the chat
 * switch also turns the NIM SDK's message notifications on or off. onCreate sets up white status
 * and navigation bars with dark icons, fills each switch from its stored value, and only then
 * attaches the activity as listener, so the initial setChecked calls write nothing back.
 */
package com.app.shenqianapp.mine.ui;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.app.shenqianapp.R;
import com.app.shenqianapp.utils.UserManager;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;

public class SettingNotificationActivity extends AppCompatActivity
        implements CompoundButton.OnCheckedChangeListener {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();

        SwitchCompat chat = findViewById(R.id.chat_switch);
        SwitchCompat apply = findViewById(R.id.apply_switch);
        SwitchCompat praise = findViewById(R.id.praise_switch);
        SwitchCompat comment = findViewById(R.id.comment_switch);

        chat.setChecked(UserManager.isMsgSwitchOn());
        apply.setChecked(UserManager.isApplySwitchOn());
        praise.setChecked(UserManager.isPraiseSwitchOn());
        // The comment switch reads isCommentSwitchEnabled, while the other three read their
        // is...SwitchOn values.
        comment.setChecked(UserManager.isCommentSwitchEnabled());

        chat.setOnCheckedChangeListener(this);
        apply.setOnCheckedChangeListener(this);
        praise.setOnCheckedChangeListener(this);
        comment.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change is saved as soon as it happens, with no confirmation and no way to undo it.
        switch (buttonView.getId()) {
            case R.id.chat_switch:
                UserManager.setMsgSwitch(isChecked);
                // Only the chat switch reaches the SDK; the other three switches change stored
                // preferences only.
                NIMClient.toggleNotification(isChecked);//设置云信SDK是否开启消息提醒,false就是关闭
                break;
            case R.id.apply_switch:
                UserManager.setApplySwitchValue(isChecked);
                break;
            case R.id.praise_switch:
                UserManager.setPraiseSwitch(isChecked);
                break;
            case R.id.comment_switch:
                UserManager.setCommentSwitch(isChecked);
                break;
            default:break;
        }
    }
}
