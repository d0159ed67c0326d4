/*
 * Drives the login, registration and SMS-login screens under Robolectric against backend.Server,
 * and checks both where each flow lands and what the server then holds. The helpers type into
 * EditTexts by id and walk the phone-then-code step that registration and SMS login share. They
 * also wait for a finishing screen to hand over to a MainActivity whose title shows the user.
 * Users come from Screens.user or from registering.
 */
package com.caltelio.pay.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.login.FastLoginActivity;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.login.RegistActivity;
import com.caltelio.pay.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Server;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Casts the view to EditText, so an id of another view type throws ClassCastException; setText
     * runs the screen's text watchers as typing would.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the phone, taps Next, waits for the code step and types the code the SMS stand-in sent. */
    private static void smsStep(final android.app.Activity a, int phone, int next, final int codeRow, int code, String number) throws Exception {
        type(a, phone, number);
        a.findViewById(next).performClick();
        // Waiting for the code row before typing keeps the code from going into a field that is
        // not yet shown.
        Screens.waitFor(() -> a.findViewById(codeRow).getVisibility() == View.VISIBLE);
        type(a, code, Server.smsCode(number));
    }

    private static MainActivity home(final android.app.Activity a) throws Exception {
        // The login or registration screen must finish first; only then is the MainActivity taken
        // and its title polled, since the name is filled in after the screen appears.
        Screens.waitFor(a::isFinishing);
        MainActivity main = Screens.next(MainActivity.class);
        final TextView name = (TextView) main.findViewById(R.id.main_title_head_name);
        Screens.waitFor(() -> name.getText().length() > 0);
        return main;
    }

    @Test
    public void registerNewPhoneLandsOnHome() throws Exception {
        // The server is reset before any screen is built, so the registration runs against the
        // server's reset state.
        Server.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_regist).performClick();
        RegistActivity regist = Screens.next(RegistActivity.class);
        smsStep(regist, R.id.edt_regist_phone, R.id.btn_regist_next, R.id.ll_regist_code, R.id.edt_regist_code, "13900000001");
        // The number is shown masked: 13900000001 keeps its first three and last three digits, 139
        // and 001, and the five middle digits become stars.
        assertEquals("139*****001", ((TextView) regist.findViewById(R.id.tv_regist_phone)).getText().toString());
        type(regist, R.id.edt_regist_psw, "secret123");
        // The same Next button now submits the password, so one button serves both registration
        // steps.
        regist.findViewById(R.id.btn_regist_next).performClick();
        MainActivity main = home(regist);
        assertEquals("13900000001", ((TextView) main.findViewById(R.id.main_title_head_name)).getText().toString());
        assertEquals("secret123", Server.state().user("13900000001").password);
        Screens.endCountdown(regist);
    }

    @Test
    public void loginOpensHome() throws Exception {
        Screens.user("13900000002", "password2");
        MainActivity main = Screens.login("13900000002", "password2");
        final TextView name = (TextView) main.findViewById(R.id.main_title_head_name);
        Screens.waitFor(() -> "13900000002".equals(name.getText().toString()));
        // The password is not kept on the phone.
        assertEquals("", PreferenceHelper.getPreference(main, "login_pwd", "").toString());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Screens.user("13900000003", "password3");
        // The server holds password3 for this number, so typing password4 makes the login fail.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edt_login_phone, "13900000003");
        type(login, R.id.edt_login_psw, "password4");
        login.findViewById(R.id.btn_login).performClick();
        final TextView tip = (TextView) login.findViewById(R.id.tv_login_tip);
        Screens.waitFor(() -> tip.getText().length() > 0);
        // The tip shows the server's error text, and the login screen stays open instead of
        // finishing.
        assertEquals("账号或密码错误", tip.getText().toString());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginButtonNeedsElevenDigitsAndEightCharacters() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        // Worked cases: a 10-digit phone with an 8-character password keeps the button disabled,
        // 11 digits with 8 characters enable it, and cutting the password to 7 characters disables
        // it again, so both lengths are rechecked on every change.
        type(login, R.id.edt_login_phone, "1390000000");
        type(login, R.id.edt_login_psw, "12345678");
        assertFalse(button.isEnabled());
        type(login, R.id.edt_login_phone, "13900000004");
        assertTrue(button.isEnabled());
        type(login, R.id.edt_login_psw, "1234567");
        assertFalse(button.isEnabled());
    }

    @Test
    public void smsLoginOpensHome() throws Exception {
        Screens.user("13900000005", "password5");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_fast).performClick();
        FastLoginActivity fast = Screens.next(FastLoginActivity.class);
        smsStep(fast, R.id.edt_fast_phone, R.id.btn_fast_next, R.id.ll_fast_code, R.id.edt_fast_code, "13900000005");
        // Next is enabled once phone and code are filled, and this second tap logs in with the
        // code.
        assertTrue(fast.findViewById(R.id.btn_fast_next).isEnabled());
        fast.findViewById(R.id.btn_fast_next).performClick();
        MainActivity main = home(fast);
        assertEquals("13900000005", ((TextView) main.findViewById(R.id.main_title_head_name)).getText().toString());
        assertNotNull(Server.state().user("13900000005").password);
        Screens.endCountdown(fast);
    }
}
