/*
 * Tests the balance screen and the two withdrawal lists it opens. Test data is written straight
 * into Server.state() before or during a test. A pause and resume of the activity controller then
 * makes a screen ask again. The first test checks that masking the figures survives such a reload.
 * The second fills the pending and done lists past one page of 10 and drives their load-more rows
 * through pages.
 */
package com.caltelio.pay.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.balance.FrozenListActivity;
import com.caltelio.pay.views.mine.balance.MyBalanceActivity;
import com.caltelio.pay.views.mine.balance.WithDrawalListActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import backend.Server;
import backend.State;

/**
 * Each test starts from Screens.user, which resets the server and clears answers still waiting
 * from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    /** A withdrawal bill of the amount (fee 0), pending at the bank (status 6) or done (2). */
    static State.Bill withdrawal(State.User u, State.Card card, String amount, int status) {
        // Kind 3 is what these tests pass for withdrawals; the amount is negated, so a withdrawal
        // of 80 is stored as -80 and shows as "-80.00".
        State.Bill b = Server.state().addBill(u, 3, status, "提现-" + card.bankName, new BigDecimal(amount).negate(), "");
        // Attaches the card so the withdrawal's detail and title refer to it.
        b.card = card;
        return b;
    }

    @Test
    public void balanceShowsFiguresAndKeepsThemMaskedOnReload() throws Exception {
        State.User u = Screens.user("13800000071", "password7");
        u.balance = new BigDecimal("500");
        Screens.login("13800000071", "password7");
        ActivityController<MyBalanceActivity> controller = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        final MyBalanceActivity screen = controller.get();
        final TextView balance = (TextView) screen.findViewById(R.id.tv_balance_count1);
        // The balance arrives from the server on a worker thread, so the text is polled; the
        // server's 500 shows with two decimals.
        Screens.waitFor(() -> "500.00".equals(balance.getText().toString()));
        // With no bills yet, the empty placeholder is shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_empty).getVisibility());

        // The watch icon masks both the balance and the withdrawn total.
        screen.findViewById(R.id.iv_balance_watch).performClick();
        assertEquals("*****", balance.getText().toString());
        assertEquals("*****", ((TextView) screen.findViewById(R.id.tv_balance_count3)).getText().toString());

        // Back from a withdrawal: the lists fill, the amounts stay masked and the footer link is there.
        State.Card card = Server.state().addCard(u, "工商银行", "6222020000001234");
        // Server state is changed directly, as a finished withdrawal would leave it: 500 - 80 =
        // 420 left and 80 withdrawn.
        withdrawal(u, card, "80", 2);
        u.balance = new BigDecimal("420");
        u.withdrawn = new BigDecimal("80");
        // Pausing and resuming makes the screen load its figures and lists again.
        controller.pause().resume();
        final View withdrawals = screen.findViewById(R.id.ll_ti);
        Screens.waitFor(() -> withdrawals.getVisibility() == View.VISIBLE);
        // The reload must not unmask the figures that the user hid.
        assertEquals("*****", balance.getText().toString());
        // Rows of the list are laid out only in a frame, hence the frame before the texts are
        // read.
        String texts = Screens.textsAfterFrame(withdrawals);
        assertTrue(texts, texts.contains("提现-工商银行") && texts.contains("-80.00") && texts.contains("查看全部明细"));

        // A second tap unmasks; the figures are polled since they may come from a fresh answer.
        screen.findViewById(R.id.iv_balance_watch).performClick();
        Screens.waitFor(() -> "420.00".equals(balance.getText().toString()));
        assertEquals("80.00", ((TextView) screen.findViewById(R.id.tv_balance_count3)).getText().toString());
    }

    @Test
    public void frozenAndWithdrawnListsPage() throws Exception {
        State.User u = Screens.user("13800000072", "password7");
        State.Card card = Server.state().addCard(u, "建设银行", "6217000000005678");
        // 12 pending withdrawals (1.00 to 12.00) and 11 done ones (101.00 to 111.00), so each list
        // needs a second page after the first 10.
        for (int i = 1; i <= 12; i++) {
            withdrawal(u, card, i + ".00", 6);
        }
        for (int i = 1; i <= 11; i++) {
            withdrawal(u, card, (100 + i) + ".00", 2);
        }
        Screens.login("13800000072", "password7");
        MyBalanceActivity balance = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();

        balance.findViewById(R.id.ll_balance_frozen).performClick();
        FrozenListActivity frozen = Screens.next(FrozenListActivity.class);
        RecyclerView list = (RecyclerView) frozen.findViewById(R.id.rv_frozen);
        pages(list, 12);
        // Scrolls back to the top so the newest row, 12.00 (the last added), is laid out and can
        // be clicked.
        list.scrollToPosition(0);
        String texts = Screens.textsAfterFrame(list);
        // The pending list must show only status 6 bills.
        assertTrue(texts, texts.contains("12.00") && texts.contains("银行处理中") && !texts.contains("交易成功"));
        // The newest row opens its withdrawal's detail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.next(WithDrawalDetailActivity.class);

        balance.findViewById(R.id.ll_balance_withdrawal).performClick();
        WithDrawalListActivity done = Screens.next(WithDrawalListActivity.class);
        // The done list reuses the rv_frozen id in its own layout.
        list = (RecyclerView) done.findViewById(R.id.rv_frozen);
        pages(list, 11);
        texts = Screens.texts(list);
        assertTrue(texts, texts.contains("交易成功") && !texts.contains("银行处理中"));
    }

    /** Waits for the first page of 10, then scrolls to the end until the load-more row has fetched the rest. */
    private static void pages(final RecyclerView list, final int total) throws Exception {
        final BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first answer holds exactly one page of 10, e.g. 10 of the 12 pending bills.
        Screens.waitFor(() -> adapter.getData().size() == 10);
        Screens.waitFor(() -> {
            // Each pass scrolls to the last row, which may ask for the next page; waitFor then
            // sees a request waiting and loops until its answer brings the count to total, e.g. 10
            // + 2 = 12.
            list.scrollToPosition(adapter.getItemCount() - 1);
            Screens.textsAfterFrame(list);
            return adapter.getData().size() == total;
        });
    }
}
