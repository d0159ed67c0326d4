/*
 * Adds a bank card through the mine tab for a server user already marked real-named as 张三丰, then
 * checks the confirmation screen, the card list and the server's cards. addCard leaves the fields
 * cards and add set and returns once the add screen finishes or shows a toast, so each test checks
 * which one happened.
 */
package com.caltelio.pay.mine;

import static com.caltelio.pay.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.mine.Bank.AddBankCardActivity;
import com.caltelio.pay.views.mine.Bank.AllBankActivity;
import com.caltelio.pay.views.mine.Bank.CheckBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** My cards: a card added by its number is checked, bound and listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests, so one server stand-in on the port
public class BankCardTest {
    private State.User user;
    private AllBankActivity cards;
    private AddBankCardActivity add;

    /** A real-named user opens 我的银行卡 on the mine tab, then "+", and enters a card. */
    private void addCard(String holder, String number) throws Exception {
        user = Screens.user("13800000002", "pass1234");
        // Setting the real name on the server user directly skips the authentication screens; the
        // holder typed later is compared against this name.
        user.realName = true;
        user.userName = "张三丰";
        MainActivity main = Screens.login("13800000002", "pass1234");
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        final RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_mine);
        waitFor(() -> Screens.texts(menu).contains("我的银行卡"));
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (Screens.texts(item).contains("我的银行卡")) {
                item.performClick();
            }
        }
        cards = Screens.next(AllBankActivity.class);
        // The list starts empty, so its empty text is awaited before tapping + in the title bar.
        waitFor(() -> Screens.texts(cards.getWindow().getDecorView()).contains("您的没有可用的银行卡"));
        cards.findViewById(R.id.iv_include_right).performClick();
        add = Screens.next(AddBankCardActivity.class);
        ((EditText) add.findViewById(R.id.edt_add_bank_name)).setText(holder);
        ((EditText) add.findViewById(R.id.edt_add_bank_num)).setText(number);
        ShadowToast.reset();
        add.findViewById(R.id.btn_add_bank_next).performClick();
        waitFor(() -> add.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void addedCardIsListedUnderMyCards() throws Exception {
        addCard("张三丰", "6222 0212 3456 7890 128");
        CheckBankActivity check = Screens.next(CheckBankActivity.class);
        // The number, typed with spaces, is shown masked to its last four digits, 0128 of
        // 6222021234567890128.
        assertTrue(Screens.texts(check.getWindow().getDecorView()).contains("中国工商银行储蓄卡\n张三丰\n**** **** **** 0128\n"));
        check.findViewById(R.id.btn_check_bank_sure).performClick();
        waitFor(check::isFinishing);

        Screens.comeBack(cards);
        waitFor(() -> Screens.texts(cards.findViewById(R.id.rv_all_bank)).contains("**** **** **** 0128"));
        // Back on the list, the bound card is the first row and the server user holds exactly one
        // card.
        assertTrue(Screens.texts(cards.findViewById(R.id.rv_all_bank)).startsWith("中国工商银行\n储蓄卡\n**** **** **** 0128\n"));
        assertEquals(1, user.cards.size());
    }

    @Test
    public void cardOfAnotherHolderIsRefused() throws Exception {
        addCard("李四", "6222021234567890128");
        // 李四 differs from the real name 张三丰, so the card is refused with a toast and nothing is
        // bound.
        assertEquals("持卡人须为实名认证本人", ShadowToast.getTextOfLatestToast());
        assertTrue(user.cards.isEmpty());
    }
}
