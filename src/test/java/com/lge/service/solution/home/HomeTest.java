/*
 * Robolectric tests of the home screen reached by signing in. Before each test a fresh install is
 * made; home() then signs in and returns the bottom-navigation screen. The tests drive that
 * screen's tabs and options menu, then check which fragment is visible, the work records and calls
 * seen by BackendServer, values stored through Config, the intents started, and the camera torch
 * state. home() and tabRow() are public and static so that other tests can reach the home screen
 * and a tab's screens the same way.
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.camera2.CameraManager;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;
import com.lge.service.solution.util.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import server.BackendServer;
import start.AppStart;

/** The home screen reached by signing in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void freshInstall() {
        // Runs before every test, so the work records compared below come only from that test's
        // own steps.
        FirstRunTest.install();
    }

    public static ServiceBottomNaviActivity home() throws Exception {
        // The cast assumes sign-in ends on the bottom-navigation screen. If it ends anywhere else,
        // the cast throws ClassCastException before any assertion runs.
        return (ServiceBottomNaviActivity) FirstRunTest.signIn(FirstRunTest.loginScreen("United States"), "engineer01", "Service#2024");
    }

    /** Taps a row of a tab of the home screen and returns the screen it opens. */
    public static Activity tabRow(Activity home, int tab, int row) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(tab);
        // Lets the tab switch finish, so the row being clicked belongs to the newly selected tab's
        // fragment.
        AppStart.settle();
        FirstRunTest.click(home, row);
        return FirstRunTest.next();
    }

    @Test
    public void eachTabShowsItsFragmentAndRecordsTheVisit_theMenuSetsTheErrorViewAndGoesHome() throws Exception {
        ServiceBottomNaviActivity home = home();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        FragmentManager fragments = home.getSupportFragmentManager();
        int[] tabs = {R.id.navigation_diagnosis, R.id.navigation_docs, R.id.navigation_tools, R.id.navigation_etc, R.id.navigation_error};
        for (int i = 0; i < tabs.length; i++) {
            navigation.setSelectedItemId(tabs[i]);
            AppStart.settle();
            // Maps tab index i to fragment tag (i + 1) % 5 + 1. For example, i = 0 (diagnosis)
            // gives tag "2", i = 3 gives "5", and i = 4 (error) wraps to "1".
            assertFalse(fragments.findFragmentByTag(String.valueOf((i + 1) % 5 + 1)).isHidden());
        }
        List<String> targets = new ArrayList<>();
        for (Map<String, String> record : BackendServer.workRecords()) targets.add(record.get("target"));
        // Five tabs are visited but only four records are expected, in tab order. Selecting the
        // error tab must add no work record.
        assertEquals(List.of(home.getString(R.string.logging_menu_diag), home.getString(R.string.logging_menu_docs),
                home.getString(R.string.logging_menu_tool), home.getString(R.string.logging_menu_etc)), targets);

        shadowOf(home).clickMenuItem(R.id.menu_settings);
        AlertDialog dialog = FirstRunTest.dialog();
        // Picks the list entry at position 1 and confirms it. That choice is expected to be stored
        // as KEY_ERROR_VIEW_TYPE = 1.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(1, Config.getInt("KEY_ERROR_VIEW_TYPE", home));

        shadowOf(home).clickMenuItem(R.id.drawer_menu);
        // The drawer menu item is expected to start the model-selection screen,
        // ServiceInitActivity.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceInitActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theTorchItemTurnsTheLightOnAndOff() throws Exception {
        ServiceBottomNaviActivity home = home();
        CameraManager cameras = (CameraManager) home.getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" with the shadow CameraManager so the torch item has a camera whose
        // torch mode can be read back.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        shadowOf(home).clickMenuItem(R.id.menu_flash);
        AppStart.settle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        // A second tap on the same item must turn the torch off again, so the item toggles rather
        // than only switching on.
        shadowOf(home).clickMenuItem(R.id.menu_flash);
        AppStart.settle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void aKoreanEngineerSeesTheNewLetter() throws Exception {
        // A Korean account triggers the letter-version request during sign-in. The fetched version
        // is stored, and KEY_HAS_VISITED_WEB_VIEW is expected to be false afterwards.
        ServiceBottomNaviActivity home = (ServiceBottomNaviActivity) FirstRunTest.signIn(FirstRunTest.loginScreen("Korea"), "krtech01", "Kr#Tech2024");

        assertTrue(BackendServer.calls().contains("GET /app/api/letter-version"));
        assertEquals("2024-07", Config.get("KEY_LETTER_VERSION", home));
        assertFalse(Config.getBoolean("KEY_HAS_VISITED_WEB_VIEW", home));
    }
}
