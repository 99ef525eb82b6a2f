/*
 * Tests the member-evaluation dialog. Members are made with AppDriver.signUp, and evaluations are
 * set up and read back through ApiRequester.api. The UI path searches for the woman by name and
 * opens the estimate dialog on her profile. Every member uses the password "secret1", which
 * evaluationDialog logs in with.
 */
package com.app.shenqianapp.home.ui;

import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.AppDriver.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.mine.ui.MineServicesTest;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

    private static Map<?, ?> evaluation(long id) {
        // Returns the backend's data for the member's evaluations as a map of tag counts such as
        // "friendly".
        return (Map<?, ?>) ApiRequester.api.getMyEvaluate(json("{\"data\":{\"userid\":" + id + "}}")).blockingFirst().getData();
    }

    private static void evaluate(long rater, long rated) {
        // Records an evaluation with only the amusing tag, without going through the UI.
        ApiRequester.api.addEvaluate(json("{\"data\":{\"evaluateuserid\":" + rater + ",\"userid\":" + rated + ",\"amusing\":1}}")).blockingFirst();
    }

    /** Logs in and opens her profile from the search by her name, then her evaluation dialog. */
    private static AppDriver evaluationDialog(String phone, String name) throws Exception {
        // head_iv at index 0 is the first search result; each test's name is unique, so that
        // result is her.
        return AppDriver.launch().logIn(phone, "secret1").click("left_icon").type("search_et", name).enter("search_et")
                .tap("head_iv", 0).click("estimate");
    }

    @Test
    public void aMemberEvaluatesAnother() throws Exception {
        AppDriver.signUp("13850000031", "secret1", MAN);
        long her = AppDriver.signUp("13850000032", "secret1", "\"gender\":0,\"name\":\"T5评价甲\"");
        AppDriver app = evaluationDialog("13850000031", "T5评价甲");
        app.tap("friendly_num", 0).tap("evaluation_btn", 0);
        assertEquals("评价成功", AppDriver.toast());
        assertEquals(1, ((Number) evaluation(her).get("friendly")).intValue());
    }

    @Test
    public void anEvaluationNeedsATagAndIsGivenOnce() throws Exception {
        long me = AppDriver.signUp("13850000033", "secret1", MAN);
        long her = AppDriver.signUp("13850000034", "secret1", "\"gender\":0,\"name\":\"T5评价乙\"");
        evaluate(me, her);
        AppDriver app = evaluationDialog("13850000033", "T5评价乙");
        app.tap("evaluation_btn", 0);
        assertEquals("请先选择评价", AppDriver.toast());
        app.tap("friendly_num", 0).tap("evaluation_btn", 0);
        assertEquals("你已经评价过了", AppDriver.toast());
        // The earlier evaluation set only amusing, so friendly staying at 0 shows that the second
        // evaluation was not recorded.
        assertEquals(0, ((Number) evaluation(her).get("friendly")).intValue());
    }

    @Test
    public void myEvaluationsShowWhatOthersGaveMe() throws Exception {
        long him = AppDriver.signUp("13850000035", "secret1", MAN);
        long me = AppDriver.signUp("13850000036", "secret1", "\"gender\":0,\"name\":\"小美\"");
        evaluate(him, me);
        AppDriver app = MineServicesTest.mineTab(AppDriver.launch().logIn("13850000036", "secret1")).click("my_comment");
        assertEquals("你的真实评价", ((TextView) app.inDialog("evaluation_title", 0)).getText().toString());
        assertEquals("1", ((TextView) app.inDialog("amusing_num", 0)).getText().toString());
        // On her own evaluations the counts are shown disabled, so they cannot be tapped as tags.
        assertFalse(app.inDialog("amusing_num", 0).isEnabled());
    }
}
