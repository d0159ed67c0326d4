/*
 * Tests the withdrawal screen against the backend Server. Helpers create a real-named user with a
 * pay password and a balance and log in. open then adds one card and reaches the withdrawal screen
 * from the balance screen. The tests cover a full urgent withdrawal with its fee, refusals by the
 * screen and by the server, and a card list that changes while the screen is away. The pay
 * password is typed by clicking keypad buttons in the latest popup.
 */
package com.caltelio.pay.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.Bank.AllBankActivity;
import com.caltelio.pay.views.mine.balance.MyBalanceActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Server;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    /** A real-named user with pay password 135790 and the balance, logged in. */
    private static State.User user(String phone, String balance) throws Exception {
        // The fields are set before logging in, so the login's answers already carry the real name
        // and the pay password.
        State.User u = Screens.user(phone, "password7");
        u.realName = true;
        u.userName = "张三";
        u.idCard = "110101199001011234";
        u.payPassword = "135790";
        u.balance = new BigDecimal(balance);
        Screens.login(phone, "password7");
        return u;
    }

    /** The user with a card, on the withdrawal screen opened from the balance screen. */
    private static WithDrawalActivity open(String phone, String balance) throws Exception {
        // The card number ends in 2468, which the screen shows as the card's last four digits.
        Server.state().addCard(user(phone, balance), "招商银行", "6225880000002468");
        MyBalanceActivity balanceScreen = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // The withdraw button of the balance screen opens the withdrawal screen.
        balanceScreen.findViewById(R.id.rl_balance_getmoney).performClick();
        final WithDrawalActivity screen = Screens.next(WithDrawalActivity.class);
        // ll_get becomes visible once the screen has loaded the card.
        Screens.waitFor(() -> screen.findViewById(R.id.ll_get).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("招商银行（尾数2468)"));
        return screen;
    }

    /** Types the pay password on the popup's keypad. */
    private static void typePassword(String password) {
        // The keypad's second child holds the keys; every key is cast to Button, so any other
        // widget there would throw ClassCastException.
        ViewGroup keypad = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pv_popu);
        ViewGroup keys = (ViewGroup) keypad.getChildAt(1);
        for (char digit : password.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                // The key loop does not stop at a match, so every key showing the digit is
                // clicked.
                if (((Button) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
    }

    @Test
    public void urgentWithdrawalWithFeeLowersBalanceAndOpensDetail() throws Exception {
        // 352.70 = 350 withdrawn + 0.70 fee + 2 urgent charge, leaving exactly zero.
        final WithDrawalActivity screen = open("13800000075", "352.70"); // just enough for 350 and its fee
        ((EditText) screen.findViewById(R.id.withdrawal_input_edit)).setText("350");
        // Over the free amount (100) the fee shows: 350 x 0.002 (0.7000000000000001 in double), plus 2 for urgent.
        screen.findViewById(R.id.tv_withdrawal_haste).performClick();
        // The fee label shows only the rate part, rounded to two decimals, without the urgent
        // charge.
        assertEquals("0.70元", ((TextView) screen.findViewById(R.id.tv_withdrawal_service_money)).getText().toString());
        // Runs work that the screen posted before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.withdrawal_confirm).performClick();
        typePassword("135790");
        // The withdrawal screen finishes once the server accepts the withdrawal.
        Screens.waitFor(() -> screen.isFinishing());

        final WithDrawalDetailActivity detail = Screens.next(WithDrawalDetailActivity.class);
        final TextView money = (TextView) detail.findViewById(R.id.tv_withdrawal_detail_money);
        Screens.waitFor(() -> money.getText().length() > 0);
        String texts = Screens.texts(detail.getWindow().getDecorView());
        // The detail shows the combined fee, 0.70 + 2 = 2.70, along with the card and the status.
        assertTrue(texts, texts.contains("-350.00") && texts.contains("2.70元") && texts.contains("招商银行（尾数2468)")
                && texts.contains("交易成功"));
        State.User u = Server.state().user("13800000075");
        // 352.70 - 350 - 2.70 leaves 0.00, while the withdrawn total grows by 350.
        assertEquals("0.00", State.money(u.balance));
        assertEquals("350.00", State.money(u.withdrawn));
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() throws Exception {
        final WithDrawalActivity screen = open("13800000076", "150");
        EditText amount = (EditText) screen.findViewById(R.id.withdrawal_input_edit);
        amount.setText("150.01");
        // 150.01 is over the 150 balance, so confirm is disabled and the error line shows.
        assertFalse(screen.findViewById(R.id.withdrawal_confirm).isEnabled());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_withdrawal_error).getVisibility());

        // The whole balance leaves nothing for the fee.
        amount.setText("150");
        // 150 passes the balance check but leaves nothing for the fee, so a dialog fragment
        // appears instead of the keypad.
        screen.findViewById(R.id.withdrawal_confirm).performClick();
        Screens.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("") != null);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(Screens.texts(dialog.getView()).contains("账户余额不足以抵扣本次提现手续费"));
        // Dismissing and idling clears the dialog before the next try.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // The server checks again: the balance fell after the screen loaded.
        amount.setText("100");
        // Only the server's balance falls to 80; the screen still holds the 150 it loaded.
        Server.state().user("13800000076").balance = new BigDecimal("80");
        screen.findViewById(R.id.withdrawal_confirm).performClick();
        typePassword("135790");
        // String.valueOf gives "null" before any toast, so the check simply fails until the
        // refusal appears.
        Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("余额不足"));
        assertFalse(screen.isFinishing());
        // The refused withdrawal leaves the server balance at 80.
        assertEquals("80.00", State.money(Server.state().user("13800000076").balance));
    }

    @Test
    public void cardAddedMeanwhileShowsOnReturnAndAnotherCanBePicked() throws Exception {
        State.User u = user("13800000077", "500");
        // Built directly rather than from the balance screen, with no card bound yet.
        ActivityController<WithDrawalActivity> controller = Robolectric.buildActivity(WithDrawalActivity.class).setup();
        final WithDrawalActivity screen = controller.get();
        final TextView card = (TextView) screen.findViewById(R.id.withdrawal_bank_name);
        Screens.waitFor(() -> card.getText().toString().equals("暂无可用于提现的银行卡"));
        // With no card, tapping the card row opens the card list, which next asserts.
        screen.findViewById(R.id.withdrawal_bank_ly).performClick();
        final AllBankActivity myCards = Screens.next(AllBankActivity.class);
        Screens.waitFor(() -> Screens.textsAfterFrame(myCards.getWindow().getDecorView()).contains("您的没有可用的银行卡"));

        // Cards are bound meanwhile (the add-card screens' job); back on the withdrawal screen the first shows.
        Server.state().addCard(u, "交通银行", "6222600000001357");
        Server.state().addCard(u, "中国银行", "6216610000002580");
        // Pausing and resuming makes the screen load the cards again; the first one added is
        // shown.
        controller.pause().resume();
        Screens.waitFor(() -> card.getText().toString().equals("交通银行（尾数1357)"));

        screen.findViewById(R.id.withdrawal_bank_ly).performClick();
        // The second tap starts the card list for a result; the recorded intent carries its
        // request code.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Building the picker from that intent lets it finish with a result for the caller.
        final AllBankActivity picker = Robolectric.buildActivity(AllBankActivity.class, pick.intent).setup().get();
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_all_bank);
        Screens.waitFor(() -> Screens.textsAfterFrame(list).contains("**** **** **** 2580"));
        // Position 1 is the second row, which the assertion below expects to be the 2580 card.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        // Delivers the picker's result to the withdrawal screen by hand.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中国银行（尾数2580)", card.getText().toString());
    }
}
