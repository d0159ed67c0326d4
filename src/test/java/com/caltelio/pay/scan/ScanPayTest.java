/*
 * Tests for scanning another user's collection code and paying it. arrange creates the payer and a
 * payee on the backend and returns the QR text that PaymentCodeActivity builds from the payee's
 * code. scan logs the payer in and opens ScanActivity with that text, and confirm fills in the
 * amount and note and confirms the detail popup. The tests then cover the camera path, a
 * successful payment with its balance changes, wrong-password retries and the lock, a payer
 * without a real name, and an unfinished Alipay payment. dialog waits for the message
 * DialogFragment these screens add under an empty tag.
 */
package com.caltelio.pay.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.paymentcode.PaymentCodeActivity;
import com.caltelio.pay.views.scan.ScanActivity;
import com.caltelio.pay.views.scan.ScanOneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.time.Duration;

import backend.Server;
import backend.State;
import devices.CameraStandIn;

/** Scanning another user's collection code and paying it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest {

    /**
     * Set by arrange, so tests can check balances and bills after the payment.
     */
    private State.User payer;
    private State.User payee;

    /** A payer with real name, pay password 123456 and the balance; a payee named 张三; the text of the payee's open code. */
    private String arrange(boolean realName, String balance) throws Exception {
        // scan logs in as 13800000001, so the payer made here is expected to have that phone.
        payer = Screens.payer(realName, balance);
        payee = Server.state().addUser("13800000002", "abc123");
        payee.userName = "张三";
        // A code with no amount and no note is an open code; the payer types the amount.
        payee.collectCode = Server.state().addCode(payee, null, null);
        // The code is URL-encoded here, the same way the payment code screen's QR text carries it.
        return PaymentCodeActivity.QR_PREFIX + URLEncoder.encode(payee.collectCode, "UTF-8");
    }

    /** The payer's pay screen for the scanned text, with the payee loaded. */
    private ScanActivity scan(String qr) throws Exception {
        Screens.login("13800000001", "abc123");
        // The text goes in the "uri" extra, so the pay screen opens without the camera.
        final ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, new Intent().putExtra("uri", qr)).setup().get();
        // A non-empty payee name shows the payee has loaded. confirm must not run before that,
        // because a tap that early is ignored.
        Screens.waitFor(() -> ((TextView) scan.findViewById(R.id.acan_name)).length() > 0);
        return scan;
    }

    /** Types an open amount and a note, confirms, and confirms the detail popup with its first usable way. */
    private void confirm(ScanActivity scan, String amount) throws Exception {
        ((EditText) scan.findViewById(R.id.scan_money)).setText(amount);
        ((EditText) scan.findViewById(R.id.scan_note)).setText("午饭");
        scan.findViewById(R.id.scan_confirm).performClick();
        // Waits for the popup showing this note, so the confirm tap lands on the detail for this
        // payment.
        Screens.waitFor(() -> Screens.popup() != null && Screens.texts(Screens.popup()).contains("午饭"));
        Screens.popup().findViewById(R.id.pop_pay_detail_confirm).performClick();
    }

    private static View dialog(ScanActivity scan) throws Exception {
        // The message dialogs are found by an empty tag, and they appear only after a server
        // reply.
        Screens.waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("") != null);
        return ((DialogFragment) scan.getSupportFragmentManager().findFragmentByTag("")).getView();
    }

    @Test
    public void scannedCodeOpensPayScreenWithPayee() throws Exception {
        arrange(true, "0");
        Screens.login("13800000002", "abc123");
        // Opens the payee's own payment code screen to get a real QR bitmap for the scanner.
        final ImageView code = (ImageView) Robolectric.buildActivity(PaymentCodeActivity.class).setup().get().findViewById(R.id.payment_code_qr);
        Screens.waitFor(() -> code.getDrawable() != null);
        // The code bitmap becomes the frame CameraStandIn feeds to the scanner.
        CameraStandIn.setFrame(((BitmapDrawable) code.getDrawable()).getBitmap());
        Screens.login("13800000001", "abc123");
        // Granting camera and vibrate up front lets the scanner start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        ScanOneActivity scanner = Robolectric.buildActivity(ScanOneActivity.class).setup().get();
        // 300 ms of main-looper time lets the scanner read the frame and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(scanner.isFinishing());

        ScanActivity scan = Screens.next(ScanActivity.class);
        scan.findViewById(R.id.scan_confirm).performClick(); // before the payee arrived: ignored
        Screens.waitFor(() -> ((TextView) scan.findViewById(R.id.acan_name)).length() > 0);
        // The label has two spaces between 付款给 and the name.
        assertEquals("付款给  张三", ((TextView) scan.findViewById(R.id.acan_name)).getText().toString());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.scan_ly_two).getVisibility());
        // Clears the frame so later tests do not scan it.
        CameraStandIn.setFrame(null);
    }

    @Test
    public void openAmountWithRightPasswordMovesMoneyAndOpensDetail() throws Exception {
        final ScanActivity scan = scan(arrange(true, "100"));
        confirm(scan, "12.5");
        Screens.typePassword("123456");
        Screens.waitFor(scan::isFinishing);

        OtherDetailActivity detail = Screens.next(OtherDetailActivity.class);
        TextView money = (TextView) detail.findViewById(R.id.tv_other_detail_money);
        Screens.waitFor(() -> money.length() > 0);
        String texts = Screens.texts(detail.getWindow().getDecorView());
        assertEquals("-12.50", money.getText().toString());
        assertTrue(texts, texts.contains("张三") && texts.contains("午饭") && texts.contains("交易成功") && texts.contains("余额"));
        // 100 − 12.50 = 87.50. Both sides must have scale 2 for BigDecimal.equals to hold.
        assertEquals(new BigDecimal("87.50"), payer.balance);
        assertEquals(new BigDecimal("12.50"), payee.balance);
        // The payee's newest bill must have type 2.
        assertEquals(2, payee.bills.get(0).type);
    }

    @Test
    public void wrongPasswordOffersRetry() throws Exception {
        final ScanActivity scan = scan(arrange(true, "100"));
        confirm(scan, "10");
        Screens.typePassword("111111");
        View dialog = dialog(scan);
        // After one wrong entry, two tries are left.
        assertTrue(Screens.texts(dialog), Screens.texts(dialog).contains("支付密码错误，还可以输入2次"));
        Screens.click(dialog, "重新输入");
        Screens.typePassword("123456");
        Screens.waitFor(scan::isFinishing);
        assertEquals(new BigDecimal("90.00"), payer.balance);
    }

    @Test
    public void thirdWrongPasswordLocksIt() throws Exception {
        final ScanActivity scan = scan(arrange(true, "100"));
        confirm(scan, "10");
        for (int i = 0; i < 2; i++) {
            Screens.typePassword("111111");
            Screens.click(dialog(scan), "重新输入");
            // Waits until the old dialog is gone, so the next dialog(scan) finds the new one and
            // not the stale one.
            Screens.waitFor(() -> scan.getSupportFragmentManager().findFragmentByTag("") == null);
        }
        Screens.typePassword("111111");
        String texts = Screens.texts(dialog(scan));
        assertTrue(texts, texts.contains("支付密码错误次数过多，已锁定，请找回密码") && texts.contains("找回密码"));
        // The expected value has scale 0 like the amount given to arrange, so any rewrite of the
        // balance to another scale would also fail.
        assertEquals(new BigDecimal("100"), payer.balance);
    }

    @Test
    public void userWithoutRealNameGetsRealNameDialog() throws Exception {
        final ScanActivity scan = scan(arrange(false, "100"));
        confirm(scan, "10");
        assertTrue(Screens.texts(dialog(scan)).contains("您还未完成实名认证，请先进行实名认证"));
        assertEquals(new BigDecimal("100"), payer.balance);
    }

    @Test
    public void alipayUnpaidSaysSoAndBackClosesTheOrder() throws Exception {
        final ScanActivity scan = scan(arrange(true, "0")); // the balance can't pay: Alipay is the first usable way
        confirm(scan, "10");
        Screens.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The payer's newest bill is left at status 7, and the payee receives nothing.
        assertEquals(7, payer.bills.get(0).status);
        assertEquals(BigDecimal.ZERO, payee.balance);

        scan.findViewById(R.id.iv_include_back).performClick();
        // Leaving the screen changes that bill's status to 5.
        Screens.waitFor(() -> payer.bills.get(0).status == 5);
    }
}
