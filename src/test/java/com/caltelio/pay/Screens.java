package com.caltelio.pay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.main.MainActivity;

import butterknife.internal.DebouncingOnClickListener;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.concurrent.Callable;

import backend.Server;
import backend.State;

/** Test helper: drives screens as a user would and waits for the server stand-in's answers. */
public final class Screens {

    /** A fresh server with one registered user. */
    public static State.User user(String phone, String password) {
        // ButterKnife ignores clicks until a runnable posted by the last click runs; a test that
        // ended right after a click leaves them ignored.
        try {
            // The field is static and shared by every debouncing listener, so it is set on null
            // and re-enables all of them at once.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Server.reset();
        // Answers to an earlier test's requests never reach this test's screens.
        MyApplication.mtopCallbackMap.clear();
        return Server.state().addUser(phone, password);
    }

    /** A fresh server with the payer 13800000001 / abc123: pay password 123456, the balance, real name 李四 if realName. */
    public static State.User payer(boolean realName, String balance) {
        // Every payer test uses this phone and password. Each call resets the server, so no two
        // such users ever coexist.
        State.User u = user("13800000001", "abc123");
        u.realName = realName;
        u.userName = realName ? "李四" : null;
        u.payPassword = "123456";
        u.balance = new BigDecimal(balance);
        return u;
    }

    /** Logs in through the login screen and opens the home screen it starts. */
    public static MainActivity login(String phone, String password) throws Exception {
        // setup() runs the activity through create, start and resume. The login answer comes from
        // a worker thread, so the test waits for the screen to finish.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_login_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The login screen starts the home screen itself; next() takes the intent it started.
        return next(MainActivity.class);
    }

    /**
     * Runs the main looper until the condition holds and no request is waiting for its answer (answers arrive on
     * worker threads; a screen may ask again, e.g. for the next page, once it shows an answer).
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 seconds; after that the assert below fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // This runs main-thread work that worker threads have posted, answers included.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is asked only between answers (it may act, e.g. push once), and holds only if
            // asking it started no request (e.g. a list asking for its next page).
            if (MyApplication.mtopCallbackMap.isEmpty() && condition.call() && MyApplication.mtopCallbackMap.isEmpty()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Gives the worker threads time to deliver before the next pass.
            Thread.sleep(20);
        }
    }

    /** Ends the SMS countdown the screen runs on a thread of its own, so that it posts nothing into later tests. */
    public static void endCountdown(Activity screen) throws Exception {
        Field time = screen.getClass().getDeclaredField("mTime");
        time.setAccessible(true);
        // The countdown thread stops once it sees 0. The sleep gives it time to get there, and
        // idle then runs whatever it posted.
        time.setInt(screen, 0);
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the app started last, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // The started class name is the message, so a failure shows which screen opened instead.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a started activity, once it has finished, back to the activity that started it for a result. */
    public static void returnResult(Activity caller, Activity started) {
        assertTrue("still open", started.isFinishing());
        // The started intent identifies which request the result answers.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    /** The user comes back to the activity from one started over it: it pauses and resumes, as Android does. */
    public static void comeBack(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last, or null before any. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /** Taps the first visible view under root that shows exactly this text (a button, a pay-password key, ...). */
    public static boolean click(View root, String text) {
        // A hidden view is skipped along with all its children, even if one of them shows the
        // text.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters with any CharSequence, styled text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // Depth-first, the first match wins. The result is performClick's, which is false when
            // the view has no listener.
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

    /** All texts shown under the view once a frame has passed (lists lay out their rows in a frame). */
    public static String textsAfterFrame(View view) {
        // Advancing the main looper by 50 ms lets a frame pass, so lists lay out their rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return texts(view);
    }

    /**
     * Appends each visible non-empty text plus a newline, parent before children, children in
     * index order.
     */
    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so every line of the result has content.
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
