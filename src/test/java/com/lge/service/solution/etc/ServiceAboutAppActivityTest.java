/*
 * Covers the About screen reached from the Etc tab: the signed-in user's details, the screens and
 * intents it opens, the hidden switch to the test server, and logout. Each test starts from a
 * fresh install. The last two tests replace a JVM-wide setting, first the default proxy selector
 * and then the security manager, for a single call, and restore it in a finally block so later
 * tests see the usual value.
 */
package com.lge.service.solution.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.ServiceLoginActivity;
import com.lge.service.solution.home.ServiceTermsActivity;
import com.lge.service.solution.util.Config;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import start.AppStart;

/** About, opened from the home screen's Etc tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAboutAppActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theUserIsShown_andTermsLicencesMailAndPushSettingsOpen() throws Exception {
        Activity about = EtcTabTest.etcRow(HomeTest.home(), R.id.etc_about);
        assertEquals("engineer01", text(about, R.id.user_id));
        assertEquals("United States", text(about, R.id.user_region));
        assertEquals(about.getString(R.string.user_type_partner), text(about, R.id.user_type));

        FirstRunTest.click(about, R.id.about_terms);
        assertEquals(ServiceTermsActivity.class.getName(), started().getComponent().getClassName());

        FirstRunTest.click(about, R.id.about_osl);
        Activity licences = FirstRunTest.next();
        // The licences screen shows a bundled asset in a WebView; the next line checks that this
        // asset lists Retrofit.
        assertEquals("file:///android_asset/osl.html", shadowOf((WebView) licences.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(new String(licences.getAssets().open("osl.html").readAllBytes()).contains("Retrofit"));

        FirstRunTest.click(about, R.id.about_contact);
        // The contact mail is wrapped in a chooser-style intent; its mailto address has the @
        // encoded as %40 and carries a subject parameter.
        Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:appsupport%40mail.example?subject="));

        FirstRunTest.click(about, R.id.about_notification);
        Activity push = FirstRunTest.next();
        // The push settings button opens the system notification settings for this app's package.
        FirstRunTest.click(push, R.id.push_setting_btn);
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(about.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void tenTapsOnTheVersionsSwitchTheCallsToTheTestServer() throws Exception {
        ServiceBottomNaviActivity home = HomeTest.home();
        FirstRunTest.click(EtcTabTest.etcRow(home, R.id.etc_about), R.id.about_version);
        Activity versions = FirstRunTest.next();
        assertEquals(versions.getString(R.string.update_contact) + ": 2024.05.2", text(versions, R.id.contact_version));
        // The database label shows whatever DB_INITIAL holds, so the expected text is read from
        // the stored configuration.
        assertEquals(versions.getString(R.string.update_db) + ": " + Config.get("DB_INITIAL", versions), text(versions, R.id.db_version));

        // Nine taps leave test mode off; the tenth sets KEY_API_TEST_MODE and appends Test api to
        // the label.
        for (int tap = 1; tap < 10; tap++) {
            versions.findViewById(R.id.update_info).performClick();
        }
        assertFalse(Config.getBoolean("KEY_API_TEST_MODE", versions));
        versions.findViewById(R.id.update_info).performClick();
        assertTrue(Config.getBoolean("KEY_API_TEST_MODE", versions));
        assertEquals(versions.getString(R.string.update_info) + " Test api", text(versions, R.id.update_info));

        List<String> urls = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        // Every URI the HTTP stack asks a proxy for is recorded and answered with a direct
        // connection, so the list shows which address the notice request went to.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                urls.add(uri.toString());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            EtcTabTest.etcRow(home, R.id.etc_notice);
        } finally {
            // Restored even if opening the screen throws, so no later test routes through the
            // recording selector.
            ProxySelector.setDefault(system);
        }
        // The loopback address on port 8080 is the test server's notice endpoint; if it is
        // missing, the failure message lists every URL that was seen.
        assertTrue(urls.toString(), urls.contains("http://127.0.0.1:8080/app/api/notice/"));
    }

    @Test
    public void logoutClearsTheStoredLogin_andTheNextStartStopsAtTheLoginScreen() throws Exception {
        Activity login = FirstRunTest.loginScreen("United States");
        // Stay logged in is ticked first so that logout has a stored login to clear.
        FirstRunTest.click(login, R.id.stay_login_check);
        Activity about = EtcTabTest.etcRow((ServiceBottomNaviActivity) FirstRunTest.signIn(login, "engineer01", "Service#2024"), R.id.etc_about);
        FirstRunTest.click(about, R.id.logout);

        SecurityManager before = System.getSecurityManager();
        // Confirming logout calls System.exit; this manager permits every other check but turns
        // the exit into a SecurityException carrying its status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Put back in finally so the exit trap does not outlive this one answer.
            System.setSecurityManager(before);
        }

        assertEquals("exit 0", exit);
        // Before exiting, logout started the login screen and cleared both the stored id and the
        // stay-logged-in flag.
        assertEquals(ServiceLoginActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("", Config.get("userid_", about));
        assertEquals("", Config.get("stay_logged_in_", about));
        // With the server reset, a launch that stops at the login screen and records no login for
        // the account shows that the next start did not sign in by itself.
        BackendServer.reset();
        assertEquals(ServiceLoginActivity.class, AppStart.follow(AppStart.launcherIntent()).getClass());
        assertNull(BackendServer.lastLogin("engineer01"));
    }
}
