/*
 * Robolectric tests for the share and welfare features: turning coins into VIP days, sharing the
 * invite link, its QR code and copied link, the paged list of invited friends, and the fare page.
 * Members and their invited friends are created through ApiRequester.api. Each test then opens the
 * page from the home screen or the Mine tab and checks dialogs, toasts, the clipboard and backend
 * fields.
 */
package com.app.shenqianapp.share.ui;

import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.mine.ui.MineServicesTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.mine.ui.MineTest;
import com.app.shenqianapp.recharge.ui.WalletTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final String PWD = "secret1";

    /**
     * Types the number of days into the exchange dialog, confirms and settles; the dialog must
     * already be open.
     */
    private static AppDriver exchange(AppDriver app, String days) throws Exception {
        ((EditText) app.inDialog("input_et", 0)).setText(days);
        app.inDialog("confirm_btn", 0).performClick();
        return app.settle();
    }

    @Test
    public void convertCoinsIntoVipDaysOnTheWelfarePage() throws Exception {
        long me = AppDriver.signUp("13860000021", PWD, MAN);
        AppDriver.recharge(me, 100);
        AppDriver app = AppDriver.launch().logIn("13860000021", PWD).click("home_invite_img");
        ((InviteWebActivity) app.current()).showFlthree("money");   // as the welfare page's script calls it
        app.settle();
        // With 100 coins the cap is 10 days, and 11 days is refused with the same cap as its
        // toast.
        assertEquals("最多可兑换10天", ((TextView) app.inDialog("max_tv", 0)).getText().toString());
        exchange(app, "11");
        assertEquals("最多可兑换10天", AppDriver.toast());
        exchange(app, "3");
        assertEquals("兑换成功", AppDriver.toast());
        // Three days bring VIP expiry three days ahead and cost 100 - 70 = 30 coins, 10 per day.
        assertEquals(LocalDate.now().plusDays(3).toString(), ((String) field(me, "vip")).substring(0, 10));
        assertEquals(70.0, WalletTest.wallet(me).get("money"));
    }

    @Test
    public void shareTheInviteLink() throws Exception {
        AppDriver.signUp("13860000022", PWD, MAN);
        AppDriver app = MineTest.mine("13860000022").click("extension_tv");
        assertEquals("好友通过你的链接注册，你可获得奖励", app.text("awards_doc1"));
        // Sharing to WeChat from the invite page must report failure with a toast.
        app.click("share_img").inDialog("share_wx", 0).performClick();
        app.settle();
        assertEquals("分享失败", AppDriver.toast());
    }

    @Test
    public void qrCodeOfTheInviteLink() throws Exception {
        long me = AppDriver.signUp("13860000023", PWD, MAN);
        AppDriver app = MineTest.mine("13860000023").click("extension_tv").click("share_img");
        app.inDialog("share_qr_code", 0).performClick();
        // Choosing the QR code must render a drawable into code_iv.
        assertNotNull(((ImageView) app.settle().find("code_iv")).getDrawable());
        app.click("copy_btn");
        assertEquals("已经复制，快去分享吧！", AppDriver.toast());
        ClipboardManager clipboard = (ClipboardManager) app.current().getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link must carry the member's id as inviter; the link is also the assert
        // message, so a failure shows it.
        assertTrue(link, link.startsWith("http://portal.example/share.html?inviter=" + me + "&userig="));
        app.click("save_btn");
        assertEquals("图片已保存至本地", AppDriver.toast());
    }

    @Test
    public void myInvitedFriendsPageOnToTheEnd() throws Exception {
        long me = AppDriver.signUp("13860000024", PWD, MAN);
        for (int i = 100; i < 131; i++) {   // 31 friends: two full pages and one more
            // Each friend gets phone 13860000100 to 13860000130 and registers with the SMS code
            // issued by the backend, naming me as the inviter through othersid.
            String friend = "{\"user\":{\"pnumber\":\"13860000" + i + "\",\"password\":\"" + PWD + "\"";
            ApiRequester.api.getVerificationCode(AppDriver.json(friend + "}}")).blockingFirst();
            ApiRequester.api.register(AppDriver.json(friend + ",\"vCode\":\"" + backend.Backend.smsCode("13860000" + i)
                    + "\",\"othersid\":" + me + "}}")).blockingFirst();
        }
        AppDriver app = MineTest.mine("13860000024").click("friend_tv");
        // The page shows all 31 friends, none verified, and today's date.
        assertEquals("31", app.text("friend_tv"));
        assertEquals("0", app.text("auth_tv"));
        assertEquals(LocalDate.now().toString(), app.text("date"));
        RecyclerView list = (RecyclerView) app.find("friend_list");
        // Two scrolls to the last row load pages two and three, so the adapter ends with all 31
        // friends.
        for (int page = 2; page <= 3; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle();
        }
        assertEquals(31, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void farePageLeadsToMessages() throws Exception {
        AppDriver.signUp("13860000026", PWD, MAN);
        AppDriver app = MineTest.mine("13860000026").click("fare_tv");
        // The fare page shows "1" in its second line, and its button returns to MainActivity with
        // the third tab, index 2, selected.
        assertEquals("1", app.text("fare_doc2"));
        app.click("fare_btn");
        assertEquals(MainActivity.class, app.current().getClass());
        assertTrue(app.find("tab_text", 2).isSelected());
    }
}
