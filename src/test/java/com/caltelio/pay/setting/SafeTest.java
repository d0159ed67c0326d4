/*
 * Tests for the safety settings. Setting a pay password first needs a real name. Two matching
 * entries store it, and it then pays a transfer. Differing entries start again, and a server
 * refusal shows a failure. Changing an existing pay password goes through ID and SMS checks, and
 * changing the login password goes through an SMS check, after which the old password no longer
 * logs in. Every test calls Screens.user for PHONE, directly or through safe, and then opens
 * SafeActivity. enter, enterTwice and confirmNew drive the keypad screens in order:
 * SetPayPswActivity first, then SetPayPsw2Activity.
 */
package com.caltelio.pay.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.setting.safe.Check1Activity;
import com.caltelio.pay.views.mine.setting.safe.Check2Activity;
import com.caltelio.pay.views.mine.setting.safe.Check3Activity;
import com.caltelio.pay.views.mine.setting.safe.SafeActivity;
import com.caltelio.pay.views.mine.setting.safe.SetLoginPswActivity;
import com.caltelio.pay.views.mine.setting.safe.SetPayPsw2Activity;
import com.caltelio.pay.views.mine.setting.safe.SetPayPswActivity;
import com.caltelio.pay.views.transfer.TransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.time.Duration;

import backend.Server;
import backend.State;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests, so one server stand-in on the port
public class SafeTest {
    private static final String PHONE = "13800000911";
    /**
     * Stored on the user by safe and typed on the ID check screen, so both must be the same value.
     */
    private static final String ID_CARD = "11010119900101123X";

    /** A real-named user, logged in, on the safety screen. */
    private static SafeActivity safe(String payPassword) throws Exception {
        State.User u = Screens.user(PHONE, "password1");
        u.realName = true;
        u.userName = "张三";
        u.idCard = ID_CARD;
        // With null, the pay item leads to the password entry screens. With a value, it leads to
        // the ID check first, as changePayPasswordThroughIdAndSmsChecks shows.
        u.payPassword = payPassword;
        Screens.login(PHONE, "password1");
        return Robolectric.buildActivity(SafeActivity.class).setup().get();
    }

