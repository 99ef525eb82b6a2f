/*
 * Drives the member-detail screen end to end under Robolectric against the test backend. Most
 * tests go through openHer, which signs up a woman and a man, stores their ids in her and me, logs
 * the man in and opens the first entry of the home list. Each test then checks what the screen
 * shows, which dialogs and payments follow, and what the backend recorded. Backend queries are
 * read back as Gson text, so ids appear with a trailing ".0" in the expected substrings. Each test
 * uses its own phone-number prefix, so no test reuses another's accounts.
 */
package com.app.shenqianapp.home.ui;

import static com.app.shenqianapp.AppDriver.json;
import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.home.ui.HomeTest.PWD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.entity.BaseResponse;
import com.app.shenqianapp.login.ui.LoginMainActivity;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.msg.ui.MyP2PMessageActivity;
import com.app.shenqianapp.recharge.ui.WalletActivity;
import com.app.shenqianapp.utils.UserManager;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.Observable;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {

    /**
     * Base64 text of a PNG image. It is decoded to bytes for the album upload in openHer and for
     * the report picture that the report test writes to the cache directory.
     */
    static final String PNG64 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGN4nVYHAAQPAdA4L9LCAAAAAElFTkSuQmCC";
    /**
     * Order fields spliced into the payWx JSON by the tests that pay in coins. They follow the
     * leading userid field, so the string starts without a comma.
     */
    static final String COINS = "\"commodityid\":0,\"total_fee\":100";
    /**
     * Ids of the woman and the man, set by openHer or directly by a test, then embedded in the
     * backend queries of the assertions.
     */
    private long her;
    private long me;

    /**
     * Blocks for the call's first response and serialises its data back to JSON so assertions can
     * search it as text. Numbers held as doubles come out with a decimal part, e.g. id 42 as
     * "42.0".
     */
    static String data(Observable<BaseResponse> call) {
        return new Gson().toJson(call.blockingFirst().getData());
    }

    /** Her (prefix+1, album photo of that see value, -1 none), him (prefix+2, paid WeChat order or null) logged in on her detail. */
    private AppDriver openHer(String prefix, String profile, String order, int see) throws Exception {
        // The woman is prefix+"1". The profile text is appended after the name field, so callers
        // pass it with a leading comma, or as "" for none.
        her = AppDriver.signUp(prefix + "1", PWD, "\"gender\":0,\"name\":\"T2她\"" + profile);
        // A negative see value means she gets no album photo.
        if (see >= 0) {
            // A one-part multipart form: field "file", file name a.png, body the decoded PNG64
            // bytes.
            RequestBody part = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "a.png",
                    RequestBody.create(MediaType.parse("image/*"), Base64.getDecoder().decode(PNG64))).build();
            // Only the first record the upload returns is used; its id selects the photo whose see
            // value is set next.
            List<?> files = (List<?>) ApiRequester.api.uploadPicture(String.valueOf(her), 0, part).blockingFirst().getData();
            Object photo = ((Map<?, ?>) files.get(0)).get("id");
            // Sets the photo's see value, e.g. 0 for the paid-album test and 2 for the
            // burn-after-reading test.
            ApiRequester.api.updateFile(json("{\"id\":" + photo + ",\"see\":" + see + "}")).blockingFirst();
        }
        // The man is prefix+"2", with the shared MAN profile.
        me = AppDriver.signUp(prefix + "2", PWD, MAN);
        if (order != null) {
            // The order is created and then marked paid in the test backend, both before the man
            // logs in.
            ApiRequester.api.payWx(json("{\"userid\":" + me + "," + order + "}")).blockingFirst();
            backend.Backend.markPaid(me);
        }
        // Logs in as the man, then opens the first row of the home list and settles the driver
        // before returning it.
        AppDriver app = AppDriver.launch().logIn(prefix + "2", PWD);
        ((RecyclerView) app.find("user_list")).getChildAt(0).performClick();
        return app.settle();
    }

    /**
     * Reads the text of the view idName inside dialog 0.
     */
    private static String dialogText(AppDriver app, String idName) {
        return ((TextView) app.inDialog(idName, 0)).getText().toString();
    }

    /** Picks an item of the top-right menu of the detail screen. */
    private static void menu(AppDriver app, int item) throws Exception {
        // Taps right_icon, then row item of the ListView that opens. The tests below use item 0
        // for blacklisting and item 1 for reporting.
        app.click("right_icon").row("ListView", item);
    }

    @Test
    public void detailShowsTheProfileAndRecordsTheVisit() throws Exception {
        // City and self-description are added to her profile; no photo and no order.
        AppDriver app = openHer("1382000200", ",\"city\":\"杭州\",\"personalDesc\":\"T2你好\"", null, -1);
        assertTrue(app.current() instanceof UserDetailActivity);
        assertEquals("T2她", app.text("title_tv"));
        assertEquals("杭州", app.text("city"));
        assertEquals("T2你好", app.text("personal_tv"));
        // Opening the detail must have written the man into her visit history; his id appears as a
        // double.
        assertTrue(data(ApiRequester.api.getHistory(json("{\"user\":{\"id\":" + her + "}}"))).contains("\"id\":" + me + ".0"));
    }

    @Test
    public void viewQuotaWarnsFromTheTwelfthViewAndRefusesAfterTheFifteenth() throws Exception {
        // Sixteen women with phones 13820002110 to 13820002125, so the home list has entries to
        // open.
        long[] women = new long[16];
        for (int i = 0; i < 16; i++) {
            women[i] = AppDriver.signUp("138200021" + (10 + i), PWD, "\"gender\":0,\"name\":\"T2额度" + i + "\"");
        }
        me = AppDriver.signUp("13820002101", PWD, MAN);
        // Eleven views are recorded straight through the API before login, so opening the first
        // entry gives the warning with 3 views left.
        for (int i = 0; i < 11; i++) {
            ApiRequester.api.setRecord(String.valueOf(me), "1", String.valueOf(women[i])).blockingFirst();
        }
        AppDriver app = AppDriver.launch().logIn("13820002101", PWD);
        ((RecyclerView) app.find("user_list")).getChildAt(0).performClick();
        assertEquals("你今天还能查看3位女士", dialogText(app.settle(), "dialog_title"));
        // Three more recorded views, so that opening the second entry finds the day's quota used
        // up.
        for (int i = 11; i < 14; i++) {
            ApiRequester.api.setRecord(String.valueOf(me), "1", String.valueOf(women[i])).blockingFirst();
        }
        // Dismisses the warning and goes back twice to reach the home list again.
        app.tap("positive_btn", 0).back().back();
        ((RecyclerView) app.find("user_list")).getChildAt(1).performClick();
        assertEquals("今天的查看次数已经用完，开通会员后可无限查看", dialogText(app.settle(), "dialog_content"));
        // Confirming the refusal dialog lands on MainActivity, not on a detail screen.
        app.tap("positive_btn", 0);
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void payToUnlockSocialAccounts() throws Exception {
        // She has a WeChat account, and the man holds a paid COINS order.
        AppDriver app = openHer("1382000202", ",\"weixin\":\"wx_t2\"", COINS, -1);
        // The chain social_account, neutral_btn, transfer_btn pays for the accounts. On success,
        // wx_tv and the dialog's first_tv both show her account.
        app.click("social_account");
        app.tap("neutral_btn", 0);
        app.tap("transfer_btn", 0);
        assertEquals("支付成功", AppDriver.toast());
        assertEquals("wx_t2", app.text("wx_tv"));
        assertEquals("wx_t2", dialogText(app, "first_tv"));
        // Her pay table records the unlock with money 10.0.
        assertTrue(data(ApiRequester.api.getPayTypeTable(json("{\"userid\":" + her + "}"))).contains("\"money\":10.0"));
    }

    @Test
    public void hiddenAccountsLeadToChatAndAnEmptyWalletOpensTheWallet() throws Exception {
        // hide 1 marks her accounts hidden; the man has no paid order.
        AppDriver app = openHer("1382000203", ",\"weixin\":\"wx_t2\",\"hide\":1", null, -1);
        app.click("social_account");
        assertEquals("她隐藏了社交账号，与她私聊了解更多", dialogText(app, "dialog_title"));
        // After the hidden-accounts notice the same pay chain runs. With no balance, transfer
        // shows the balance toast and opens WalletActivity.
        app.tap("positive_btn", 0);
        app.tap("neutral_btn", 0);
        app.tap("transfer_btn", 0);
        assertEquals("余额不足，请先充值", AppDriver.toast());
        assertTrue(app.current() instanceof WalletActivity);
    }

    @Test
    public void vipChatsForFreeWithinTheDailyUnlocks() throws Exception {
        // A paid order with commodity id 1 and total_fee 30, instead of COINS.
        AppDriver app = openHer("1382000204", "", "\"commodityid\":1,\"total_fee\":30", -1);
        app.click("chat");
        // The chat dialog counts the free unlocks and reports 1 of 10 already used.
        assertEquals("免费解锁相册与查看资料共10次，当前已使用1次", dialogText(app, "dialog_title"));
        app.tap("positive_btn", 0);
        assertTrue(app.current() instanceof MyP2PMessageActivity);
    }

    @Test
    public void payToUnlockThePaidAlbum() throws Exception {
        // photo 1 on her profile and an album photo with see 0. The lock button shows the 10-coin
        // price.
        AppDriver app = openHer("1382000205", ",\"photo\":1", COINS, 0);
        assertEquals("解锁她的相册(10深浅币),会员免费", app.text("lock_btn"));
        app.click("lock_btn");
        app.tap("positive_btn", 0);
        app.tap("transfer_btn", 0);
        assertEquals("支付成功", AppDriver.toast());
        // After payment the lock layout is gone, and her record as seen by the man has photo 0.0.
        assertEquals(View.GONE, app.current().findViewById(com.app.shenqianapp.R.id.lock_layout).getVisibility());
        assertTrue(data(ApiRequester.api.getUser(json("{\"user\":{\"id\":" + her + ",\"follow\":" + me + "}}"))).contains("\"photo\":0.0"));
    }

    @Test
    public void burnAfterReadingPhotoShowsBrieflyThenBurns() throws Exception {
        // Her album photo has see 2; the man has no order.
        AppDriver app = openHer("1382000206", "", null, 2);
        ((RecyclerView) app.find("albums_list")).getChildAt(0).performClick();
        assertEquals("阅后即焚照片", app.settle().text("burn_tv"));
        // A finger-down at (5,5) on the photo starts the reveal. The first settle shows the
        // countdown, and the next finds the photo burned and uplevel shown.
        app.find("burn_iv").dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, app.settle().find("countdown_tv").getVisibility());
        assertEquals("照片已焚毁", app.settle().text("burn_tv"));
        assertEquals(View.VISIBLE, app.find("uplevel").getVisibility());
        // Her album query for the man as source must include his id, so the backend recorded his
        // viewing.
        assertTrue(data(ApiRequester.api.selectUserAlbums(json("{\"data\":{\"userid\":" + her + ",\"ftype\":0,\"sourceid\":" + me + "}}")))
                .contains("\"sourceid\":" + me + ".0"));
    }

    @Test
    public void blacklistFromTheDetailMenu() throws Exception {
        AppDriver app = openHer("1382000207", "", null, -1);
        // Menu item 0 blacklists her both in the IM SDK, under the account "im"+id, and in the
        // backend.
        menu(app, 0);
        assertEquals("已加入黑名单", AppDriver.toast());
        assertTrue(NIMClient.getService(FriendService.class).isInBlackList("im" + her));
        assertTrue(data(ApiRequester.api.getBlacklist(json("{\"user\":{\"id\":" + me + "}}"))).contains("\"id\":" + her + ".0"));
    }

    @Test
    public void reportWithAPictureFromTheDetailMenu() throws Exception {
        AppDriver app = openHer("1382000208", "", null, -1);
        // Menu item 1 opens ReportActivity.
        menu(app, 1);
        assertTrue(app.current() instanceof ReportActivity);
        app.type("explain_et", "T2说明");
        ((ViewGroup) ((RecyclerView) app.find("pic_list")).getChildAt(0)).getChildAt(0).performClick();
        // The picture is written into the activity's cache directory and then handed to the picker
        // opened by the first cell of pic_list.
        File picture = new File(app.current().getCacheDir(), "report.png");
        Files.write(picture.toPath(), Base64.getDecoder().decode(PNG64));
        app.settle().pick(picture);
        // The picture list grows to two items once the picture is picked.
        assertEquals(2, ((RecyclerView) app.find("pic_list")).getAdapter().getItemCount());
        // right_text submits the report. The success toast leads back to the detail screen.
        app.click("right_text");
        assertEquals("提交成功！", AppDriver.toast());
        assertTrue(app.current() instanceof UserDetailActivity);
    }

    @Test
    public void guestsGoToLoginAndBannedMembersToTheBanPage() throws Exception {
        // Both accounts are created, and then clearUser leaves the app logged out.
        her = AppDriver.signUp("13820002091", PWD, "\"gender\":0,\"name\":\"T2她\"");
        AppDriver.signUp("13820002092", PWD, MAN);
        UserManager.clearUser();
        AppDriver app = AppDriver.launch();
        ((RecyclerView) app.find("user_list")).getChildAt(0).performClick();
        // A guest who opens a list entry is sent to the login hub.
        assertTrue(app.settle().current() instanceof LoginMainActivity);
        app.logIn("13820002092", PWD);
        // Opening the detail directly with a last argument of 1 must route the logged-in man to
        // BanUserActivity.
        UserDetailActivity.startWithServiceFlag(app.current(), her, 0, 1);
        assertTrue(app.settle().current() instanceof BanUserActivity);
    }
}
