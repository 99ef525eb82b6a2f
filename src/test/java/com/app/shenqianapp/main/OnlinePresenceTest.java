package com.app.shenqianapp.main;

import static com.app.shenqianapp.mine.ui.MineServicesTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.app.shenqianapp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlinePresenceTest {

    @Test
    public void theHomeScreenReportsTheMemberOnline() throws Exception {
        long id = AppDriver.signUp("13850000041", "secret1", "\"gender\":1,\"name\":\"阿明\"");
        assertNull(field(id, "endtime"));
        AppDriver.launch().logIn("13850000041", "secret1");
        assertEquals("在线", field(id, "endtime"));
    }
}