    /** Types the digits on the pay password keypad; the confirm screen submits 200 ms later. */
    private static void enter(View passwordView, String digits) throws Exception {
        for (char d : digits.toCharArray()) {
            // Each digit is tapped by its text on the keypad inside the password view.
            Screens.click(passwordView, String.valueOf(d));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Enters the pay password on the first screen and then on the confirm screen, which it returns. */
    private static SetPayPsw2Activity enterTwice(String first, String second) throws Exception {
        enter(Screens.next(SetPayPswActivity.class).findViewById(R.id.pv_set), first);
        SetPayPsw2Activity confirm = Screens.next(SetPayPsw2Activity.class);
        enter(confirm.findViewById(R.id.pv_set), second);
        return confirm;
    }

    /** Enters 135790 twice; the server then keeps it as the pay password. */
    private static void confirmNew(String toast) throws Exception {
        final SetPayPsw2Activity confirm = enterTwice("135790", "135790");
        Screens.waitFor(confirm::isFinishing);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Read back from the server by phone, not from the app's own state.
        assertEquals("135790", Server.state().user(PHONE).payPassword);
    }

    @Test
    public void payPasswordNeedsRealNameFirst() throws Exception {
        Screens.user(PHONE, "password1");
        Screens.login(PHONE, "password1");
        final SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        safe.findViewById(R.id.ll_safe_pay).performClick();
        // The real-name dialog is added under an empty tag.
        Screens.waitFor(() -> safe.getSupportFragmentManager().findFragmentByTag("") != null);
        View dialog = ((DialogFragment) safe.getSupportFragmentManager().findFragmentByTag("")).getView();
        assertTrue(Screens.texts(dialog), Screens.texts(dialog).contains("您还未完成实名认证"));
        Screens.click(dialog, "去认证");
        // getNextStartedActivity consumes the intent it returns.
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setPayPasswordWithTwoMatchingEntriesThenPayWithIt() throws Exception {
        safe(null).findViewById(R.id.ll_safe_pay).performClick();
        confirmNew("设置成功");

        State.User payee = Server.state().addUser("13800000912", "password2");
        // A balance of 50 lets the transfer of 20 be paid from the balance.
        Server.state().user(PHONE).balance = new BigDecimal("50");
        final TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.set_money_account_edit)).setText(payee.phone);
        ((EditText) transfer.findViewById(R.id.set_money_money_edit)).setText("20");
        transfer.findViewById(R.id.set_money_confirm).performClick();
        Screens.waitFor(() -> Screens.popup() != null && Screens.texts(Screens.popup()).contains("20"));
        Screens.popup().findViewById(R.id.pop_pay_detail_confirm).performClick();
        Screens.typePassword("135790");
        Screens.waitFor(transfer::isFinishing);
        // The transfer is credited with scale 2, as 20.00.
        assertEquals(new BigDecimal("20.00"), payee.balance);
    }

    @Test
    public void differingEntriesStartAgain() throws Exception {
        safe(null).findViewById(R.id.ll_safe_pay).performClick();
        // The two entries differ only in their last digit.
        enterTwice("135790", "135791");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A mismatch returns the user to the first entry screen.
        Screens.next(SetPayPswActivity.class);
        assertNull(Server.state().user(PHONE).payPassword);
    }

    @Test
    public void refusedSetDismissesTheSpinnerWithAMessage() throws Exception {
        safe(null).findViewById(R.id.ll_safe_pay).performClick();
        Server.state().user(PHONE).payPassword = "246810"; // set meanwhile on another device
        enterTwice("135790", "135790");
        Screens.waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal, the progress dialog is closed as well as the toast being shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The server keeps the password that was set elsewhere.
        assertEquals("246810", Server.state().user(PHONE).payPassword);
    }

    @Test
    public void changePayPasswordThroughIdAndSmsChecks() throws Exception {
        safe("246810").findViewById(R.id.ll_safe_pay).performClick();
        // With a pay password already set, the pay item leads to the ID check.
        final Check1Activity check1 = Screens.next(Check1Activity.class);
        ((EditText) check1.findViewById(R.id.edt_check1_id)).setText(ID_CARD);
        check1.findViewById(R.id.btn_check1_next).performClick();
        Screens.waitFor(check1::isFinishing);
        final Check2Activity check2 = Screens.next(Check2Activity.class);
        check2.findViewById(R.id.tv_check2_send).performClick();
        // Waits until the server has issued an SMS code for this phone.
        Screens.waitFor(() -> Server.smsCode(PHONE) != null);
        ((EditText) check2.findViewById(R.id.edt_check2_code)).setText(Server.smsCode(PHONE));
        check2.findViewById(R.id.btn_check2_sure).performClick();
        Screens.waitFor(check2::isFinishing);
        confirmNew("修改成功");
        Screens.endCountdown(check2);
    }

    @Test
    public void changeLoginPasswordThroughSmsCheck() throws Exception {
        safe(null).findViewById(R.id.ll_safe_login).performClick();
        final Check3Activity check3 = Screens.next(Check3Activity.class);
        // No send tap here: the SMS code is read as soon as the check layout becomes visible.
        Screens.waitFor(() -> check3.findViewById(R.id.ll_check3).getVisibility() == View.VISIBLE);
        ((EditText) check3.findViewById(R.id.edt_check3_code)).setText(Server.smsCode(PHONE));
        check3.findViewById(R.id.btn_check3_sure).performClick();
        Screens.waitFor(check3::isFinishing);
        final SetLoginPswActivity set = Screens.next(SetLoginPswActivity.class);
        ((EditText) set.findViewById(R.id.edt_login_psw)).setText("newpassword");
        set.findViewById(R.id.btn_login_psw).performClick();
        Screens.waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText("password1");
        login.findViewById(R.id.btn_login).performClick();
        // The old password is now refused with the error tip.
        Screens.waitFor(() -> ((TextView) login.findViewById(R.id.tv_login_tip)).getText().toString().equals("账号或密码错误"));
        // The new password logs in.
        Screens.login(PHONE, "newpassword");
        Screens.endCountdown(check3);
    }
}
