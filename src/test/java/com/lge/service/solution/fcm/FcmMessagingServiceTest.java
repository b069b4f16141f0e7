/*
 * Feeds push messages straight to the app's messaging service and follows the notifications it
 * posts. Setup installs the app, gives the service a token, signs in with stay logged in and picks
 * the first guide language. Each test then posts a data-only message, reads the content intent of
 * the posted notification and starts the activities it leads to, checking where the app lands.
 */
package com.lge.service.solution.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.lge.service.solution.R;
import com.lge.service.solution.etc.ServiceNoticeActivity;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.ServiceIntroActivity;
import com.lge.service.solution.qna.ServiceQnAContentsActivity;
import com.lge.service.solution.util.VolatileData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import start.AppStart;

/** Push messages, delivered to the manifest's messaging service as the system does. */
@RunWith(RobolectricTestRunner.class)
public class FcmMessagingServiceTest {

    /**
     * Service instance created in setup; each test delivers its messages to it directly.
     */
    private FcmMessagingService mService;

    /** A user who stays logged in and has chosen a guide language; the app is then closed. */
    @Before
    public void signedInAndClosed() throws Exception {
        FirstRunTest.install();
        mService = Robolectric.setupService(FcmMessagingService.class);
        // This must come before sign-in, because the first test expects this token in the tk_fcm
        // field of the login request.
        mService.onNewToken("token-7f3a");
        Activity login = FirstRunTest.loginScreen("United States");
        FirstRunTest.click(login, R.id.stay_login_check);
        FirstRunTest.signIn(login, "engineer01", "Service#2024");
        // Sign-in leaves a list dialog of guide languages open, and row 0 is chosen to answer it.
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        languages.performItemClick(null, 0, 0);
        AppStart.settle();
    }

    /** Posts a data-only message and returns the intent its notification opens. */
    private Intent deliver(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.example");
        // Arguments are key, value pairs, so an odd count fails with an index error on the last
        // key.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        mService.onMessageReceived(message.build());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted with id 0 and checks that its title matches the message's
        // title field.
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Service news", notification.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is the one a tap on the notification would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void theTokenIsSentAtSignIn_andANoticeMessageOpensTheNoticeList() throws Exception {
        assertEquals("token-7f3a", BackendServer.lastLogin("engineer01").get("tk_fcm"));

        Intent tap = deliver("type", "Notice", "title", "Service news", "body", "A new notice");
        // A notice tap goes to the intro screen, not to the notice list, so follow() runs the
        // start chain that ends at the list.
        assertEquals(ServiceIntroActivity.class.getName(), tap.getComponent().getClassName());

        Activity notices = AppStart.follow(tap);
        assertEquals(ServiceNoticeActivity.class, notices.getClass());
        assertEquals(3, ((RecyclerView) notices.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aCommunityMessageOpensItsPostThroughTheStartAndTheList() throws Exception {
        Intent intent = deliver("type", "Community", "uid", "42", "user_nickname", "minsu", "title", "Service news");

        // the list re-delivers the pending post to itself (SINGLE_TOP), and then opens the post
        ActivityController<? extends Activity> controller = null;
        // Follows each started intent until one targets the post screen; intents with no component
        // are only skipped, and an intent for the activity already built is handed to it as a new
        // intent.
        while (intent.getComponent() == null || !ServiceQnAContentsActivity.class.getName().equals(intent.getComponent().getClassName())) {
            if (intent.getComponent() == null) {
                // a system screen (a permission request): not one of the app's own
            } else if (controller != null && controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                controller.newIntent(intent);
            } else {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            }
            AppStart.settle();
            // Takes the next intent the app queued after the settle, which moves the loop forward.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        // The post intent carries the message's uid as an int, its nickname and the Community
        // type.
        assertEquals(42, intent.getIntExtra("qna_uid", 0));
        assertEquals("minsu", intent.getStringExtra("KEY_NICKNAME"));
        assertEquals("Community", intent.getStringExtra("KEY_FCM_TYPE"));
        // Opening the post clears the community data held in VolatileData.
        assertNull(VolatileData.getInstance().getCommunityData());
    }
}
