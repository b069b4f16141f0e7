/*
 * Drives the error-code keypad on the home screen's first tab through Robolectric. Each test signs
 * in with the shared helpers, taps digit and enter keys on the fragment's view, then checks the
 * result dialog, toasts, the recent-code list and the activities started from dialog buttons. A
 * first enter press opens a guide-language chooser, so every test presses enter and picks a
 * language before dialling. One test rewrites a row of the app's SQLite database directly so that
 * fetching a guide fails.
 */
package com.lge.service.solution.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** Error code lookup on the home screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class ErrorFragmentTest {
    private ServiceBottomNaviActivity home;
    /**
     * View of the fragment tagged "1" in the home activity. Every key lookup and the recent-code
     * list are found through it, so it must be taken after the home screen has built that
     * fragment.
     */
    private View root;

    @Before
    public void signIn() throws Exception {
        FirstRunTest.install();
        home = HomeTest.home();
        root = home.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /**
     * Clicks each key in the given order, then settles once, so any work the last key posted has
     * run before the caller checks dialogs or toasts. With only R.id.enter it submits whatever is
     * already dialled.
     */
    private void press(int... keys) throws Exception {
        for (int key : keys) {
            root.findViewById(key).performClick();
        }
        AppStart.settle();
    }

    @Test
    public void aDialledCodeShowsContentAndCause_isKeptAsRecent_andOpensItsGuide() throws Exception {
        press(R.id.enter);
        chooseLanguage(0);
        assertEquals("en", Config.get("KEY_GUIDE_LANGUAGE", home));

        press(R.id.one, R.id.enter);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Indoor unit air temperature sensor error (open or short circuit)",
                ((TextView) result.findViewById(R.id.popup_content_txt)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.popup_cause_txt)).getText().toString().startsWith("Sensor connector loose"));
        // One dialled code leaves exactly one row in the recent list.
        assertEquals(1, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        ((AlertDialog) result).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicePDFViewActivity.class.getName(), guide.getComponent().getClassName());
        // A positive length shows the guide was written to disk before the viewer was started.
        assertTrue(new File(guide.getStringExtra("INTENT_FROM_FILE_PATH")).length() > 0);
    }

    /**
     * Acts on the latest dialog's list. It passes no view and uses the index as both position and
     * id.
     */
    private void chooseLanguage(int index) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
        AppStart.settle();
    }

    @Test
    public void anEmptyOrUnknownCodeFindsNothing() throws Exception {
        press(R.id.enter);
        chooseLanguage(0);

        // Enter with nothing dialled must stay silent, unlike an unknown code such as 999, which
        // toasts no_error.
        press(R.id.enter);
        assertNull(ShadowToast.getLatestToast());

        press(R.id.nine, R.id.nine, R.id.nine, R.id.enter);
        assertEquals(home.getString(R.string.no_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoLinkOpens_andAnotherGuideLanguageRefillsTheCodes() throws Exception {
        press(R.id.enter);
        chooseLanguage(0);
        press(R.id.five, R.id.enter);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.settle();
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.service.example/guide/mv5-005", video.getDataString());

        // Changing the guide language reloads the codes, so the same code 1 now shows the second
        // language's text.
        press(R.id.change_language);
        chooseLanguage(1);
        press(R.id.one, R.id.enter);

        assertEquals("실내기 흡입 온도 센서 이상 (단선 또는 단락)",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_content_txt)).getText().toString());
    }

    @Test
    public void aGuideTheServerRefusesIsReported() throws Exception {
        press(R.id.enter);
        chooseLanguage(0);
        ContentValues missing = new ContentValues();
        // Sets column f of the row for pid 1, code 1 to 999. Fetching the guide for that code then
        // fails, and the fragment must toast the internet-check message and start no viewer.
        missing.put("f", 999);
        SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite", null, SQLiteDatabase.OPEN_READWRITE);
        db.update("error_code", missing, "pid = ? AND code = ?", new String[] {"1", "1"});
        db.close();

        press(R.id.one, R.id.enter);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();

        assertEquals(home.getString(R.string.toast_internet_check), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
