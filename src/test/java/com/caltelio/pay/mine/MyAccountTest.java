/*
 * Robolectric tests for the account screen that opens from the mine tab. One test sets a generated
 * PNG from the public Pictures folder as the avatar, and the other edits the signature. The
 * @Before method open registers a real-named user on the backend, logs in and opens
 * MyAccountActivity, so each test starts on that screen with no toast recorded. Each test then
 * checks that three places agree: the backend user record, the UserBean JSON the app keeps in
 * preferences (read back through stored), and what the screen shows or toasts. Every check that
 * depends on a server reply goes through waitFor.
 */
package com.caltelio.pay.mine;

import static com.caltelio.pay.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.model.UserBean;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.mine.setting.MyAccountActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import backend.State;

/** My account: a new avatar and a new signature reach the server and the stored user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAccountTest {
    /**
     * Backend record of the logged-in user. Tests read it after the app's requests, for example
     * headerImage and personalProfile, to see what the server recorded.
     */
    private State.User user;
    private MyAccountActivity account;

    /** A real-named user taps the head on the mine tab. */
    @Before
    public void open() throws Exception {
        user = Screens.user("13800000003", "pass1234");
        // Set before logging in, so the fields are already in place when the app first fetches
        // this user.
        user.realName = true;
        user.userName = "张三丰";
        MainActivity main = Screens.login("13800000003", "pass1234");
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        main.findViewById(R.id.rl_mine_headimg).performClick();
        account = Screens.next(MyAccountActivity.class);
        // Clears the toasts raised during login, so later assertions on the latest toast only see
        // toasts this test caused.
        ShadowToast.reset();
    }

    /**
     * Parses the JSON the app stores under "user_bean". The second half of newSignatureIsSaved
     * removes that entry, so it no longer calls this.
     */
    private UserBean stored() {
        return JSON.parseObject(PreferenceHelper.getPreference(account, "user_bean", "").toString(), UserBean.class);
    }

    @Test
    public void avatarPickedFromPicturesIsUploadedAndShown() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A solid 1200 by 900 image. Because it is one colour, the middle pixel that shows samples
        // still matches pixel (0, 0) after any crop or scaling.
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        final ImageView head = (ImageView) account.findViewById(R.id.iv_account_head);
        assertTrue(!shows(head, photo.getPixel(0, 0))); // none yet, or the default avatar
        head.performClick();
        ImageGridActivity grid = Screens.next(ImageGridActivity.class);
        // The first child of the picker's content root is taken to be the ListView of pictures.
        ListView list = (ListView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(null, list.getItemAtPosition(0)); // 拍照
        assertTrue(String.valueOf(list.getItemAtPosition(1)).endsWith("/me.png"));
        // Position 1 is me.png, per the check just above. The view argument can be null because
        // only the position and id are used here.
        list.performItemClick(null, 1, 1);
        // Hands the grid's result back to the account screen, as the system would when the picker
        // finishes.
        Screens.returnResult(account, grid);

        // First wait for the server to record an avatar URL, then wait for the screen to show the
        // picture.
        waitFor(() -> !user.headerImage.isEmpty());
        waitFor(() -> shows(head, photo.getPixel(0, 0)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(user.headerImage, stored().getFeatures().getHeaderImage());
        try (InputStream in = new URL(user.headerImage).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            // The source is 1200 by 900, but the file fetched from the server is 1000 by 1000.
            assertEquals(1000, uploaded.getWidth()); // cropped to the square the screen asks for
            assertEquals(1000, uploaded.getHeight());
        }
    }

    /** The head shows a picture of about this colour in its middle. */
    private static boolean shows(ImageView head, int color) {
        // No drawable, or one of another type, counts as not showing the picture.
        if (!(head.getDrawable() instanceof RoundedBitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((RoundedBitmapDrawable) head.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Sums the absolute difference of each colour channel and counts any total under 24 as a
        // match. Example: a middle pixel of (32, 118, 203) against (30, 120, 200) gives 2 + 2 + 3
        // = 7, which is a match.
        return Math.abs(Color.red(middle) - Color.red(color)) + Math.abs(Color.green(middle) - Color.green(color))
                + Math.abs(Color.blue(middle) - Color.blue(color)) < 24;
    }

    @Test
    public void newSignatureIsSaved() throws Exception {
        EditText sign = (EditText) account.findViewById(R.id.edt_account_sign);
        // The leading and trailing spaces must be trimmed away: the assertions below expect the
        // bare text.
        sign.setText(" 每天进步一点点 ");
        // The signature is submitted through the keyboard's done action; no button is pressed.
        sign.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("每天进步一点点", user.personalProfile);
        assertEquals("每天进步一点点", stored().getFeatures().getPersonalProfile());

        // With no stored user the server's acceptance is still shown.
        PreferenceHelper.remove(account, "user_bean");
        // Without this reset, the wait below would pass at once on the first 修改成功 toast.
        ShadowToast.reset();
        sign.setText("天天向上");
        sign.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("天天向上", user.personalProfile);
    }
}
