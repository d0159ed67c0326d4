/*
 * Drives the transfer screen under Robolectric against the in-process backend. The transfer helper
 * makes a payer with 100 and a registered payee, types the account, the amount and the note 房租,
 * confirms the summary popup and enters the pay password. Tests then read both users' server-side
 * balances and bills, the latest toast, and the result and detail activities started afterwards.
 */
package com.caltelio.pay.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.transfer.TransferActivity;
import com.caltelio.pay.views.transfer.TransferResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Server;
import backend.State;

/** Transferring from the balance to another account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox for the whole suite, so one server stand-in
public class TransferTest {

    /**
     * Kept as fields so the tests can check the server-side balances and bills after the screen
     * has acted.
     */
    private State.User payer;
    private State.User payee;

    /** Logs in a real-named payer with 100, pay password 123456 and the server note 水电 (13800000002 is registered too), types the transfer and the password. */
    private TransferActivity transfer(String account, String amount) throws Exception {
        payer = Screens.payer(true, "100");
        payer.notes.add("水电");
        // Registered so that a transfer to 13800000002 finds an account; another number, as in the
        // refusal test, does not.
        payee = Server.state().addUser("13800000002", "abc123");
        Screens.login("13800000001", "abc123");
        final TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.set_money_account_edit)).setText(account);
        ((EditText) transfer.findViewById(R.id.set_money_money_edit)).setText(amount);
        ((EditText) transfer.findViewById(R.id.set_money_note_edit)).setText("房租");
        transfer.findViewById(R.id.set_money_confirm).performClick();
        // The popup is recognised by the note typed above, which shows that the summary is for
        // this transfer.
        Screens.waitFor(() -> Screens.popup() != null && Screens.texts(Screens.popup()).contains("房租"));
        Screens.popup().findViewById(R.id.pop_pay_detail_confirm).performClick();
        // Typed after the popup is confirmed; it must match the payer's pay password of 123456.
        Screens.typePassword("123456");
        return transfer;
    }

    @Test
    public void transferToRegisteredUserMovesMoneyAndShowsResultAndDetail() throws Exception {
        final TransferActivity transfer = transfer("13800000002", "30");
        Screens.waitFor(transfer::isFinishing);
        // The note 水电, added to the payer on the server side, appears in the screen's flow view,
        // with each text followed by a newline.
        assertEquals("水电\n", Screens.texts(transfer.findViewById(R.id.set_money_flow)));
        // 100 minus 30 comes back with two decimals, so the expected values are "70.00" for the
        // payer and "30.00" for the payee.
        assertEquals(new BigDecimal("70.00"), payer.balance);
        assertEquals(new BigDecimal("30.00"), payee.balance);
        // The payee gets a bill of its own, its first, and that bill is of type 6.
        assertEquals(6, payee.bills.get(0).type);

        TransferResultActivity result = Screens.next(TransferResultActivity.class);
        result.findViewById(R.id.transfer_result_detail).performClick();
        OtherDetailActivity detail = Screens.next(OtherDetailActivity.class);
        final TextView orderNo = (TextView) detail.findViewById(R.id.tv_recharge_detail_orderno);
        // Waits until the detail shows the order number of the payer's first bill, which proves
        // that bill has loaded; contentEquals compares it with the TextView's CharSequence.
        Screens.waitFor(() -> payer.bills.get(0).orderNo.contentEquals(orderNo.getText()));
        String texts = Screens.texts(detail.getWindow().getDecorView());
        // The payer's detail shows an outgoing -30.00, the payee's phone and the note.
        assertTrue(texts, texts.contains("-30.00") && texts.contains("13800000002") && texts.contains("房租"));

        // A second result screen, built from the same intent, checks that its back button closes
        // it.
        TransferResultActivity again = Robolectric.buildActivity(TransferResultActivity.class, result.getIntent()).setup().get();
        again.findViewById(R.id.iv_include_back).performClick();
        Screens.waitFor(again::isFinishing); // idles too: ButterKnife takes clicks again only after the main looper ran
    }

    @Test
    public void transferToUnknownPhoneShowsRefusal() throws Exception {
        final TransferActivity transfer = transfer("13900000009", "30");
        // An unknown phone number is refused with this toast.
        Screens.waitFor(() -> "对方账户不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // Still the scale-0 "100" the payer was set up with, so the balance was left as it was.
        assertEquals(new BigDecimal("100"), payer.balance);
        // The screen stays open after the refusal.
        assertTrue(!transfer.isFinishing());
    }
}
