/*
 * Robolectric tests for the privacy and settings screens: the cloaking switch, album access set to
 * paid or public with a coin price, the chat notification switch, and the phone line with image
 * cache clearing. Each test opens the screen from the Mine tab and checks toasts, labels and user
 * fields read back from the backend with MineServicesTest.field.
 */
package com.app.shenqianapp.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.utils.UserManager;
import com.netease.nimlib.sdk.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fills the price dialog's input with the given coins, submits it and settles. Callers must
     * have opened the dialog, for example by clicking pay_radio.
     */
    private static void price(AppDriver app, String coins) throws Exception {
        ((EditText) app.inDialog("input_et", 0)).setText(coins);
        app.inDialog("submit_btn", 0).performClick();
        app.settle();
    }

    @Test
    public void privacySwitchesAndAlbumPriceAreSaved() throws Exception {
        long me = MineTest.member("13840000031", "阿中");
        // Turning cloaking on must store see as 1 on the backend.
        AppDriver app = MineTest.mine("13840000031").click("privacy_title").click("cloaking_switch");
        assertEquals("修改成功！", AppDriver.toast());
        assertEquals(1.0, MineServicesTest.field(me, "see"));
        // Paid access at 30 coins sets photo to 1 and price to 30 and shows the price in the radio
        // label. Choosing public then resets photo to 0.
        price(app.click("pay_radio"), "30");
        assertEquals("相册付费查看(30深浅币)", app.text("pay_radio"));
        assertEquals(1.0, MineServicesTest.field(me, "photo"));
        assertEquals(30.0, MineServicesTest.field(me, "price"));
        app.click("public_radio");
        assertEquals(0.0, MineServicesTest.field(me, "photo"));
    }

    @Test
    public void albumPriceMustBeAPositiveNumberOfCoins() throws Exception {
        long me = MineTest.member("13840000032", "阿中");
        AppDriver app = MineTest.mine("13840000032").click("privacy_title").click("pay_radio");
        // An empty price and a price of "0" are both refused with their own toasts. Cancelling the
        // dialog must fall back to public, with photo still 0 on the backend.
        price(app, "");
        assertEquals("请输入深浅币数", AppDriver.toast());
        price(app, "0");
        assertEquals("深浅币数必须大于0", AppDriver.toast());
        app.inDialog("cancel_btn", 0).performClick();
        assertTrue(((RadioButton) app.settle().find("public_radio")).isChecked());
        assertEquals(0.0, MineServicesTest.field(me, "photo"));
    }

    @Test
    public void chatNotificationsAreSwitchedOff() throws Exception {
        MineTest.member("13840000033", "阿中");
        // Switching chat notifications off must clear both the local preference in UserManager and
        // the flag on the chat server side.
        MineTest.mine("13840000033").click("setting_layout").click("set_notification").click("chat_switch");
        assertFalse(UserManager.isMsgSwitchOn());
        assertFalse(ImServer.notificationOn);
    }

    @Test
    public void settingsShowThePhoneAndClearTheImageCache() throws Exception {
        MineTest.member("13840000034", "阿中");
        AppDriver app = MineTest.mine("13840000034").click("setting_layout");
        // The phone number is shown with a note that only the member sees it; clearing the cache
        // resets the size label to "0B".
        assertEquals("13840000034(仅自己可见)", app.text("phone_tv"));
        app.click("cache_layout");
        assertEquals("已清除图片缓存", AppDriver.toast());
        assertEquals("0B", app.text("cache_tv"));
    }
}
