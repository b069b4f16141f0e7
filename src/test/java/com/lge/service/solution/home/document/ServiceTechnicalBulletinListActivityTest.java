/*
 * Tests the technical bulletins screen opened from the Docs tab. The @Before step signs in, opens
 * the screen and keeps its list, and both tests work on that list. The first test searches,
 * filters by category through a bottom sheet, and opens a bulletin in the PDF viewer. The second
 * test selects two bulletins and downloads them as a batch. docsRow() is public so the other
 * Docs-tab tests open their screens the same way.
 */
package com.lge.service.solution.home.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lge.service.solution.R;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** Technical bulletins, opened from the Docs tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTechnicalBulletinListActivityTest {
    /**
     * Folder the bulletins are saved in. The file names below are the bulletin file names inside
     * it.
     */
    private static final String BULLETINS = "/data/data/com.lge.service.solution/lg_files/bulletin/";

    private ListView list;

    @Before
    public void openTheBulletins() throws Exception {
        FirstRunTest.install();
        Activity bulletins = docsRow(HomeTest.home(), R.id.docs_tech);
        assertEquals(ServiceTechnicalBulletinListActivity.class, bulletins.getClass());
        list = bulletins.findViewById(R.id.list_view);
    }

    /** Taps a row of the Docs tab and returns the screen it opens. */
    public static Activity docsRow(Activity home, int row) throws Exception {
        return HomeTest.tabRow(home, R.id.navigation_docs, row);
    }

    private String title(int row) {
        // Reads the title from the adapter's data item rather than from a row view.
        return ((TechnicalBulletinData) list.getAdapter().getItem(row)).getTl();
    }

    @Test
    public void aBulletinIsSearched_filteredAndOpened() throws Exception {
        FragmentActivity bulletins = (FragmentActivity) list.getContext();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Screw chiller oil level check", title(0));

        Toolbar toolbar = bulletins.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_search).expandActionView();
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
        // "FAN" matches "MULTI V S fan motor replacement", so the search ignores case.
        search.setQuery("FAN", false);
        AppStart.settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("MULTI V S fan motor replacement", title(0));
        search.setQuery("compressor", false);
        AppStart.settle();
        assertEquals(0, list.getAdapter().getCount());
        // The query is cleared before the search view is collapsed, so the full list is back
        // before filtering starts.
        search.setQuery("", false);
        toolbar.getMenu().findItem(R.id.menu_search).collapseActionView();
        AppStart.settle();

        shadowOf(bulletins).clickMenuItem(R.id.menu_filter);
        AppStart.settle();
        // The filter sheet is looked up by the tag BottomSheetFragment's class name, which is how
        // the screen adds it.
        View sheet = ((DialogFragment) bulletins.getSupportFragmentManager()
                .findFragmentByTag(BottomSheetFragment.class.getName())).getView();
        ((Spinner) sheet.findViewById(R.id.spinner)).setSelection(2);
        AppStart.settle();
        ((Spinner) sheet.findViewById(R.id.spinner2)).setSelection(2);
        AppStart.settle();
        sheet.findViewById(R.id.command_ok).performClick();
        AppStart.settle();
        // The label joins the two chosen levels with three spaces on each side of ">".
        assertEquals("VRF   >   MULTI V S", ((TextView) bulletins.findViewById(R.id.selected_items)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).findViewById(R.id.download_btn).performClick();
        AppStart.settle();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicePDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The one remaining bulletin opens as TB_1010.pdf in the bulletin folder.
        assertEquals(BULLETINS + "TB_1010.pdf", viewer.getStringExtra("INTENT_FROM_FILE_PATH"));
    }

    @Test
    public void theSelectedBulletinsAreDownloadedAsABatch() throws Exception {
        Activity bulletins = (Activity) list.getContext();
        shadowOf(bulletins).clickMenuItem(R.id.menu_check);
        AppStart.settle();
        // Position 0 and position 2 are selected, and position 1 is left out.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        FirstRunTest.click(bulletins, R.id.command_download);

        assertEquals(bulletins.getString(R.string.sp_file_download_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(BULLETINS + "TB_1011.pdf").length() > 0);
        // The unselected bulletin's file, TB_1010.pdf, must not exist, so the batch downloads only
        // the selected rows.
        assertFalse(new File(BULLETINS + "TB_1010.pdf").exists());
        assertTrue(new File(BULLETINS + "TB_1005.pdf").length() > 0);
    }
}
