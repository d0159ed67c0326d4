/*
 * Tests for the settings screen against the backend. The version check compares the server's
 * appVersion with the installed version: a newer one shows UpdateDialogFragment, whose confirm
 * button opens the download page, and an equal or older one shows a toast. The about item opens
 * the about page URL. Logout clears the stored user, and afterwards the home screen's requests
 * lead back to login. The version tests change Server.state().data between taps, and each tap
 * decides from the answer of its own request.
 */
package com.caltelio.pay.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.views.login.LoginActivity;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.mine.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Server;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // one sandbox with the other tests, so one server stand-in on the port
public class SettingTest {

    @Test
    public void versionCheckShowsDialogForNewerVersionAndToastForSame() throws Exception {
        Screens.user("13800000901", "password1");
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // 1.0.1 must read as newer than the installed version; the second step shows 1.0.0 reads
        // as the same.
        Server.state().data.getJSONObject("appVersion").put("appVersion", "1.0.1");
        setting.findViewById(R.id.ll_setting_version).performClick();
        Screens.waitFor(() -> setting.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertTrue(Screens.texts(dialog.getView()), Screens.texts(dialog.getView()).contains("1.0.1"));
        dialog.getView().findViewById(R.id.btn_update_sure).performClick();
        // The update button starts an activity whose data is the download page on the server's
        // base URL.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Server.start().baseUrl + "/pages/download.html", download.getDataString());

        // A later check decides with its own answer: the same version as installed gives the toast.
        Server.state().data.getJSONObject("appVersion").put("appVersion", "1.0.0");
        setting.findViewById(R.id.ll_setting_version).performClick();
        Screens.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // A version without a dot has no major or minor part to cut out: they read as 0, so "2" is older.
        ShadowToast.reset();
        Server.state().data.getJSONObject("appVersion").put("appVersion", "2");
        setting.findViewById(R.id.ll_setting_version).performClick();
        Screens.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutOpensTheAboutPage() throws Exception {
        Screens.user("13800000902", "password1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_setting_about).performClick();
        final Application app = RuntimeEnvironment.getApplication();
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The about page URL is passed in the "url" extra.
        assertEquals(Server.start().baseUrl + "/pages/about.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void logoutReturnsToLoginAndEndsTheSession() throws Exception {
        Screens.user("13800000903", "password1");
        Screens.login("13800000903", "password1");
        final Application app = RuntimeEnvironment.getApplication();
        final SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Clears the activities started while logging in, so the LoginActivity taken below is the
        // one logout started.
        shadowOf(app).clearNextStartedActivities();
        setting.findViewById(R.id.tv_setting_logout).performClick();
        Screens.waitFor(setting::isFinishing);
        Screens.next(LoginActivity.class);
        // After logout, the stored user is an empty string.
        assertEquals("", PreferenceHelper.getPreference(app, "user_bean", "").toString());

        // The old session is over: the home screen's requests send the user back to login.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the home screen's requests to start an activity, which must be the login
        // screen.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Screens.next(LoginActivity.class);
    }
}
