/*
 * Tests what the login screen shows at start-up. If the "version" value published through Remote
 * Config is newer, an update prompt appears whose positive button opens the store listing and
 * finishes the screen. Separately, answering Deny to the push question stores PUSH_AGREEMENT "N",
 * offers the app's settings page, and asks the push question again on the next start. shown()
 * looks through Robolectric's shown dialogs for a visible one with a given message.
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.RemoteConfigService;
import start.AppStart;

/** The login screen's start: the update prompt from Remote Config, and the push question's Deny. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLoginActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    /**
     * Only dialogs that are still showing and have a standard android message view count.
     * Dismissed dialogs stay in the shadow's list, so the isShowing check is needed.
     */
    private static boolean shown(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && text != null && message.contentEquals(text.getText())) return true;
        }
        return false;
    }

    @Test
    public void aNewerPublishedVersionOffersTheUpdate_theSameVersionDoesNot() throws Exception {
        Activity login = FirstRunTest.loginScreen("United States");
        // At the default published version "1.0.0" no update prompt is shown.
        assertEquals("1.0.0", RemoteConfig.getInstance().getString("version"));
        assertFalse(shown(login.getString(R.string.apk_update_msg)));

        RemoteConfigService.publish("version", "1.1.0");
        // Publishing alone does not change the app's value. init() fetches it again before the
        // next launch reads it.
        RemoteConfig.init(); // the app's next start fetches it
        AppStart.settle();
        Activity again = AppStart.follow(AppStart.launcherIntent());

        assertEquals(ServiceLoginActivity.class, again.getClass());
        // Pressing the positive button of the dialog whose message is the update text must open
        // the store listing and finish the login screen.
        assertEquals(again.getString(R.string.apk_update_msg), FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.lge.service.solution&hl=ko", store.getDataString());
        assertTrue(again.isFinishing());
    }

    @Test
    public void denyingPushOffersTheSettings_andTheQuestionComesBackOnTheNextStart() throws Exception {
        Activity login = FirstRunTest.chooseCountry(FirstRunTest.agreeToTerms(), "Europe");
        // BUTTON_NEUTRAL is the Deny answer to the push question, and it stores "N".
        FirstRunTest.answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("N", Config.get("PUSH_AGREEMENT", login));

        // Denying leads to a second dialog, the permission confirmation. Its positive button opens
        // the app-details settings page and finishes the login screen.
        assertEquals(login.getString(R.string.permission_request_confirm_message), FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(login.isFinishing());

        AppStart.follow(AppStart.launcherIntent());
        // Because the answer was Deny, the next launch asks the push question again.
        assertEquals(login.getString(R.string.sp_push_alert), FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE));
    }
}
