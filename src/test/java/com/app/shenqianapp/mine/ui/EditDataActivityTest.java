/*
 * Tests the profile editor reached from Mine via right_text. One test picks a height and a
 * birthday and saves; the backend fields and the age derived from the birthday are then checked.
 * The other test walks the save checks in the order the editor applies them, and then the six-item
 * limit of the program picker.
 */
package com.app.shenqianapp.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.R;
import com.app.shenqianapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {

    /**
     * Types the nickname, then saves with right_text.
     */
    private static void save(AppDriver app, String nickname) throws Exception {
        app.type("nickname_et", nickname).click("right_text");
    }

    @Test
    public void editedNicknameAndPickedHeightAndBirthdayAreSaved() throws Exception {
        // Every profile field is filled, so save passes the required-field checks.
        long me = AppDriver.signUp("13840000011", "secret1", "\"gender\":1,\"city\":\"北京\",\"name\":\"阿东\",\"appointmentRange\":\"北京\","
                + "\"age\":30,\"birthday\":\"1995-05-05\",\"occupation\":\"医生\",\"appointmentProgram\":\"看电影\",\"appointmentExpect\":\"温柔\"");
        AppDriver app = MineTest.mine("13840000011").click("right_text").click("height_tv");
        ((RecyclerView) app.inDialog("data_list", 0)).getChildAt(0).performClick();
        String height = app.settle().text("height_tv");
        // a birthday a day after today's date, 30 years ago: 29 until that day comes
        LocalDate born = LocalDate.now().minusYears(30).plusDays(1);
        app.click("age_tv").date("DatePicker", born).inDialog("tv_finish", 0).performClick();
        // Example: on 2024-06-10 the birthday is 1994-06-11, so the age shown is 29, not 30.
        assertEquals("29岁", app.settle().text("age_tv"));
        save(app, "东东");
        assertEquals("修改成功", AppDriver.toast());
        assertTrue(app.current() instanceof MainActivity);
        assertEquals("东东", MineServicesTest.field(me, "name"));
        assertEquals(height, MineServicesTest.field(me, "height"));
        assertEquals(born.toString(), MineServicesTest.field(me, "birthday"));
        // The stored age is a double.
        assertEquals(29.0, MineServicesTest.field(me, "age"));
    }

    @Test
    public void saveChecksTheNicknameAndTheRequiredFields() throws Exception {
        MineTest.member("13840000012", "阿南");
        AppDriver app = MineTest.mine("13840000012").click("right_text");
        // A blank nickname counts as empty.
        save(app, " ");
        assertEquals("昵称不能为空", AppDriver.toast());
        save(app, "赌博达人");
        // This nickname gets the text_send_error message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_send_error), AppDriver.toast());
        // Eleven characters exceed the 10-character limit; the ten-character name below passes it.
        save(app, "一二三四五六七八九十一");
        assertEquals("昵称长度不可大于10", AppDriver.toast());
        save(app, "一二三四五六七八九十");
        // The minimal member has no dating range, so save stops there.
        assertEquals("约会范围不能为空", AppDriver.toast());
        assertTrue(app.current() instanceof EditDataActivity);
        RecyclerView programs = (RecyclerView) app.click("program_tv").inDialog("data_list", 0);
        // Clicking seven rows: the seventh is refused with a toast.
        for (int i = 0; i < 7; i++) {
            programs.getChildAt(i).performClick();
        }
        assertEquals("最多选择6个", AppDriver.toast());
        app.inDialog("tv_finish", 0).performClick();
        // The six kept programs are joined with "/".
        assertEquals("吃饭/看电影/逛街/唱歌/旅游/运动健身", app.settle().text("program_tv"));
    }
}
