/*
 * Runs the app's start path under Robolectric. One test starts the backend Server, follows the
 * package's launcher intent, checks that it names LoginActivity, lays its window out at 720x1280,
 * saves a PNG and prints the screen texts. The other test logs in, then resets the Server so that
 * the session is gone. It expects a fresh home screen to clear the saved user and to start the
 * login screen again.
 */
package com.caltelio.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.caltelio.pay.views.MyApplication;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import backend.Server;

/** The start command: the server stand-in, then the manifest's launcher activity; prints the screen and saves a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        // Started before any screen is built, so the login screen's requests have a server to
        // reach.
        Server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test body runs; a null context means
        // MyApplication's setup did not run.
        assertNotNull("MyApplication ran", MyApplication.context);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component rather than being named directly, so
        // the test follows whatever the manifest declares.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(LoginActivity.class, type);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        // setup alone does not lay the decor view out at a known size; measuring with EXACTLY
        // specs and laying it out at 720x1280 makes draw fill the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist or the stream throws; try-with-resources closes
        // the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String texts = Screens.texts(root);
        System.out.println("Screen texts:\n" + texts + "Screenshot: target/start.png");
        assertNotNull(activity.findViewById(R.id.btn_login));
    }

    @Test
    public void expiredSessionReturnsToLogin() throws Exception {
        Screens.user("13800000002", "password2");
        Screens.login("13800000002", "password2");
        // Resetting drops the user and the session, so the login saved on the device no longer
        // matches anything on the server.
        Server.reset();
        final Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Succeeds once the app has emptied the stored user_bean preference in answer to the
        // rejected session.
        Screens.waitFor(() -> PreferenceHelper.getPreference(app, "user_bean", "").toString().isEmpty());
        // next asserts that the last started activity is LoginActivity and opens it.
        Screens.next(LoginActivity.class);
    }
}
