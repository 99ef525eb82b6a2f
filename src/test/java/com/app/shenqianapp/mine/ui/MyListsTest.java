package com.app.shenqianapp.mine.ui;

import static com.app.shenqianapp.AppDriver.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.home.ui.UserDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {

    /**
     * The body carries the owner both as user id and as myuserid, with the other member as userid.
     * Queries that only list the owner's relations pass 0 as the other member.
     */
    private static RequestBody pair(long me, long other) {
        return json("{\"user\":{\"id\":" + me + "},\"data\":{\"myuserid\":" + me + ",\"userid\":" + other + "}}");
    }

    /**
     * Argument order is visitor first, then "1", then the member visited.
     */
    private static void visit(long visitor, long me) {
        ApiRequester.api.setRecord(String.valueOf(visitor), "1", String.valueOf(me)).blockingFirst();
    }

    @Test
    public void likedMemberIsListedAndUnliked() throws Exception {
        long me = MineTest.member("13840000021", "阿北");
        ApiRequester.api.addFollowUser(pair(me, MineTest.member("13840000022", "小红"))).blockingFirst();
        AppDriver app = MineTest.mine("13840000021").click("my_like");
        assertEquals("小红", app.text("user_name"));
        app.click("like_layout");
        assertEquals("已取消喜欢", AppDriver.toast());
        // Unliking must also remove the follow on the backend, so the owner's list comes back
        // empty.
        assertEquals(0, ((List<?>) ApiRequester.api.getMyFollowUsers(pair(me, 0)).blockingFirst().getData()).size());
    }

    @Test
    public void visitorIsListedWithTheVisitTimeAndOpensTheirPage() throws Exception {
        long me = MineTest.member("13840000023", "阿西");
        visit(AppDriver.signUp("13840000024", "secret1", "\"gender\":0,\"name\":\"小兰\""), me);
        AppDriver app = MineTest.mine("13840000023").click("visitors_layout");
        assertEquals("小兰", app.text("user_name"));
        // The visit date must begin with today's ISO date (yyyy-MM-dd), since the visit was
        // recorded in this test.
        assertTrue(app.text("history_visit_date").startsWith(LocalDate.now().toString()));
        ((RecyclerView) app.find("blacklist_rv")).getChildAt(0).performClick();
        assertTrue(app.settle().current() instanceof UserDetailActivity);
    }

    @Test
    public void visitorsPageOnToTheLastVisit() throws Exception {
        long me = MineTest.member("13840000028", "阿东");
        // i runs from 10 to 30, giving 21 visitors with phones 13840000110 to 13840000130, each
        // visiting me once.
        for (int i = 10; i < 31; i++) {
            visit(MineTest.member("138400001" + i, "访客" + i), me);
        }
        AppDriver app = MineTest.mine("13840000028").click("visitors_layout");
        RecyclerView list = (RecyclerView) app.find("blacklist_rv");
        // Each scroll to the last loaded row lets the list load its next page; after three rounds
        // all 21 visitors must be in the adapter.
        for (int page = 0; page < 3; page++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.settle();
        }
        assertEquals(21, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void blockedMemberIsRemovedOnlyWhenChatAgrees() throws Exception {
        long me = MineTest.member("13840000025", "阿南");
        ApiRequester.api.addBlacklist(pair(me, MineTest.member("13840000026", "小黑"))).blockingFirst();
        ApiRequester.api.addBlacklist(pair(me, MineTest.member("13840000027", "小白"))).blockingFirst();
        AppDriver app = MineTest.mine("13840000025").click("blacklist");
        // Of the two blocked members, 小白 is the name read first. After it is removed, 小黑 is the
        // name left.
        assertEquals("小白", app.text("user_name"));
        app.click("remove_tv");
        assertEquals("已移出黑名单", AppDriver.toast());
        assertEquals("小黑", app.text("user_name"));
        // With the chat SDK logged out, removal fails with a toast, and the backend must still
        // hold the one remaining blocked member.
        NIMClient.getService(AuthService.class).logout();
        app.click("remove_tv");
        assertEquals("添加黑名单失败，请重试", AppDriver.toast());
        assertEquals(1, ((List<?>) ApiRequester.api.getBlacklist(pair(me, 0)).blockingFirst().getData()).size());
    }
}
