/*
 * Drives the top-up screen under Robolectric against the in-process backend state. Each test makes
 * a user through Screens, types 50 as the amount, confirms, and picks a pay way in the popup that
 * follows. Results are read from the server-side State.User (balance and bills), from toasts and
 * from the next activity started. Whether a payment comes back paid is set on PayTask or
 * WXAPIFactory before the flow starts, and it is reset after every test.
 */
package com.caltelio.pay.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.topup.TopUpActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Server;
import backend.State;

/** Topping up the balance with Alipay or WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for the whole suite, so one server stand-in
public class TopUpTest {

    /**
     * Set by topUp or by the test itself, so assertions can read the logged-in user's balance and
     * bills after the screen has acted.
     */
    private State.User user;

    /** Logs in a user with 10, asks to top up 50 and confirms the first way offered (Alipay), or the way at that row. */
    private TopUpActivity topUp(int... way) throws Exception {
        user = Screens.user("13800000001", "abc123");
        // Scale 0 on purpose: assertEquals uses BigDecimal.equals, so an untouched balance still
        // equals "10", while a balance the server rewrote has two decimals, as in "60.00".
        user.balance = new BigDecimal("10");
        Screens.login("13800000001", "abc123");
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.top_up_money_edit)).setText("50");
        topUp.findViewById(R.id.top_up_confirm).performClick();
        // The popup and its Alipay label appear only once the confirm's request is answered, so
        // the clicks below must wait for them.
        Screens.waitFor(() -> Screens.popup() != null && Screens.texts(Screens.popup()).contains("支付宝"));
        if (way.length > 0) {
            // The pay-way list is opened only to choose a row other than the way offered first.
            Screens.popup().findViewById(R.id.pop_pay_detail_ly).performClick();
            // Lets a frame pass so the RecyclerView lays out its rows; before that, getChildAt
            // below can return null.
            Screens.textsAfterFrame(Screens.popup());
            ((RecyclerView) Screens.popup().findViewById(R.id.scan_recycle_view)).getChildAt(way[0]).performClick();
        }
        Screens.popup().findViewById(R.id.pop_pay_detail_confirm).performClick();
        return topUp;
    }

    @After
    public void unpaid() {
        // Back to unpaid after every test, so a test that set paid does not make the next one pay.
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(false);
    }

    @Test
    public void alipayUnpaidSaysSoAndLeavesBalance() throws Exception {
        TopUpActivity topUp = topUp();
        // An unpaid Alipay flow ends with the "支付已取消" toast, not by closing the screen.
        Screens.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("10"), user.balance);
        // The failed attempt still leaves a bill, the user's first, and its status must be 7.
        assertEquals(7, user.bills.get(0).status);

        // WeChat picked from the list, then a new confirm offers Alipay: leaving the list returns to Alipay.
        topUp.findViewById(R.id.top_up_confirm).performClick();
        Screens.waitFor(() -> Screens.texts(Screens.popup()).contains("支付宝"));
        Screens.popup().findViewById(R.id.pop_pay_detail_ly).performClick();
        Screens.textsAfterFrame(Screens.popup());
        ((RecyclerView) Screens.popup().findViewById(R.id.scan_recycle_view)).getChildAt(1).performClick();
        Screens.popup().findViewById(R.id.iv_paymethod_back).performClick();
        topUp.findViewById(R.id.top_up_confirm).performClick();
        Screens.waitFor(() -> Screens.texts(Screens.popup()).contains("支付宝"));
        Screens.popup().findViewById(R.id.pop_pay_detail_ly).performClick();
        Screens.popup().findViewById(R.id.iv_paymethod_back).performClick();
        // The popup text is passed as the failure message, so a failing run shows what the popup
        // offered instead.
        assertTrue(Screens.texts(Screens.popup()), Screens.texts(Screens.popup()).contains("支付宝"));
    }

    @Test
    public void noWayOfferedOpensNoDetail() throws Exception {
        user = Screens.user("13800000001", "abc123");
        Screens.login("13800000001", "abc123");
        // Empties the pay ways the server data keeps under key "0" before the screen is built, so
        // the confirm has none to offer.
        Server.state().data.getJSONObject("payWays").put("0", new JSONArray());
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        ((EditText) topUp.findViewById(R.id.top_up_money_edit)).setText("50");
        topUp.findViewById(R.id.top_up_confirm).performClick();
        // The condition holds at once; the call is used because waitFor also idles the main
        // looper, which lets the confirm's request come back before the check.
        Screens.waitFor(() -> true);
        // With no pay way there is no popup at all, rather than an empty one.
        assertEquals(null, Screens.popup());
    }

    @Test
    public void alipayPaidGrowsBalanceAndOpensDetail() throws Exception {
        PayTask.setPaid(true);
        final TopUpActivity topUp = topUp();
        // A paid Alipay flow closes the top-up screen.
        Screens.waitFor(topUp::isFinishing);
        // 10 plus 50 comes back from the server with two decimals, so the expected value is
        // "60.00" and not "60".
        assertEquals(new BigDecimal("60.00"), user.balance);

        OtherDetailActivity detail = Screens.next(OtherDetailActivity.class);
        final TextView money = (TextView) detail.findViewById(R.id.tv_other_detail_money);
        // The amount is filled in only after the detail screen's own request returns.
        Screens.waitFor(() -> money.length() > 0);
        String texts = Screens.texts(detail.getWindow().getDecorView());
        assertEquals("+50.00", money.getText().toString());
        // The detail must show the success text, Alipay as the way, and the outTradeNo of the
        // user's first bill.
        assertTrue(texts, texts.contains("交易成功") && texts.contains("支付宝") && texts.contains(user.bills.get(0).outTradeNo));
    }

    @Test
    public void wechatPaidGrowsBalanceAndClosesTheScreen() throws Exception {
        WXAPIFactory.setPaid(true);
        // Picks row 1 of the pay-way list instead of the Alipay way offered first.
        final TopUpActivity topUp = topUp(1);
        Screens.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // Here the outcome is first a "支付成功" toast, and by the time it shows the screen is already
        // finishing.
        assertTrue(topUp.isFinishing());
        assertEquals(new BigDecimal("60.00"), user.balance);
        // The first bill records payType 0 for this way.
        assertEquals(0, user.bills.get(0).payType);
        Screens.next(OtherDetailActivity.class);
    }
}
