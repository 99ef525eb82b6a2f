/*
 * Drives the appointment screens end to end. Static helpers create members and appointments
 * through ApiRequester.api. Each test then logs in with as() and taps views through AppDriver,
 * checking the toasts and list contents that result. Rows are found by the name member() derives
 * from the phone number, so each test uses its own numbers to keep its rows distinct. Every helper
 * that taps calls settle() afterwards, so assertions see the screen after the app has reacted.
 */
package com.app.shenqianapp.appointment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.R;
import com.app.shenqianapp.adapter.AppointmentListAdapter;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.entity.AppointmentBean;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    public static final String PWD = "123456";

    /** Signs a member up, named "T3" and the phone's last four digits; a VIP's one-month recharge is paid. */
    public static long member(String phone, int gender, boolean vip) {
        // substring(7) keeps the last four digits of an eleven-digit number: "13830000101" gives
        // "T30101", the name the tests later look for in the list.
        long id = AppDriver.signUp(phone, PWD, "\"gender\":" + gender + ",\"city\":\"北京\",\"name\":\"T3" + phone.substring(7) + "\"");
        if (vip) {
            // The recharge is requested as a WeChat payment and markPaid is then called for the
            // member, so no test has to drive the payment screen.
            ApiRequester.api.payWx(AppDriver.json("{\"userid\":" + id + ",\"commodityid\":1,\"total_fee\":30}")).blockingFirst();
            backend.Backend.markPaid(id);
        }
        return id;
    }

    public static long publish(long owner, String city) {
        // Returns the backend's data field as the new appointment's id, which
        // gendersEndedAndOwnAppointmentsRefuse passes to updateAppointment.
        return ((Number) ApiRequester.api.addAppointment(AppDriver.json("{\"data\":{\"userid\":" + owner + ",\"contentAppointment\":\"看电影\","
                + "\"expect\":\"高\",\"addressAppointment\":\"" + city + "\",\"dateAppointment\":\"2030-01-01\",\"date\":\"晚上\","
                + "\"see\":2,\"comment\":0,\"pic\":0}}")).blockingFirst().getData()).longValue();
    }

    /** Logs the member in (launching the app when there is none) and opens a main tab. */
    public static AppDriver as(AppDriver app, String phone, int tab) throws Exception {
        app = (app == null ? AppDriver.launch() : app).logIn(phone, PWD);
        // The click goes to the grandparent of the tab's label, not the label; tab 1 holds
        // appointment_list and tab 3 holds my_appointment.
        return tap(app, (View) app.find("tab_text", tab).getParent().getParent());
    }

    public static AppDriver tap(AppDriver app, View view) throws Exception {
        view.performClick();
        return app.settle();
    }

    static String toastOf(AppDriver app, View view) throws Exception {
        tap(app, view);
        return AppDriver.toast();
    }

    public static View row(View list, int row) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the row must be
        // brought on screen first, as rowOf does.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(row).itemView;
    }

    static List<String> names(AppDriver app) {
        // Reads the adapter's data rather than the views, so rows off screen are included and an
        // index is an adapter position.
        List<String> names = new ArrayList<>();
        for (AppointmentBean bean : ((AppointmentListAdapter) ((RecyclerView) app.find("appointment_list")).getAdapter()).getData()) {
            names.add(bean.getName());
        }
        return names;
    }

    /** The list's row of the member's appointment, scrolled into view. */
    static View rowOf(AppDriver app, String name) throws Exception {
        RecyclerView list = (RecyclerView) app.find("appointment_list");
        int position = names(app).indexOf(name);
        list.scrollToPosition(position);
        // settle() lets the scroll lay the row out before row() asks for its view holder.
        app.settle();
        return row(list, position);
    }

    public static File photo() throws Exception {
        // A new RGB image is all black; it overwrites face.png on each call and gives the picker a
        // real image file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    @Test
    public void listFiltersAndDetails() throws Exception {
        // A male VIP (gender 1) publishes, and a non-VIP woman browses, so the ladies-only filter
        // must hide his row.
        publish(member("13830000101", 1, true), "拉萨");
        member("13830000102", 0, false);
        AppDriver app = as(null, "13830000102", 1);
        assertTrue(names(app).contains("T30101"));
        app.click("filter_sex").tap("only_lady", 0);
        assertFalse(names(app).contains("T30101"));
        app.click("filter_sex").tap("only_man", 0);
        app.click("filter_time").tap("appointment_time", 0);
        tap(app, rowOf(app, "T30101"));
        assertTrue(app.current() instanceof AppointmentDetailsActivity);
        assertEquals("T30101", app.text("user_name"));
    }

    @Test
    public void publishPaidFromWallet() throws Exception {
        long id = member("13830000201", 1, false);
        AppDriver app = as(null, "13830000201", 1).click("right_text").click("release_btn");
        assertEquals("请选择节目主题", AppDriver.toast());
        // Each picker is answered with row 0; expect_tv also needs tv_finish, and the date picker
        // is accepted as it opens.
        tap(app.click("program_layout"), row(app.inDialog("data_list", 0), 0));
        tap(app.click("expect_tv"), row(app.inDialog("data_list", 0), 0));
        tap(app, app.inDialog("tv_finish", 0));
        tap(app.click("city_tv"), row(app.inDialog("city_list", 0), 0));
        tap(app.click("date_tv"), app.inDialog("tv_finish", 0));
        tap(app.click("time_tv"), row(app.inDialog("data_list", 0), 0));
        // negative_btn leads on to the transfer dialog; with an empty wallet, transfer_btn is
        // refused with "余额不足，请先充值" until recharge(id, 10).
        tap(app.click("release_btn"), app.inDialog("negative_btn", 0));
        tap(app, app.inDialog("transfer_btn", 0));
        assertEquals("余额不足，请先充值", AppDriver.toast());
        AppDriver.recharge(id, 10);
        tap(app.click("release_btn"), app.inDialog("negative_btn", 0));
        tap(app, app.inDialog("transfer_btn", 0));
        assertEquals("发布成功！", AppDriver.toast());
        assertTrue(names(app).contains("T30201"));
    }

    @Test
    public void praiseCommentAndJoinWithAPhoto() throws Exception {
        publish(member("13830000301", 0, true), "上海");
        member("13830000302", 1, true);
        AppDriver app = as(null, "13830000302", 1);
        assertEquals("点赞成功", toastOf(app, rowOf(app, "T30301").findViewById(R.id.praise)));
        assertEquals("已赞过此约会", toastOf(app, rowOf(app, "T30301").findViewById(R.id.praise)));
        tap(app, rowOf(app, "T30301"));
        app.click("comment").type("EditText", "周末见").tap("发送", 0);
        assertEquals("评论成功！", AppDriver.toast());
        assertEquals("周末见", app.text("comment_tv"));
        tap(app.click("join"), app.inDialog("positive_btn", 0));
        app.pick(photo());
        assertEquals("报名成功", AppDriver.toast());
        assertEquals("已报名此约会", toastOf(app, app.find("join")));
    }

    @Test
    public void deletedPictureLeavesTheSelectionAfterARejectedOne() throws Exception {
        member("13830001001", 1, true);
        // pom.xml is not an image, so picking it between two images brings the "picture did not
        // pass review" toast.
        AppDriver app = as(null, "13830001001", 1).click("right_text").tap("+ 添加图片", 0);
        File kept = new File("src/main/res/mipmap-xhdpi/img_defaultavatar.png").getAbsoluteFile();
        File deleted = new File("src/main/res/mipmap-xhdpi/img_defaultimg.png").getAbsoluteFile();
        app.pick(kept, new File("pom.xml").getAbsoluteFile(), deleted);
        assertEquals("图片未通过审核，请更换图片", AppDriver.toast());
        // Deleting the thumbnail at index 1 must drop deleted from the picker's selectionMedias
        // and keep kept.
        app.tap("iv_delete", 1).tap("+ 添加图片", 0);
        List<String> checked = new ArrayList<>();
        for (LocalMedia media : PictureSelectionConfig.getInstance().selectionMedias) {
            checked.add(media.getPath());
        }
        assertTrue(checked.contains(kept.getPath()));
        assertFalse(checked.contains(deleted.getPath()));
    }

    @Test
    public void myAppointmentsEndSignUp() throws Exception {
        publish(member("13830000601", 0, true), "深圳");
        AppDriver app = as(null, "13830000601", 3).click("my_appointment");
        assertEquals("T30601", app.text("user_name"));
        assertEquals("报名结束！", toastOf(app, app.find("end_join", 0)));
        assertEquals("报名已结束", app.text("join"));
    }

    @Test
    public void gendersEndedAndOwnAppointmentsRefuse() throws Exception {
        publish(member("13830000901", 1, true), "西安");
        long ended = publish(member("13830000902", 0, true), "西宁");
        // beginEnd 1 closes the second appointment, so praising it is refused with "约会已结束报名".
        ApiRequester.api.updateAppointment(AppDriver.json("{\"data\":{\"id\":" + ended + ",\"beginEnd\":1}}")).blockingFirst();
        member("13830000903", 1, true);
        member("13830000904", 0, false);
        AppDriver app = as(null, "13830000903", 1);
        View man = rowOf(app, "T30901");
        assertEquals("男士不能报名男士的约会", toastOf(app, man.findViewById(R.id.join)));
        assertEquals("男士不能评论男士的约会", toastOf(app, man.findViewById(R.id.comment)));
        assertEquals("约会已结束报名", toastOf(app, rowOf(app, "T30902").findViewById(R.id.praise)));
        // as() logs the same app in as a non-VIP woman, who is refused as unverified, and the row
        // is looked up again after the login.
        man = rowOf(as(app, "13830000904", 1), "T30901");
        assertEquals("未认证用户不能报名", toastOf(app, man.findViewById(R.id.join)));
        assertEquals("未认证用户不能评论", toastOf(app, man.findViewById(R.id.comment)));
        man = rowOf(as(app, "13830000901", 1), "T30901");
        assertEquals("不能参与自己的约会", toastOf(app, man.findViewById(R.id.praise)));
    }
}
