/*
 * Robolectric tests for the message tab and the chat screen. The system tab is lit by a push and
 * leads to application and comment notifications. A chat with an applicant covers anti-spam words,
 * a burn-after-reading picture and the red packet entry, then is read and deleted in the session
 * list. A third test checks that a burn picture goes out exactly once when pictures are not
 * checked. applied seeds a published appointment with one application; as, row and tap come from
 * AppointmentTest, and first and text find chat views that have no ids.
 */
package com.app.shenqianapp.msg.ui;

import static com.app.shenqianapp.appointment.ui.AppointmentTest.as;
import static com.app.shenqianapp.appointment.ui.AppointmentTest.member;
import static com.app.shenqianapp.appointment.ui.AppointmentTest.row;
import static com.app.shenqianapp.appointment.ui.AppointmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.R;
import com.app.shenqianapp.appointment.ui.AppointmentDetailsActivity;
import com.app.shenqianapp.appointment.ui.AppointmentTest;
import com.app.shenqianapp.home.ui.HomeTest;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.recharge.ui.TransferActivity;
import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.session.extension.SnapChatAttachment;
import com.netease.nimlib.sdk.ImServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** A woman's appointment in city with an application by a man, both VIP. */
    static void applied(String owner, String man, String city) {
        long ownerId = member(owner, 0, true);
        long appointment = AppointmentTest.publish(ownerId, city);
        // Adds the man's application to the woman's appointment with state 1 and a picture. The
        // member ids are spliced straight into the JSON body.
        ApiRequester.api.addAppointmentDetails(AppDriver.json("{\"data\":{\"id\":" + appointment + ",\"userid\":"
                + member(man, 1, true) + ",\"state\":1,\"pictureUrl\":\"face.png\"}}")).blockingFirst();
    }

    /** The first view under root that matches; the chat builds its views without ids. */
    static View first(View root, Predicate<View> match) {
        // Depth-first search in child order: the loop stops as soon as root itself matches, and a
        // match found in a child is returned at once. If no child matches, root is returned when
        // it matches and null otherwise.
        for (int i = 0; !match.test(root) && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), match);
            if (found != null) return found;
        }
        return match.test(root) ? root : null;
    }

    public static View text(AppDriver app, String text) {
        // Searches the current activity's whole decor view for a TextView whose text equals the
        // given string exactly; it returns null when none does.
        return first(app.current().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }

    @Test
    public void pushMarksSystemTabAndOpensNotifications() throws Exception {
        applied("13830000701", "13830000702", "成都");
        AppDriver app = as(null, "13830000701", 2);
        tap(app, ((TabLayout) app.find("msg_tab")).getTabAt(1).view);
        // A "message" push with value "3" must light the application dot on the system tab.
        app.push("message", "3");
        assertTrue(app.find("apply_dot").isShown());
        app.click("apply_layout");
        assertEquals("报名通知", app.text("title_tv"));
        assertTrue(app.text("content").contains("T30702"));
        tap(app, row(app.find("msg_list"), 0));
        assertTrue(app.current() instanceof AppointmentDetailsActivity);
        assertEquals("T30702", ((TextView) app.find("user_name", 1)).getText().toString());
        app.back().back();
        // After opening the notification and its appointment and coming back twice, the dot must
        // be hidden.
        assertEquals(View.GONE, app.current().findViewById(R.id.apply_dot).getVisibility());
        // A push whose extras carry type 4 must open the comment notifications.
        app.push("notificationExtras", "{\"type\":4}");
        assertEquals("评论通知", app.text("title_tv"));
    }

    @Test
    public void chatWithAnApplicantThenReadItInTheSessionList() throws Exception {
        applied("13830000801", "13830000802", "重庆");
        // Words with level 2 block the whole message, while words with level 1 are masked. The
        // asserts show this: "加我微信" never appears, and "你真傻" appears as "你真**".
        ImServer.antiSpamLexicon.put("微信", 2);
        ImServer.antiSpamLexicon.put("傻", 1);
        AppDriver app = as(as(null, "13830000802", 3), "13830000801", 3).click("my_appointment");
        tap(app, row(app.find("my_list"), 0)).click("contact_tv");
        assertTrue(app.current() instanceof MyP2PMessageActivity);
        app.type("EditText", "今晚有空吗").tap("发送", 0).type("EditText", "加我微信").tap("发送", 0).type("EditText", "你真傻").tap("发送", 0);
        assertEquals(null, text(app, "加我微信"));
        assertTrue(text(app, "你真**").isShown());
        tap(app, text(app, "阅后即焚"));
        // Hands the picker result straight to the chat screen as an image picked from the sample
        // photo file.
        shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(AppointmentTest.photo())));
        tap(app.settle(), text(app, "红包"));
        assertTrue(app.current() instanceof TransferActivity);
        // Leaves the transfer screen and switches to the applicant. Their latest session preview
        // must then read "[阅后即焚]", since the burn picture was the last message sent.
        as(app.click("back_icon"), "13830000802", 2);
        assertEquals("[阅后即焚]", app.text("tv_message"));
        tap(app, row(app.find("session_list"), 0));
        assertTrue(text(app, "今晚有空吗").isShown());
        // Deleting the only session must leave no message preview in the list.
        app.back().click("delete_img");
        assertFalse(app.find("session_list").findViewById(R.id.tv_message) != null);
    }

    @Test
    public void burnPictureGoesOutOnceWhenPicturesAreNotChecked() throws Exception {
        applied("13830002001", "13830002002", "西安");
        try {
            // Announces official settings with traffic and shot set to 0, under which pictures are
            // not checked.
            HomeTest.announce("\"official\":{\"traffic\":\"0\",\"shot\":0}");
            AppDriver app = as(null, "13830002001", 3).click("my_appointment");
            tap(app, row(app.find("my_list"), 0)).click("contact_tv");
            tap(app, text(app, "阅后即焚"));
            shadowOf(app.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(AppointmentTest.photo())));
            app.settle();
            // Counts the burn-after-reading attachments among the messages stored for the account;
            // one means the picture went out exactly once.
            assertEquals(1, ImServer.messagesOf(ImServer.account).stream().filter(m -> m.getAttachment() instanceof SnapChatAttachment).count());
        } finally {
            // Clears the announcement so later tests see the default settings.
            System.clearProperty("backend.notice");
        }
    }
}
