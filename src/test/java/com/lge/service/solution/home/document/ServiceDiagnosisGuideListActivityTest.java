/*
 * Tests the diagnosis guides screen opened from the Docs tab by a Korean account. download()
 * enters multi-select through the check menu item, taps the given rows and presses download. The
 * test downloads in two batches and checks that the second batch produces exactly one completion
 * toast. It then opens a guide in the PDF viewer.
 */
package com.lge.service.solution.home.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** Diagnosis guides, opened from the Docs tab by a Korean partner. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDiagnosisGuideListActivityTest {
    /**
     * The folder the guides are saved to. The test empties it first so that only this test's
     * downloads count.
     */
    private static final File GUIDES = new File("/data/data/com.lge.service.solution/lg_files/diagnosis");

    private static void download(Activity guides, int... rows) throws Exception {
        // Entering multi-select mode first makes the row taps below mark rows for download instead
        // of opening them.
        shadowOf(guides).clickMenuItem(R.id.menu_check);
        AppStart.settle();
        ListView list = guides.findViewById(R.id.list_view);
        for (int row : rows) {
            // Passes the row as both position and id, so this works with an adapter whose item ids
            // equal positions.
            list.performItemClick(null, row, row);
        }
        FirstRunTest.click(guides, R.id.command_download);
    }

    @Test
    public void guidesAreDownloadedInTwoBatches_andOneIsOpened() throws Exception {
        FirstRunTest.install();
        Activity home = FirstRunTest.signIn(FirstRunTest.loginScreen("Korea"), "krtech01", "Kr#Tech2024");
        // the guides the terms screen fetched are deleted, as the file manager lets a user do
        for (File guide : GUIDES.listFiles()) {
            guide.delete();
        }
        Activity guides = ServiceTechnicalBulletinListActivityTest.docsRow(home, R.id.docs_diagnosis);
        ListView list = guides.findViewById(R.id.list_view);
        // The list shows three guides even after the files are deleted, so it is not built from
        // the files on disk.
        assertEquals(3, list.getAdapter().getCount());

        download(guides, 0);
        int toasts = ShadowToast.shownToastCount();
        // The second batch repeats row 0, which is already downloaded, and adds row 1.
        download(guides, 0, 1);

        // the second batch is reported complete once, when both of its guides are in
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(guides.getString(R.string.sp_file_download_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(3, GUIDES.listFiles().length);

        // Row 2's download button must open the viewer with a file that is non-empty.
        list.getAdapter().getView(2, null, list).findViewById(R.id.download_btn).performClick();
        AppStart.settle();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicePDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(new File(viewer.getStringExtra("INTENT_FROM_FILE_PATH")).length() > 0);
    }
}
