/*
 * Drives the first-run chain from launch through terms, country choice and login to the home
 * screen, and provides the helpers the other test classes build on. install() resets the app and
 * the backend and grants permissions. The helpers then click views, answer dialogs and follow
 * started intents, calling AppStart.settle() after each action so background work finishes before
 * the next step. Intents are consumed from one shared queue on the shadow application, so each
 * helper that reads it takes the intent the previous action started.
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;
import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import start.AppStart;

/** The first-run chain against the backend stand-in: terms, locale, login, employee login. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /** A fresh install whose user grants the permissions it asks for; the server forgets its state. */
    @Before
    public void freshInstall() {
        install();
    }

    /**
     * Permissions are granted up front, so the app's location and notification checks pass without
     * a system prompt.
     */
    public static void install() {
        AppStart.freshInstall();
        BackendServer.reset();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Consumes the next started intent and runs that activity through AppStart.follow; null means
     * the last action started nothing, which tests use to detect a refused step.
     */
    public static Activity next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : AppStart.follow(intent);
    }

    /** The intent of the next activity the app starts, waiting up to ten seconds for its background work. */
    public static Intent awaitStarted() throws Exception {
        // peek leaves the intent queued, so the loop stops as soon as one appears and the final
        // get consumes it; the result can still be null after ten rounds.
        for (int i = 0; i < 10 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            AppStart.settle();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppStart.settle();
    }

    public static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not an AlertDialog or has been dismissed, so answer()
        // needs a dialog that is still showing.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static String answer(int which) throws Exception {
        AlertDialog dialog = dialog();
        // The message is read before the click because pressing a button may dismiss the dialog.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.getButton(which).performClick();
        AppStart.settle();
        return message;
    }

    public static Activity agreeToTerms() throws Exception {
        Activity terms = AppStart.follow(AppStart.launcherIntent());
        assertEquals(ServiceTermsActivity.class, terms.getClass());
        Button ok = terms.findViewById(R.id.command_ok);
        click(terms, R.id.check_agreement01);
        // The OK button stays disabled until both agreements are ticked.
        assertFalse(ok.isEnabled());
        click(terms, R.id.check_agreement02);
        assertTrue(ok.isEnabled());
        click(terms, R.id.command_ok);
        // Accepting starts background work (the region call checked below), so the next screen is
        // awaited rather than taken at once.
        return AppStart.follow(awaitStarted());
    }

    public static Activity chooseCountry(Activity locale, String name) throws Exception {
        ListView list = locale.findViewById(R.id.locale_list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on countryName and clicks every matching row; when nothing matches, no row
            // is clicked before OK.
            if (name.equals(((CountryData) list.getAdapter().getItem(i)).countryName)) {
                list.performItemClick(null, i, i);
            }
        }
        click(locale, R.id.command_ok);
        // Returns null when OK starts nothing, as when the locale screen was opened to change the
        // region and simply finishes.
        return next();
    }

    /** A fresh install up to the login screen, with the push question answered. */
    public static Activity loginScreen(String country) throws Exception {
        Activity login = chooseCountry(agreeToTerms(), country);
        assertEquals(ServiceLoginActivity.class, login.getClass());
        // Answers the push question shown on the login screen with yes, which is stored as
        // PUSH_AGREEMENT Y.
        answer(DialogInterface.BUTTON_POSITIVE);
        return login;
    }

    public static Activity signIn(Activity login, String id, String password) throws Exception {
        ((EditText) login.findViewById(R.id.id_view)).setText(id);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login, R.id.sign_in_button);
        // Null when sign-in is refused and no screen is started.
        return next();
    }

    @Test
    public void termsRunTheVersionCheckAndOpenTheLocaleScreen() throws Exception {
        Activity locale = agreeToTerms();

        assertEquals(ServiceLocaleActivity.class, locale.getClass());
        assertEquals("TRUE", Config.get("AGREEMENT_ENTER_", locale));
        assertTrue(BackendServer.calls().contains("POST /app/api/region/"));
    }

    @Test
    public void theChosenCountryIsSavedAndLoginFollows() throws Exception {
        Activity login = chooseCountry(agreeToTerms(), "United States");

        assertEquals(ServiceLoginActivity.class, login.getClass());
        assertEquals("us", Config.get("REGION_CODE", login));
        assertEquals("en", Config.get("COUNTRY_LOCALE_", login));
    }

    @Test
    public void aUserSignsInAndLandsOnHome() throws Exception {
        Activity login = loginScreen("United States");
        assertEquals("Y", Config.get("PUSH_AGREEMENT", login));

        Activity home = signIn(login, "engineer01", "Service#2024");

        assertEquals(ServiceBottomNaviActivity.class, home.getClass());
        assertEquals("us", BackendServer.lastLogin("engineer01").get("cy"));
        // A successful sign-in also fetches the error codes and the technical bulletins.
        assertTrue(BackendServer.calls().contains("POST /app/api/errorcode/"));
        assertTrue(BackendServer.calls().contains("POST /app/api/technicalbulletin/"));
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        Activity login = loginScreen("United States");

        // Empty fields are refused on the device: the id field shows an error and no login reaches
        // the server.
        assertNull(signIn(login, "", ""));
        assertNotNull(((EditText) login.findViewById(R.id.id_view)).getError());
        assertNull(BackendServer.lastLogin("engineer01"));

        assertNull(signIn(login, "engineer01", "wrong"));
        assertEquals(login.getString(R.string.popup_login_password_error_message), answer(DialogInterface.BUTTON_POSITIVE));
        // A wrong password and a locked account give different dialog messages.
        assertNull(signIn(login, "locked01", "Locked#2023"));
        assertEquals(login.getString(R.string.popup_login_pw5_error_message), answer(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aGuestLandsOnHome() throws Exception {
        Activity login = loginScreen("Europe");

        click(login, R.id.guest_login_button);

        assertEquals(ServiceBottomNaviActivity.class, next().getClass());
        // A guest login reaches the server with an empty id.
        assertEquals("", BackendServer.lastLogin("").get("id"));
    }

    @Test
    public void stayLoggedInSignsInByItselfOnTheNextStart() throws Exception {
        Activity login = loginScreen("United States");
        click(login, R.id.stay_login_check);
        signIn(login, "engineer01", "Service#2024");
        // Stay logged in does not keep the password in app_inf under login_pw.
        assertEquals("", login.getSharedPreferences("app_inf", Context.MODE_PRIVATE).getString("login_pw", ""));
        // Clearing the server's logins means the next lastLogin proves that the automatic start
        // signed in again.
        BackendServer.reset();

        Activity home = AppStart.follow(AppStart.launcherIntent());

        assertEquals(ServiceBottomNaviActivity.class, home.getClass());
        assertNotNull(BackendServer.lastLogin("engineer01"));
    }

    @Test
    public void anEmployeeConfirmsTheMailedCode_andLaterChangesTheRegion() throws Exception {
        Activity login = loginScreen("United States");
        click(login, R.id.employee_login_button);
        Activity mail = next();
        ((EditText) mail.findViewById(R.id.edit_id)).setText("minsu.park");
        click(mail, R.id.send_button);
        assertEquals("A verification code will be sent to minsu.park@mail.example. Continue?", answer(DialogInterface.BUTTON_POSITIVE));
        Activity confirm = next();
        assertEquals(ServiceEmployeeConfirmActivity.class, confirm.getClass());

        ((EditText) confirm.findViewById(R.id.edit_code)).setText("0");
        click(confirm, R.id.ok_button);
        assertEquals(confirm.getString(R.string.popup_verification_fail_message), answer(DialogInterface.BUTTON_POSITIVE));
        assertFalse(confirm.isFinishing());

        ((EditText) confirm.findViewById(R.id.edit_code)).setText(BackendServer.lastMailCode("minsu.park@mail.example"));
        click(confirm, R.id.ok_button);
        assertTrue(confirm.isFinishing());
        // Resuming the login screen, as happens when the confirm screen closes, is what moves the
        // employee on to home.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        AppStart.settle();
        Activity home = next();
        assertEquals(ServiceBottomNaviActivity.class, home.getClass());

        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_etc);
        AppStart.settle();
        click(home, R.id.etc_about);
        Activity about = next();
        click(about, R.id.change_region);
        Activity locale = next();
        assertEquals(ServiceLocaleActivity.class, locale.getClass());
        // Changing the region starts no new screen: the server stores eu for the employee and the
        // locale screen finishes.
        assertNull(chooseCountry(locale, "Europe"));
        assertEquals("eu", BackendServer.userRegion("minsu.park@mail.example"));
        assertTrue(locale.isFinishing());
    }
}
