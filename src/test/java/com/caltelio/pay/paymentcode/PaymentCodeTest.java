/*
 * Robolectric tests for the collection code screen. They decode the shown QR bitmap with ZXing and
 * check it against the backend's code table, set a fixed amount and note through SetMoneyActivity,
 * and push payments through PushApis to see either the open screen refresh or a notification
 * appear. open taps 收款码 on the home screen and waits for the QR image, and qr reads that image
 * back as text. inFront rewrites the ActivityManager task list so the app sees a given activity on
 * top, and notifications lists what was posted. A push refreshes the screen or raises a
 * notification depending on the activity inFront put on top, so inFront runs before pushPayment.
 */
package com.caltelio.pay.paymentcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.paymentcode.PaymentCodeActivity;
import com.caltelio.pay.views.paymentcode.SetMoneyActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.PushApis;
import backend.Server;
import backend.State;

/** The payment code screen: its QR code, a fixed amount, and the push that tells of a payment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaymentCodeTest {

    /**
     * The push body these tests send for a payment: type 5 together with this action URL.
     */
    private static final String PAID = "{\"type\":5,\"actionUrl\":\"yufu://CollectionCodeScanUserRefresh\"}";

    @Test
    public void codeHoldsTheUsersCollectionCode() throws Exception {
        State.User u = Screens.user("13800000001", "abc123");
        PaymentCodeActivity screen = open(Screens.login(u.phone, "abc123"));
        String text = qr(screen);
        // The text passed as the assertion message makes the decoded content visible when the
        // check fails.
        assertTrue(text, text.contains("type=pay&params="));
        // Everything after "params=" (7 characters) must be exactly the user's code. Example:
        // "…type=pay&params=ABC" gives "ABC".
        assertEquals(u.collectCode, text.substring(text.indexOf("params=") + 7));
        // The user's own collection code carries no amount.
        assertNull(Server.state().codes.get(u.collectCode).amount);
    }

    @Test
    public void setAmountShowsItAndAFixedAmountCode() throws Exception {
        State.User u = Screens.user("13800000002", "abc123");
        final PaymentCodeActivity screen = open(Screens.login(u.phone, "abc123"));
        final String open = qr(screen);
        screen.findViewById(R.id.payment_code_set_money).performClick();
        final SetMoneyActivity set = Screens.next(SetMoneyActivity.class);
        ((EditText) set.findViewById(R.id.set_money_money_edit)).setText(".");
        set.findViewById(R.id.set_money_confirm).performClick();
        Screens.waitFor(() -> "请输入金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) set.findViewById(R.id.set_money_money_edit)).setText("12.5");
        ((EditText) set.findViewById(R.id.set_money_note_edit)).setText("午餐");
        set.findViewById(R.id.set_money_confirm).performClick();
        // Waits until the money screen has finished and the QR text differs from the open code, so
        // a new code has been issued.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return set.isFinishing() && !qr(screen).equals(open);
            }
        });
        // The amount typed as 12.5 is shown with two decimals.
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("¥12.50"));
        // The text is URL-decoded before splitting at "params=", so the code is looked up by its
        // plain form.
        State.Code code = Server.state().codes.get(URLDecoder.decode(qr(screen), "UTF-8").split("params=")[1]);
        // BigDecimal.equals also compares scale, so the stored amount must be 12.50 and not 12.5.
        assertEquals(new BigDecimal("12.50"), code.amount);
        assertEquals("午餐", code.note);
        assertEquals(u, code.payee);

        // The server's note history shows as a tag even where the phone kept none.
        PreferenceHelper.remove(screen, "note");
        screen.findViewById(R.id.payment_code_set_money).performClick();
        final SetMoneyActivity again = Screens.next(SetMoneyActivity.class);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The tag area must hold exactly one tag, 午餐, followed by a newline.
                return Screens.texts(again.findViewById(R.id.set_money_flow)).equals("午餐\n");
            }
        });
    }

    @Test
    public void paymentPushRefreshesTheOpenScreen() throws Exception {
        final State.User u = Screens.user("13800000003", "abc123");
        final PaymentCodeActivity screen = open(Screens.login(u.phone, "abc123"));
        // Puts the payment code screen on top before the push, so the app handles the push as a
        // refresh.
        inFront(PaymentCodeActivity.class);
        pushPayment(u);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.payment_code_received).isShown();
            }
        });
        assertEquals("收到一笔付款", ((TextView) screen.findViewById(R.id.payment_code_received)).getText().toString());
        // With the screen in front, no notification is posted.
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void afterTokenExpiryPaymentPushStillRefreshesTheOpenScreen() throws Exception {
        final State.User u = Screens.user("13800000005", "abc123");
        final PaymentCodeActivity screen = open(Screens.login(u.phone, "abc123"));
        inFront(PaymentCodeActivity.class);
        Screens.waitFor(() -> PushApis.pushToUser(u, "{}") > 0); // subscribed; a push of no type changes nothing
        // Exactly one token is expired. pushPayment below waits for a push to reach a subscriber,
        // so it only ends once the app has subscribed again.
        assertEquals(1, PushApis.expireToken(u));
        pushPayment(u);
        Screens.waitFor(() -> screen.findViewById(R.id.payment_code_received).isShown());
    }

    @Test
    public void paymentPushWithAnotherScreenInFrontNotifies() throws Exception {
        State.User u = Screens.user("13800000004", "abc123");
        Screens.login(u.phone, "abc123");
        // With the home screen on top, the same push has to become a notification.
        inFront(MainActivity.class);
        pushPayment(u);
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return notifications().size() == 1;
            }
        });
        Notification n = notifications().get(0);
        assertEquals("收到一笔付款", shadowOf(n).getContentText().toString());
        // Firing the notification's intent must start a payment code screen that shows this user's
        // code.
        n.contentIntent.send();
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity does not consume the intent, so Screens.next below can
                // still take it.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        PaymentCodeActivity screen = Screens.next(PaymentCodeActivity.class);
        assertTrue(qr(screen).endsWith(u.collectCode));
    }

    /** Taps 收款码 in the home menu and waits for the code to show. */
    private static PaymentCodeActivity open(final MainActivity main) throws Exception {
        // The label can appear only after the home menu loads, so the search is retried until it
        // is found.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(main.getWindow().getDecorView(), "收款码") != null;
            }
        });
        View item = find(main.getWindow().getDecorView(), "收款码");
        // Climbs from the label to the nearest ancestor that has a click listener, since the
        // listener may sit on a container around the text.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        final PaymentCodeActivity screen = Screens.next(PaymentCodeActivity.class);
        // The QR drawable is null until the code has been generated.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) screen.findViewById(R.id.payment_code_qr)).getDrawable() != null;
            }
        });
        return screen;
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given text
     * exactly. Hidden copies are skipped, and the loop ends at once for views that are not
     * ViewGroups.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the QR code the screen shows (the image is the code alone, so it is read as a pure barcode). */
    private static String qr(Activity screen) throws Exception {
        // The QR image is expected to be a BitmapDrawable.
        Bitmap b = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.payment_code_qr)).getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Copies the ARGB pixels row by row with a stride equal to the width, as
        // RGBLuminanceSource expects.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // HybridBinarizer turns luminance into black and white. If no code is found, decode throws
        // and the test fails.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static void inFront(Class<? extends Activity> type) {
        // A single task whose top activity is the given type replaces the whole task list the
        // shadow reports.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), type);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** As the payment of issue "Scan and pay" will: once the app's push connection has subscribed, one push reaches it. */
    private static void pushPayment(final State.User payee) throws Exception {
        // Push attempts that reach no subscriber are repeated. The first one that reaches one ends
        // the wait, so no further push is sent.
        Screens.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return PushApis.pushToUser(payee, PAID) > 0;
            }
        });
    }

    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }
}
