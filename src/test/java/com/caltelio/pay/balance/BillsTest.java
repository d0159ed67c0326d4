/*
 * Tests the bill list screen. One test gives a payer a withdrawal dated last month and a payment
 * to a payee dated now. It then switches the kind and month filters and checks which rows stay.
 * The other test holds the Server's lock so that a kind change and a load-more request are both
 * sent before either is answered. It then checks that only the chosen kind is listed. pickKind and
 * pickMonth work the popup and the picker dialog as a user would.
 */
package com.caltelio.pay.balance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.balance.MyBalanceActivity;
import com.caltelio.pay.views.mine.detail.DetailListActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.Calendar;

import backend.Server;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class BillsTest {

    @Test
    public void billListShowsPaymentAndFiltersItByKindAndMonth() throws Exception {
        State.User payer = Screens.user("13800000073", "password7");
        State.User payee = Server.state().addUser("13800000074", "password7");
        // Last month the payer withdrew; now the payer paid the payee 25.
        State.Card card = Server.state().addCard(payer, "农业银行", "6228480000004321");
        // One month before now, so the withdrawal falls in a different month from the payment.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        BalanceTest.withdrawal(payer, card, "60", 2).time = lastMonth.getTimeInMillis();
        // Kinds 1 and 2 are what these tests pass for a payment and its receipt; the payer's side
        // is stored as -25 and the payee's as +25.
        Server.state().addBill(payer, 1, 2, "付款给13800000074", new BigDecimal("-25"), "");
        Server.state().addBill(payee, 2, 2, "收款自13800000073", new BigDecimal("25"), "");

        Screens.login("13800000073", "password7");
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The right-hand text of the balance screen's title bar opens the bill list.
        balance.findViewById(R.id.tv_include_right).performClick();
        final DetailListActivity bills = Screens.next(DetailListActivity.class);
        final View list = bills.findViewById(R.id.rv_detail_list);
        // The first list holds the payer's bills from both months but never the payee's receipt.
        Screens.waitFor(() -> Screens.textsAfterFrame(list).contains("付款给13800000074"));
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("-25.00") && texts.contains("提现-农业银行") && !texts.contains("收款自"));

        // Kind: withdrawals only.
        pickKind(bills, R.id.rl_get);
        Screens.waitFor(() -> !Screens.textsAfterFrame(list).contains("付款给"));
        assertTrue(Screens.texts(list).contains("-60.00"));

        // Kind: payments; then all kinds, and last month through the picker.
        pickKind(bills, R.id.rl_pay);
        Screens.waitFor(() -> Screens.textsAfterFrame(list).contains("付款给13800000074"));
        assertTrue(!Screens.texts(list).contains("提现-"));
        pickKind(bills, R.id.rl_all);
        Screens.waitFor(() -> Screens.textsAfterFrame(list).contains("提现-"));
        // With all kinds chosen, picking last month leaves only the withdrawal, since the payment
        // is dated now.
        pickMonth(bills, lastMonth);
        Screens.waitFor(() -> !Screens.textsAfterFrame(list).contains("付款给"));
        assertTrue(Screens.texts(list).contains("提现-农业银行"));

        // The payee's list shows the payment as received.
        Screens.login("13800000074", "password7");
        final View payeeList = Robolectric.buildActivity(DetailListActivity.class).setup().get().findViewById(R.id.rv_detail_list);
        Screens.waitFor(() -> Screens.textsAfterFrame(payeeList).contains("收款自13800000073"));
        // A receipt shows with a plus sign, the payer's payment with a minus.
        assertTrue(Screens.texts(payeeList).contains("+25.00"));
    }

    @Test
    public void kindPickedAndListScrolledToItsEndBeforeTheAnswerShowsJustThatKind() throws Exception {
        State.User u = Screens.user("13800000075", "password7");
        // One receipt plus 12 payments makes 13 bills, so the first page of 10 leaves a next page
        // to ask for.
        Server.state().addBill(u, 2, 2, "收款自13800000076", new BigDecimal("5"), "");
        for (int i = 0; i < 12; i++) {
            Server.state().addBill(u, 1, 2, "付款给13800000076", new BigDecimal("-1"), "");
        }
        Screens.login("13800000075", "password7");
        DetailListActivity bills = Robolectric.buildActivity(DetailListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) bills.findViewById(R.id.rv_detail_list);
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        Screens.waitFor(() -> adapter.getData().size() == 10);
        // While the test holds the server it answers nothing, so the kind and the next page are both asked first.
        synchronized (Server.start()) {
            pickKind(bills, R.id.rl_received);
            list.scrollToPosition(adapter.getItemCount() - 1);
            Screens.textsAfterFrame(list);
            // The test reads a disabled sl_detail as the sign that the next page was asked.
            assertTrue("no next page asked", !bills.findViewById(R.id.sl_detail).isEnabled());
        }
        // sl_detail enabled again means both answers have been handled.
        Screens.waitFor(() -> bills.findViewById(R.id.sl_detail).isEnabled());
        String texts = Screens.textsAfterFrame(list);
        // Exactly one row: the late next-page answer must not add payments to the list filtered to
        // receipts.
        assertTrue(texts, adapter.getData().size() == 1 && texts.contains("收款自13800000076"));
    }

    /** Opens the kind popup and taps its row. */
    private static void pickKind(DetailListActivity bills, int row) {
        bills.findViewById(R.id.tv_detail_list_pick).performClick();
        // The kind rows live in the latest popup window, not in the activity's own views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    /** Opens the month picker, turns its wheels to the month and taps finish. */
    private static void pickMonth(DetailListActivity bills, Calendar month) {
        bills.findViewById(R.id.tv_detail_list_pick_time).performClick();
        Dialog picker = null;
        // Keeps the last dialog that is still showing and has a finish button; dialogs shown
        // earlier stay in this list, and picker stays null if none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            picker = d.isShowing() && d.findViewById(R.id.tv_finish) != null ? d : picker;
        }
        ((NumberPicker) picker.findViewById(R.id.year)).setValue(month.get(Calendar.YEAR));
        ((NumberPicker) picker.findViewById(R.id.month)).setValue(month.get(Calendar.MONTH) + 1);
        picker.findViewById(R.id.tv_finish).performClick();
    }
}
