/*
 * Robolectric tests for the Mine tab's own profile area: the profile header with visitor count,
 * changing the avatar, album upload and its 16-photo cap, and marking a photo burn-after-reading
 * and then deleting it. Members are created with member and seeded through ApiRequester.api. Then
 * mine logs in and opens the tab through MineServicesTest.mineTab. Album state is checked on both
 * sides: album reads the backend and shown reads the list adapter.
 */
package com.app.shenqianapp.mine.ui;

import static com.app.shenqianapp.AppDriver.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.main.MainActivity;
import com.app.shenqianapp.utils.UserManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    public static AppDriver mine(String phone) throws Exception {
        return MineServicesTest.mineTab(AppDriver.launch().logIn(phone, "secret1"));
    }

    /**
     * Signs up a man (gender 1) in 北京 with the given name and the shared password; other test
     * classes reuse it with mine.
     */
    static long member(String phone, String name) {
        return AppDriver.signUp(phone, "secret1", "\"gender\":1,\"city\":\"北京\",\"name\":\"" + name + "\"");
    }

    /**
     * Queries the album with ftype 0 and the owner as both userid and sourceid, that is, the album
     * as its owner sees it.
     */
    private static List<?> album(long id) {
        return (List<?>) ApiRequester.api.selectUserAlbums(json("{\"data\":{\"userid\":" + id + ",\"ftype\":0,\"sourceid\":" + id + "}}"))
                .blockingFirst().getData();
    }

    /**
     * Counts the adapter's data, not the laid-out children, so the number holds even for rows
     * scrolled off screen.
     */
    private static int shown(AppDriver app) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) app.find("album_list")).getAdapter()).getData().size();
    }

    @Test
    public void profilePageShowsTheProfileAndItsVisitors() throws Exception {
        long me = AppDriver.signUp("13840000001", "secret1",
                "\"gender\":1,\"city\":\"北京\",\"name\":\"阿明\",\"occupation\":\"医生\",\"appointmentRange\":\"北京/天津\"");
        // Records a visit by a new member, 小美, to me, which yields the "有1个人看过你" visitor line.
        ApiRequester.api.setRecord(String.valueOf(member("13840000002", "小美")), "1", String.valueOf(me)).blockingFirst();
        AppDriver app = mine("13840000001");
        assertEquals("阿明", app.text("title_tv"));
        assertEquals("医生", app.text("job"));
        assertEquals("约会范围:北京/天津", app.text("range"));
        assertEquals("有1个人看过你", app.text("visitors_text"));
    }

    @Test
    public void croppedPictureBecomesTheAvatar() throws Exception {
        long me = member("13840000003", "阿亮");
        // Picks the PNG after tapping the avatar. The stored headPortrait must be a backend file
        // URL, and the same URL must be cached locally in UserManager.
        mine("13840000003").click("user_head").pick(MineServicesTest.picture());
        String head = (String) MineServicesTest.field(me, "headPortrait");
        assertTrue(head.startsWith("http://www.appserver.example:8080/v1.0/files/"));
        assertEquals(head, UserManager.getAvatarUrl());
    }

    @Test
    public void pickedPhotoIsUploadedToTheAlbum() throws Exception {
        long me = member("13840000004", "阿强");
        AppDriver app = mine("13840000004").click("upload_photo");
        app.pick(MineServicesTest.picture());
        assertEquals("上传成功！", AppDriver.toast());
        // A single pick must add exactly one photo both on the backend and in the list on screen.
        assertEquals(1, album(me).size());
        assertEquals(1, shown(app));
    }

    @Test
    public void uploadIsRefusedOnceTheAlbumHoldsSixteenPhotos() throws Exception {
        long me = member("13840000005", "阿伟");
        // Sixteen uploads through the API fill the album, so the upload entry must refuse with a
        // toast and leave the member on MainActivity.
        for (int i = 0; i < 16; i++) {
            MineServicesTest.uploadPhoto(me);
        }
        AppDriver app = mine("13840000005").click("upload_photo");
        assertEquals("最多上传16张相片", AppDriver.toast());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void ownPhotoIsMarkedBurnAfterReadingThenDeleted() throws Exception {
        long me = member("13840000006", "阿杰");
        MineServicesTest.uploadPhoto(me);
        MineServicesTest.uploadPhoto(me);
        AppDriver app = mine("13840000006");
        ((RecyclerView) app.find("album_list")).getChildAt(0).performClick();
        app.settle().click("burn_check");
        assertEquals("设置成功", AppDriver.toast());
        assertEquals(2.0, ((Map<?, ?>) album(me).get(0)).get("see"));
        // Deleting one of two photos leaves the viewer on "1/1". Deleting the last one closes the
        // viewer back to MainActivity, and both album and adapter must then be empty.
        app.click("right_text").inDialog("positive_btn", 0).performClick();
        assertEquals("1/1", app.settle().text("title_tv"));
        assertEquals("删除成功", AppDriver.toast());
        app.click("right_text").inDialog("positive_btn", 0).performClick();
        assertTrue(app.settle().current() instanceof MainActivity);
        assertEquals(0, album(me).size());
        assertEquals(0, shown(app));
    }
}
