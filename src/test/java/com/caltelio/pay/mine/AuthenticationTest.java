/*
 * Runs the real-name flow on AuthenticationActivity with native graphics, so the bitmaps drawn
 * here carry real pixels for the server to read. Each scan sets the camera frame, taps a scan
 * button, returns the image picker's result and waits for either the target field to fill or a
 * toast. The fields user, main and auth are set by open, which every test except the upload one
 * calls first. Results are checked on the screens, in the dialog shown after submitting, and on
 * the server user.
 */
package com.caltelio.pay.mine;

import static com.caltelio.pay.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.initmtop.MtopFactory;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.Bank.SupportBankActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.State;
import devices.CameraStandIn;

/** Real-name authentication from photos of the bank card and the ID card, read by the server's OCR. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthenticationTest {
    private State.User user;
    private MainActivity main;
    private AuthenticationActivity auth;

    /** A photo of a card: the lines printed large in black on white. */
    static Bitmap photo(String... lines) {
        // Height grows 140 per line plus a 60 margin and each baseline sits 140 below the last,
        // starting at 120: three lines give a 1000 by 480 image with baselines 120, 260 and 400,
        // and no lines give a blank 1000 by 60 one.
        Bitmap bitmap = Bitmap.createBitmap(1000, 140 * lines.length + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(60);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 120 + 140 * i, paint);
        }
        return bitmap;
    }

    private void open() throws Exception {
        user = Screens.user("13800000001", "pass1234");
        main = Screens.login("13800000001", "pass1234");
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        main.findViewById(R.id.ll_mine_authentication).performClick();
        auth = Screens.next(AuthenticationActivity.class);
    }

    private void scan(int button, Bitmap photo, final int field) throws Exception {
        CameraStandIn.setFrame(photo);
        // Clearing toasts first means any toast the wait finds came from this scan.
        ShadowToast.reset();
        auth.findViewById(button).performClick();
        Screens.returnResult(auth, Screens.next(ImageGridActivity.class));
        // The wait ends on success, the field filled, or on refusal, a toast, so the caller checks
        // which one happened.
        waitFor(() -> text(field).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
    }

    private String text(int id) {
        return ((TextView) auth.findViewById(id)).getText().toString();
    }

    private View dialog() throws Exception {
        // The dialog fragment is added after the tap and its view is created later still, so both
        // are waited for.
        waitFor(() -> auth.getSupportFragmentManager().findFragmentByTag("") != null);
        Fragment dialog = auth.getSupportFragmentManager().findFragmentByTag("");
        waitFor(() -> dialog.getView() != null);
        return dialog.getView();
    }

    @Test
    public void scannedCardAndIdMakeTheUserRealNamed() throws Exception {
        open();
        scan(R.id.iv_authentication_scan1, photo("中国工商银行", "6222 0212 3456 7890 128"), R.id.edt_add_bank_num);
        assertEquals("6222021234567890128", text(R.id.edt_add_bank_num));
        scan(R.id.iv_authentication_scan2, photo("姓名 张三丰", "性别 男  民族 汉", "公民身份号码 11010519900307101X"), R.id.edt_add_bank_id);
        assertEquals("11010519900307101X", text(R.id.edt_add_bank_id));
        assertEquals("张三丰", text(R.id.edt_add_person_name));

        auth.findViewById(R.id.btn_add_bank_next).performClick();
        View dialog = dialog();
        assertTrue(Screens.texts(dialog), Screens.texts(dialog).startsWith("认证成功\n你已通过实名认证\n"));
        assertTrue(user.realName);
        assertEquals("张三丰", user.userName);
        // The buttons sit in the dialog's fourth child, and the third of those closes it and
        // finishes the screen.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog).getChildAt(3);
        buttons.getChildAt(2).performClick(); // 我知道了
        assertTrue(auth.isFinishing());

        Screens.comeBack(main);
        String mine = Screens.texts(main.findViewById(R.id.rl_mine_headimg));
        // The mine header shows the name with its first character masked, *三丰, and the
        // authenticated label in place of the prompt.
        assertTrue(mine, mine.contains("*三丰\n") && mine.contains("已实名认证") && !mine.contains("去实名认证"));
    }

    @Test
    public void questionMarkListsTheSupportedBanks() throws Exception {
        open();
        auth.findViewById(R.id.iv_authentication_question).performClick();
        final SupportBankActivity banks = Screens.next(SupportBankActivity.class);
        waitFor(() -> Screens.texts(banks.findViewById(R.id.rv_support_bank)).contains("招商银行"));
        assertTrue(Screens.texts(banks.findViewById(R.id.rv_support_bank)).startsWith("中国工商银行\n中国农业银行\n中国银行\n"));
    }

    @Test
    public void unreadablePhotoAndWrongIdNumberAreRefused() throws Exception {
        open();
        // A photo with no lines is blank white, so no card number is read and a toast asks for a
        // new shot.
        scan(R.id.iv_authentication_scan1, photo(), R.id.edt_add_bank_num);
        assertEquals("未识别到银行卡号，请重新拍摄", ShadowToast.getTextOfLatestToast());

        ((EditText) auth.findViewById(R.id.edt_add_bank_num)).setText("6222021234567890128");
        ((EditText) auth.findViewById(R.id.edt_add_person_name)).setText("张三丰");
        ((EditText) auth.findViewById(R.id.edt_add_bank_id)).setText("110105199003071238");
        // The form is filled by hand with an ID number the server rejects, so the failure dialog
        // shows and the user stays not real-named.
        auth.findViewById(R.id.btn_add_bank_next).performClick();
        assertEquals("认证失败\n身份证号码不正确，请核对\n取消\n", Screens.texts(dialog()));
        assertFalse(user.realName);
    }

    @Test
    public void uploadsStartedTogetherEachAnswerTheirOwnCaller() throws Exception {
        Screens.user("13800000001", "pass1234");
        Screens.login("13800000001", "pass1234");
        File file = File.createTempFile("card", ".png");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        // Each callback writes only its own slot, and the wait needs both set and different, so
        // the two concurrent uploads must neither share nor swap a result.
        final String[] urls = new String[2];
        MtopFactory.upload(file.getPath(), (ok, message, url) -> urls[0] = url);
        MtopFactory.upload(file.getPath(), (ok, message, url) -> urls[1] = url);
        waitFor(() -> urls[0] != null && urls[1] != null && !urls[0].equals(urls[1]));
    }
}
