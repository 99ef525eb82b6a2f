/*
 * Robolectric tests for the wallet, recharge, VIP purchase, withdrawal gate and coin transfer. A
 * member is signed up and credited with AppDriver.recharge, or paid through the recharge dialog,
 * where a payment is only credited once backend.Backend.markPaid confirms it. After the UI step,
 * balances and VIP expiry are checked on screen and on the backend through wallet and
 * MineServicesTest.field. Balances are doubles, such as 25.0 after 100 coins minus a 75-coin VIP.
 */
package com.app.shenqianapp.recharge.ui;

import static com.app.shenqianapp.home.ui.HomeTest.MAN;
import static com.app.shenqianapp.mine.ui.MineServicesTest.field;
import static com.app.shenqianapp.mine.ui.MineServicesTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.shenqianapp.AppDriver;
import com.app.shenqianapp.R;
import com.app.shenqianapp.dialog.ApiRequester;
import com.app.shenqianapp.msg.ui.MessageTest;
import com.app.shenqianapp.utils.ChatLauncher;
import com.app.shenqianapp.utils.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String PWD = "secret1";
    /**
     * A woman's profile; the withdrawal test uses it because the Mine tab leads her to withdrawal
     * through customer_service.
     */
    private static final String WOMAN = "\"gender\":0,\"city\":\"北京\",\"name\":\"阿花\"";

    /**
     * Fetches the user's wallet map by userid; its "money" entry holds the coin balance as a
     * Double.
     */
    public static Map<?, ?> wallet(long id) {
        return (Map<?, ?>) ApiRequester.api.getPayTypeTable(AppDriver.json("{\"userid\":" + id + "}")).blockingFirst().getData();
    }

    @Test
    public void walletShowsBalanceAndRecords() throws Exception {
        long me = AppDriver.signUp("13860000001", PWD, MAN);
        AppDriver.recharge(me, 100);
        // Converting one VIP day for 10 coins leaves 100 - 10 = 90.00. The records list newest
        // first: the -10.00 debit, then the +100.00 credit.
        ApiRequester.api.convertVip(AppDriver.json("{\"userid\":" + me + ",\"day\":1,\"money\":10}")).blockingFirst();
        AppDriver app = mineTab(AppDriver.launch().logIn("13860000001", PWD)).click("balance");
        assertEquals("90.00", app.text("total_amount"));
        assertEquals("-10.00深浅币", record(app, 0));
        assertEquals("+100.00深浅币", record(app, 1));
    }

    @Test
    public void rechargeIsCreditedOnlyOncePaid() throws Exception {
        long me = AppDriver.signUp("13860000002", PWD, MAN);
        AppDriver app = mineTab(AppDriver.launch().logIn("13860000002", PWD)).click("balance").click("recharge");
        ((ViewGroup) app.inDialog("data_list", 0)).getChildAt(1).performClick();
        app.settle().tap("rl_ali_pay", 0).tap("btn_pay", 0);
        // Alipay in the dialog's second option reports failure in an alert, which is dismissed
        // before the next try.
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        app.tap("确定", 0).click("recharge");
        ((ViewGroup) app.inDialog("data_list", 0)).getChildAt(0).performClick();
        // The WeChat answer -1 reports a failed payment with a toast. The balance stays 0.00 until
        // the backend marks the order paid, after which it shows 100.00 with a single credit
        // record.
        app.settle().tap("btn_pay", 0).wechatPayAnswer(-1);
        assertEquals("支付失败", AppDriver.toast());
        assertEquals("0.00", app.back().click("balance").text("total_amount"));
        assertTrue(backend.Backend.markPaid(me));
        assertEquals("100.00", app.back().click("balance").text("total_amount"));
        assertEquals("+100.00深浅币", record(app, 0));
    }

    @Test
    public void rechargeDialogShowsTheBalanceAfterAPaidRecharge() throws Exception {
        long me = AppDriver.signUp("13860002901", PWD, MAN);
        AppDriver app = mineTab(AppDriver.launch().logIn("13860002901", PWD)).click("balance").click("recharge");
        // The recharge dialog shows the balance, 0.00 before any payment.
        assertEquals("0.00", ((TextView) app.inDialog("balance", 0)).getText().toString());
        ((ViewGroup) app.inDialog("data_list", 0)).getChildAt(0).performClick();
        app.settle().tap("btn_pay", 0);
        assertTrue(backend.Backend.markPaid(me));
        // The payment is marked paid before WeChat answers 0, so reopening the dialog must show
        // 100.00.
        app.wechatPayAnswer(0).click("recharge");
        assertEquals("100.00", ((TextView) app.inDialog("balance", 0)).getText().toString());
    }

    @Test
    public void withdrawWaitsForVerification() throws Exception {
        AppDriver.signUp("13860000003", PWD, WOMAN);
        AppDriver app = mineTab(AppDriver.launch().logIn("13860000003", PWD)).click("balance").click("customer_service");
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("需要认证后才可以提现", shadowOf(prompt).getMessage());
        // Confirming the verification prompt leads on to verification, which first asks the member
        // to upload an album.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("请上传相册之后再进行认证", AppDriver.toast());
    }

    @Test
    public void vipFromWalletAfterPaidRecharge() throws Exception {
        long me = AppDriver.signUp("13860000005", PWD, MAN);
        AppDriver app = mineTab(AppDriver.launch().logIn("13860000005", PWD)).click("useful_life");
        // With no coins a new VIP costs 75, and the wallet payment choice is disabled. Clicking
        // open then must leave the vip field unchanged.
        assertEquals("75", app.text("total_money"));
        assertFalse(app.find("payment_name").isEnabled());
        Object vip = field(me, "vip");
        app.click("open_btn");
        assertEquals(vip, field(me, "vip"));
        AppDriver.recharge(me, 100);
        app.back().click("useful_life").click("payment_name").click("open_btn");
        String expiry = LocalDate.now().plusMonths(3).toString();
        // After a 100-coin recharge, paying 75 from the wallet sets expiry three months ahead and
        // leaves 100 - 75 = 25.
        assertEquals(expiry, ((String) field(me, "vip")).substring(0, 10));
        assertEquals(25.0, wallet(me).get("money"));
        app.click("useful_life");   // a member renews at the member price
        assertEquals("60", app.text("total_money"));
        assertEquals("您已开通会员，有效期至" + LocalDate.parse(expiry).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), app.text("time_tv"));
    }

    @Test
    public void walletPaymentChosenBeforeTheScreenTurnsStillPays() throws Exception {
        long me = AppDriver.signUp("13860002902", PWD, MAN);
        AppDriver.recharge(me, 100);
        AppDriver app = mineTab(AppDriver.launch().logIn("13860002902", PWD)).click("useful_life").click("payment_name");
        // Recreating the activity imitates a screen turn. The wallet choice must survive it, so
        // paying still debits 75 and leaves 25.
        app.current().recreate();
        assertEquals("支付宝", ((TextView) app.settle().find("payment_name", 2)).getText().toString());
        app.click("open_btn");
        assertEquals(25.0, wallet(me).get("money"));
    }

    @Test
    public void vipPaidByWechatIsStored() throws Exception {
        long me = AppDriver.signUp("13860000008", PWD, MAN);
        // Without coins, open goes to WeChat pay. Marking the order paid and answering 0 must
        // close VipRechargeActivity and cache a three-month expiry in UserManager.
        AppDriver app = mineTab(AppDriver.launch().logIn("13860000008", PWD)).click("useful_life").click("open_btn");
        assertTrue(backend.Backend.markPaid(me));
        app.wechatPayAnswer(0);
        assertFalse(app.current() instanceof VipRechargeActivity);
        assertEquals(LocalDate.now().plusMonths(3).toString(), UserManager.getCurrentUser().getVip().substring(0, 10));
    }

    @Test
    public void transferCoinsToASampleMemberWhoNeverLoggedIn() throws Exception {
        long me = AppDriver.signUp("13860000007", PWD, MAN);
        // Takes the first search result for the sample member 林小雨 and notes her balance before the
        // transfer.
        Map<?, ?> partner = (Map<?, ?>) ((java.util.List<?>) ApiRequester.api.searchUsers(AppDriver.json(
                "{\"user\":{\"name\":\"林小雨\"}}")).blockingFirst().getData()).get(0);
        long partnerId = ((Number) partner.get("id")).longValue();
        double before = (Double) wallet(partnerId).get("money");
        AppDriver.recharge(me, 100);
        AppDriver app = AppDriver.launch().logIn("13860000007", PWD);
        ChatLauncher.startChat(app.current(), "im" + partnerId);
        assertEquals("林小雨", app.settle().text("title_tv"));
        MessageTest.text(app, "红包").performClick();
        // Zero is refused. Input keeps at most two decimals and one point: "12.345" becomes
        // "12.34" and "1.2." becomes "1.2". 500 exceeds the 100 balance, and 30 succeeds, moving
        // 30 from 100 to her balance and leaving 70.
        app.settle().type("sum_input", "0").click("transfer_btn");
        assertEquals("金额需大于0", AppDriver.toast());
        assertEquals("12.34", app.type("sum_input", "12.345").text("sum_input"));
        assertEquals("1.2", app.type("sum_input", "1.2.").text("sum_input"));
        app.type("sum_input", "500").click("transfer_btn");
        assertEquals("余额不足，请先充值", AppDriver.toast());
        app.type("sum_input", "30").click("transfer_btn");
        assertEquals("转账成功！", AppDriver.toast());
        assertEquals(before + 30, wallet(partnerId).get("money"));
        assertEquals(70.0, wallet(me).get("money"));
    }

    /**
     * Records begin at adapter position 1, so row 0 is read at position 1. The list is scrolled
     * there and settled first so its view holder is bound.
     */
    private static String record(AppDriver app, int row) throws Exception {
        RecyclerView list = (RecyclerView) app.find("record_list");
        list.scrollToPosition(row + 1);
        app.settle();
        return ((TextView) list.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.record_cost)).getText().toString();
    }
}
