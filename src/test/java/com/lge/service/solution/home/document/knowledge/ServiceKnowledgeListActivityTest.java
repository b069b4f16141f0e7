/*
 * Tests the knowledge bank opened from the Docs tab. The @Before step keeps the screen and its
 * list. tap() clicks a view inside a freshly built row and settles. started() takes the next
 * activity the app started. One test moves between folders, opens a link row and a file row, and
 * searches. The other checks that downloading a file the server lacks shows the internet-check
 * toast and starts nothing.
 */
package com.lge.service.solution.home.document.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.lge.service.solution.R;
import com.lge.service.solution.data.KnowledgeBankData;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.home.document.ServiceTechnicalBulletinListActivityTest;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** The knowledge bank, opened from the Docs tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceKnowledgeListActivityTest {
    /**
     * Kept so the toolbar, toasts and strings can be reached from the tests.
     */
    private Activity bank;
    private ListView list;

    @Before
    public void openTheBank() throws Exception {
        FirstRunTest.install();
        bank = ServiceTechnicalBulletinListActivityTest.docsRow(HomeTest.home(), R.id.docs_know);
        list = bank.findViewById(R.id.list_view);
    }

    private String name(int row) {
        return ((KnowledgeBankData) list.getAdapter().getItem(row)).getN();
    }

    private void tap(int row, int view) throws Exception {
        // A row is rebuilt from the adapter for every tap, so a tap after the list changes acts on
        // the current data.
        list.getAdapter().getView(row, null, list).findViewById(view).performClick();
        AppStart.settle();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aFolderIsEntered_aLinkAndAFileAreOpened_andTheBankIsSearched() throws Exception {
        assertEquals(2, list.getAdapter().getCount());
        // The category_list view enters a folder. Two taps go down two levels, so row 0 changes
        // from the manual to "Refrigerant piping work".
        tap(0, R.id.category_list);
        assertEquals("MULTI V 5 installation manual", name(0));
        tap(1, R.id.category_list);
        assertEquals("Refrigerant piping work", name(0));
        tap(0, R.id.list_item_view);
        // A link row's list_item_view starts an intent carrying the item's URL as its data.
        assertEquals("https://youtu.be/mv5piping01", started().getDataString());

        // After toolbar_home, row 0 is a downloadable manual and row 1 is "Piping".
        FirstRunTest.click(bank, R.id.toolbar_home);
        assertEquals("Piping", name(1));
        tap(0, R.id.download_btn);
        Intent viewer = started();
        assertEquals(ServicePDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("/data/data/com.lge.service.solution/lg_files/knowledgebank/MV5_Installation_Manual.pdf",
                viewer.getStringExtra("INTENT_FROM_FILE_PATH"));

        Toolbar toolbar = bank.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView()).setQuery("compressor", false);
        AppStart.settle();
        // "compressor" must leave exactly one item, the inverter compressor replacement guide.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Inverter compressor replacement guide", name(0));
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReported() throws Exception {
        tap(0, R.id.category_list);
        tap(1, R.id.category_list);

        // Row 1 of this folder has a file the server does not have. The download must show the
        // internet-check toast and start no activity, so started() returns null.
        tap(1, R.id.download_btn);

        assertEquals(bank.getString(R.string.toast_internet_check), ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
