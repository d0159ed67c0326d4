package com.caltelio.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.Server;
import backend.State;

/** Test helper: drives screens as a user would and waits for the server stand-in's answers. */
public final class Screens {

    /** A fresh server with one registered user. */
    public static State.User user(String phone, String password) {
        Server.reset();
        return Server.state().addUser(phone, password);
    }

    /** A fresh server with the payer 13800000001 / abc123: pay password 123456, the balance, real name 李四 if realName. */
    public static State.User payer(boolean realName, String balance) {
        State.User u = user("13800000001", "abc123");
        u.realName = realName;
        u.userName = realName ? "李四" : null;
        u.payPassword = "123456";
        u.balance = new BigDecimal(balance);
        return u;
    }

    /** Logs in through the login screen and opens the home screen it starts. */
    public static MainActivity login(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        return next(MainActivity.class);
    }

    /** Runs the main looper until the condition holds (answers arrive on worker threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The content of the popup window shown last, or null before any. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** Taps the first visible view under root that shows exactly this text (a button, a pay-password key, ...). */
    public static boolean click(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Types the digits on the pay-password pad of the popup shown last. */
    public static void typePassword(String digits) {
        for (char d : digits.toCharArray()) {
            click(popup(), String.valueOf(d));
        }
    }

    /** All texts shown under the view, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
