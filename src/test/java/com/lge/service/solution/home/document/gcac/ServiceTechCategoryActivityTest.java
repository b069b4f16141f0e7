/*
 * Tests the GCAC tech-document screens for a Korean account. The category list marks new
 * categories. Opening a category starts a document list for a result. open() taps a document,
 * answers the download warning when it appears and waits for the viewer. It checks that the
 * partner login comes before the file request, that a zip is unpacked to a PDF and then deleted,
 * and that returning the result clears the category's new mark.
 */
package com.lge.service.solution.home.document.gcac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lge.service.solution.R;
import com.lge.service.solution.data.TechnicalCategoryData;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.document.ServiceTechnicalBulletinListActivityTest;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import start.AppStart;

/** GCAC tech documents: a Korean partner opens them from the Docs tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTechCategoryActivityTest {

    private static int newMark(ListView list, int row) {
        // Builds a fresh row view each time, so the visibility reflects the adapter's current
        // data.
        return list.getAdapter().getView(row, null, list).findViewById(R.id.new_mark).getVisibility();
    }

    /**
     * Taps a document's button, answers the download question, and waits for the download (and
     * the unpacking of a zip, each of which pauses 0.8 s); returns the viewer's file.
     */
    private static String open(ListView list, int row) throws Exception {
        list.getAdapter().getView(row, null, list).findViewById(R.id.download_btn).performClick();
        Intent viewer = null;
        // Tries up to 10 rounds. Each round settles, answers a warning if one is showing, then
        // looks for a started activity. This is enough to cover the download plus the 0.8 s pause
        // before each unpacking.
        for (int i = 0; i < 10 && viewer == null; i++) {
            AppStart.settle();
            AlertDialog warning = FirstRunTest.dialog();
            // Only the warning dialog has the checkBox view. Other dialogs are left alone.
            if (warning != null && warning.findViewById(R.id.checkBox) != null) {
                FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE);
            }
            viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // If no viewer started within 10 rounds, viewer is still null and this line throws
        // NullPointerException.
        assertEquals(ServicePDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer.getStringExtra("INTENT_FROM_FILE_PATH");
    }

    @Test
    public void aNewDocumentIsDownloadedThroughThePartnerLogin_andAZipIsUnpacked() throws Exception {
        FirstRunTest.install();
        Activity home = FirstRunTest.signIn(FirstRunTest.loginScreen("Korea"), "krtech01", "Kr#Tech2024");
        Activity categories = ServiceTechnicalBulletinListActivityTest.docsRow(home, R.id.docs_tech);
        assertEquals(ServiceTechCategoryActivity.class, categories.getClass());
        ListView list = categories.findViewById(R.id.list_view);
        assertEquals("MULTI V Series (실외기)", ((TechnicalCategoryData) list.getAdapter().getItem(2)).getCategory());
        assertEquals(View.GONE, newMark(list, 0));
        assertEquals(View.VISIBLE, newMark(list, 2));

        list.getAdapter().getView(2, null, list).findViewById(R.id.menu_layout).performClick();
        Intent request = shadowOf(categories).getNextStartedActivityForResult().intent;
        Activity documents = AppStart.follow(request);
        ListView docs = documents.findViewById(R.id.list_view);
        assertEquals(View.VISIBLE, newMark(docs, 0));

        String pdf = open(docs, 0);
        assertEquals("/data/data/com.lge.service.solution/lg_files/bulletin/TB_1008.pdf", pdf);
        List<String> calls = BackendServer.calls();
        int login = calls.indexOf("POST /gcac.common.login.Login.dev");
        // The partner login must appear in the call log before the file request for TB_1008.pdf.
        assertTrue(login >= 0 && login < calls.indexOf("GET /gcac/file/TB_1008.pdf"));
        String unpacked = open(docs, 1);
        // Compared after canonicalizing, so the returned path only needs to resolve to TB_1009.pdf
        // in the bulletin folder.
        assertEquals("/data/data/com.lge.service.solution/lg_files/bulletin/TB_1009.pdf", new File(unpacked).getCanonicalPath());
        // After unpacking, the downloaded TB_1009.zip must be removed.
        assertFalse(new File("/data/data/com.lge.service.solution/lg_files/bulletin/TB_1009.zip").exists());

        documents.onBackPressed();
        // Robolectric does not return results to the caller on its own, so the documents screen's
        // result code and intent are handed to the category screen by hand.
        shadowOf(categories).receiveResult(request, shadowOf(documents).getResultCode(), shadowOf(documents).getResultIntent());
        assertEquals(View.GONE, newMark(list, 2));
    }
}
