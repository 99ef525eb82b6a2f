/*
 * Tests the home page. Members are created through AppDriver.signUp and ApiRequester.api, then a
 * man logs in and the tests check the tab lists, liking, search, the welfare banner and the
 * activity banner and dialogs. announce() swaps in a modified notice by setting a system property,
 * which the test that uses it clears in a finally block.
 */
package com.app.shenqianapp.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.share.ui.InviteWebActivity;
import com.app.shenqianapp.utils.UserManager;

import com.app.shenqianapp.widget.CustomPicDialog;
import com.app.shenqianapp.widget.HuodongTipsDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static final String PWD = "123456";
    /**
     * Fields for a man (gender 1) in 北京; EvaluationTest uses them too.
     */
    public static final String MAN = "\"gender\":1,\"city\":\"北京\",\"name\":\"阿明\"";

    /**
     * Points the backend at a copy of notice.json with these members (JSON, as an operator would
     * set them) changed; the test clears the system property backend.notice when it ends.
     */
    public static void announce(String changes) throws Exception {
        JsonObject notice = JsonParser.parseString(Files.readString(Path.of("stubs/backend/notice.json"))).getAsJsonObject();
        // Each top-level member of changes replaces or adds the member of the same name:
        // "\"activitstatus\":1" becomes {"activitstatus":1} and sets only that key.
        JsonParser.parseString("{" + changes + "}").getAsJsonObject().entrySet().forEach(e -> notice.add(e.getKey(), e.getValue()));
        // The edits go to a new temp file, so stubs/backend/notice.json itself is left unchanged.
        Path copy = Files.createTempFile("notice", ".json");
        Files.writeString(copy, notice.toString());
        System.setProperty("backend.notice", copy.toString());
    }

    /** The name in row 0 of home page tab (0 nearby, 1 new, 2 verified). */
    private static String firstName(AppDriver app, int tab) {
        RecyclerView list = (RecyclerView) app.find("user_list", tab);
        // getChildAt(0) is the first laid-out child, which is row 0 only while the list is at its
        // top.
        return ((TextView) list.getChildAt(0).findViewById(com.app.shenqianapp.R.id.user_name)).getText().toString();
    }

    @Test
    public void homeTabsListMembersByGenderAndVerification() throws Exception {
        long verified = AppDriver.signUp("13820001001", PWD, "\"gender\":0,\"city\":\"上海\",\"name\":\"T2认证\"");
        // faceMatch makes her the verified member that tab 2 shows first.
        ApiRequester.api.faceMatch(AppDriver.json("{\"userid\":" + verified + ",\"image\":\"" + UserDetailTest.PNG64 + "\"}")).blockingFirst();
        AppDriver.signUp("13820001002", PWD, "\"gender\":0,\"city\":\"北京\",\"name\":\"T2小丽\",\"occupation\":\"教师\"");
        AppDriver.signUp("13820001003", PWD, "\"gender\":1,\"city\":\"上海\",\"name\":\"T2阿强\"");
        AppDriver.signUp("13820001004", PWD, MAN);
        AppDriver app = AppDriver.launch().logIn("13820001004", PWD);
        assertEquals("T2小丽", firstName(app, 0));
        assertEquals("教师", app.text("job"));
        ((com.google.android.material.tabs.TabLayout) app.find("home_tab")).getTabAt(2).select();
        assertEquals("T2认证", firstName(app.settle(), 2));
        // Province child 2, then city child 0, set the title to 上海; settle() runs before city_list
        // is looked up because it appears only after the province click.
        app.click("title_tv");
        ((RecyclerView) app.inDialog("province_list", 0)).getChildAt(2).performClick();
        ((RecyclerView) app.settle().inDialog("city_list", 0)).getChildAt(0).performClick();
        assertEquals("上海", app.settle().text("title_tv"));
        assertEquals("T2认证", firstName(app, 0));
        // left_seecond_icon turns tab 0 to men, so T2阿强, the man in 上海, comes first.
        app.click("left_seecond_icon");
        assertEquals("T2阿强", firstName(app, 0));
    }

    private static String likes(long me) {
        return UserDetailTest.data(ApiRequester.api.getMyFollowUsers(AppDriver.json("{\"user\":{\"id\":" + me + "}}")));
    }

    @Test
    public void likeAndUnlikeFromTheHomeRow() throws Exception {
        AppDriver.signUp("13820001011", PWD, "\"gender\":0,\"name\":\"T2喜欢\"");
        long me = AppDriver.signUp("13820001012", PWD, MAN);
        AppDriver app = AppDriver.launch().logIn("13820001012", PWD);
        app.click("like_layout");
        assertEquals("已加入喜欢", AppDriver.toast());
        assertTrue(((CheckBox) app.find("like_cb")).isChecked());
        assertTrue(likes(me).contains("T2喜欢"));
        app.click("like_layout");
        assertEquals("已取消喜欢", AppDriver.toast());
        // Unliking must clear both the check box and the backend's list.
        assertFalse(((CheckBox) app.find("like_cb")).isChecked() || likes(me).contains("T2喜欢"));
    }

    private static AppDriver search(AppDriver app, String key) throws Exception {
        return app.type("search_et", key).enter("search_et");
    }

    @Test
    public void searchByNameOrJob() throws Exception {
        AppDriver.signUp("13820001021", PWD, "\"gender\":0,\"name\":\"T2搜我\",\"occupation\":\"T2职业\"");
        AppDriver.signUp("13820001022", PWD, "\"gender\":1,\"name\":\"T2男搜\"");
        AppDriver.signUp("13820001023", PWD, MAN);
        AppDriver app = AppDriver.launch().logIn("13820001023", PWD).click("left_icon");
        search(app, "");
        assertEquals("输入用户昵称/职业进行搜索", AppDriver.toast());
        assertEquals("T2搜我", search(app, "T2职业").text("user_name"));
        assertEquals(View.VISIBLE, app.find("load_more_load_end_view").getVisibility());
        ((RecyclerView) search(app, "T2男搜").find("search_list")).getChildAt(0).performClick();
        assertEquals("男士无法查看其他男士详情", AppDriver.toast());
    }

    @Test
    public void welfareBannerOpensTheInvitePageFromTheWallet() throws Exception {
        AppDriver.signUp("13820001031", PWD, MAN);
        AppDriver app = AppDriver.launch().logIn("13820001031", PWD);
        // With the stock notice the activity banner is hidden, and the invite URL carries sex=1
        // for this man.
        assertEquals(View.GONE, app.current().findViewById(com.app.shenqianapp.R.id.home_huodong_img).getVisibility());
        app.click("home_invite_img");
        assertTrue(app.current() instanceof InviteWebActivity);
        assertEquals("http://h5.welfare.example?leftincome=0&leftvirtual=0&sex=1",
                shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
    }

    private static boolean showing(Class<?> dialog) {
        // Counts only dialogs still showing, since ShadowDialog also lists dialogs that were shown
        // and then dismissed.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> dialog.isInstance(d) && d.isShowing());
    }

    @Test
    public void aRunningActivityShowsItsBannerAndDialogAndVisitorsTheDownloadPicture() throws Exception {
        AppDriver.signUp("13820001041", PWD, MAN);
        try {
            announce("\"activitstatus\":1,\"activityurl\":\"http://h5.activity.example\",\"link\":\"http://portal.example/shenqian.apk\"");
            UserManager.clearUser(); // a visitor: the app's user outlives a test in this JVM
            AppDriver app = AppDriver.launch();
            assertTrue(showing(CustomPicDialog.class));
            assertEquals(View.VISIBLE, app.find("home_huodong_img").getVisibility());
            app.logIn("13820001041", PWD);
            assertTrue(showing(HuodongTipsDialog.class));
            assertEquals(View.VISIBLE, app.find("home_huodong_img").getVisibility());
        } finally {
            // Cleared in finally so later tests in this JVM read the stock notice even if an
            // assertion fails.
            System.clearProperty("backend.notice");
        }
    }
}
