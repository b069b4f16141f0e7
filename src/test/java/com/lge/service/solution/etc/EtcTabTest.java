/*
 * Drives the Etc tab screens after a fresh install: the file manager over the app's lg_files
 * folder, the notice list and the service contacts. Test files are written straight into that
 * folder before the screen opens. The helpers read list rows, tap a row by its title and take the
 * next intent the app started, letting background work settle after each tap. Started intents come
 * from the shadow application's queue, so each started() call consumes one intent and returns null
 * once the queue is empty.
 */
package com.lge.service.solution.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/** The Etc tab's file manager, notices and contact information. */
@RunWith(RobolectricTestRunner.class)
public class EtcTabTest {

    /**
     * Absolute root of the app's lg_files folder; it ends in a slash so relative paths can be
     * appended directly, and the report test strips that slash off again.
     */
    static final String FILES = "/data/data/com.lge.service.solution/lg_files/";

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    /** Opens a row of the home screen's Etc tab and returns the screen it starts. */
    public static Activity etcRow(ServiceBottomNaviActivity home, int row) throws Exception {
        return HomeTest.tabRow(home, R.id.navigation_etc, row);
    }

    /**
     * Creates any missing parent folders, then writes a short body starting with a PDF header
     * followed by the path, so every file's content differs; an existing file is overwritten.
     */
    static void write(String path) throws Exception {
        File file = new File(FILES + path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("%PDF-1.4 " + path).getBytes());
    }

    /**
     * Reads each adapter item's title rather than the row views, so the result follows the
     * adapter's current contents, including any search filter.
     */
    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ServiceFileSearchActivity.ListViewItem) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    /**
     * Finds the row with exactly that title, clicks it and lets the resulting work settle.
     */
    private static void tap(ListView list, String title) throws Exception {
        int row = titles(list).indexOf(title);
        list.performItemClick(null, row, row);
        AppStart.settle();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theFileManagerBrowsesTheFolders_opensAFile_andSharesTheTickedOnes() throws Exception {
        ServiceBottomNaviActivity home = HomeTest.home();
        write("bulletin/TB_1001.pdf");
        write("noise/hum.mp4");
        Activity files = etcRow(home, R.id.etc_file);
        ListView list = files.findViewById(R.id.lvFileControl);
        // Folders are listed under display strings, not directory names: bulletin shows as the
        // tech bulletin label and noise as the noise tools title.
        assertTrue(titles(list).containsAll(List.of(files.getString(R.string.tech_bulletin), files.getString(R.string.tools_title_noise))));

        tap(list, files.getString(R.string.tools_title_noise));
        assertEquals(List.of("hum.mp4"), titles(list));
        tap(list, "hum.mp4");
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // The video is handed out as a URI of the app's provider whose path mirrors the file:
        // lg_files/noise/hum.mp4 under app_data.
        assertEquals("content://com.lge.service.solution.provider/app_data/lg_files/noise/hum.mp4", view.getData().toString());

        // Check mode turns the next row click into a tick instead of opening the file, so the
        // share command gets the one ticked video.
        shadowOf(files).clickMenuItem(R.id.menu_check);
        list.performItemClick(null, 0, 0);
        FirstRunTest.click(files, R.id.command_share);
        // The share is wrapped in a chooser-style intent, so the send intent is read from its
        // EXTRA_INTENT; it carries the same content URI as the view intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(view.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Back leaves the noise folder, and the same ListView lists the top level again.
        files.onBackPressed();
        tap(list, files.getString(R.string.tech_bulletin));
        tap(list, "TB_1001.pdf");
        Intent pdf = started();
        assertEquals(ServicePDFViewActivity.class.getName(), pdf.getComponent().getClassName());
        // PDFs stay inside the app: its viewer receives the absolute file path in an extra instead
        // of a content URI.
        assertEquals(FILES + "bulletin/TB_1001.pdf", pdf.getStringExtra("INTENT_FROM_FILE_PATH"));
    }

    @Test
    public void deletingFromASearchResultDeletesTheFileShown() throws Exception {
        ServiceBottomNaviActivity home = HomeTest.home();
        for (String name : new String[] {"TB_1001.pdf", "TB_1002.pdf", "TB_1004.pdf"}) write("bulletin/" + name);
        Activity files = etcRow(home, R.id.etc_file);
        ListView list = files.findViewById(R.id.lvFileControl);
        tap(list, files.getString(R.string.tech_bulletin));
        List<String> all = titles(list);
        // If the third title is TB_1004.pdf, substring(3, 7) is 1004, a query that matches that
        // name only.
        String last = all.get(2);

        MenuItem search = ((Toolbar) files.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        assertTrue(search.isVisible());
        search.expandActionView();
        SearchView query = (SearchView) search.getActionView();
        // a search cleared before it is closed leaves the whole folder, to be searched again
        for (String text : new String[] {last.substring(3, 7), ""}) {
            query.setQuery(text, false);
            AppStart.settle();
        }
        search.collapseActionView();
        AppStart.settle();
        // Collapsing after the cleared query restores all three files in their original order.
        assertEquals(all, titles(list));
        search.expandActionView();
        query.setQuery(last.substring(3, 7), false);
        AppStart.settle();
        assertEquals(List.of(last), titles(list));
        // The long press is on row 0 of the filtered list, which is the last file of the full
        // list, so the delete must act on the row that is shown.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE);

        assertFalse(new File(FILES + "bulletin/" + last).exists());
        assertTrue(new File(FILES + "bulletin/" + all.get(0)).exists());
        search.collapseActionView();
        AppStart.settle();
        // Closing the search reloads the folder without the deleted file.
        assertEquals(List.of(all.get(0), all.get(1)), titles(list));
    }

    @Test
    public void theReportFolderOpensForItsExtra_aSheetOpensInANewTask_andAPathOutsideIsIgnored() throws Exception {
        HomeTest.home();
        write("RefrigerantExcelReport/report_0701.xls");
        // Registers an installed spreadsheet app with a launcher activity so the report screen
        // finds it; the intent it then starts targets a different activity in that package.
        ComponentName sheets = new ComponentName("com.google.android.apps.docs.editors.sheets", "Launcher");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(sheets);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(sheets, launcher);

        // The ExcelReport extra opens the report folder directly, with its own title, instead of
        // the folder list.
        Activity report = Robolectric.buildActivity(ServiceFileSearchActivity.class,
                new Intent().putExtra("ExcelReport", true)).setup().get();
        ListView list = report.findViewById(R.id.lvFileControl);
        assertEquals(report.getString(R.string.sp_refrigerant_report), ((TextView) report.findViewById(R.id.toolbar_title)).getText().toString());
        // In report mode the long-press listener returns false, so long presses are left unhandled
        // there.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
        tap(list, "report_0701.xls");
        Intent sheet = started();
        assertEquals("com.google.android.apps.docs.editors.trix.quicksheet.QuickSheetDocumentOpenerActivityAlias", sheet.getComponent().getClassName());
        // Masking keeps only the two task flags, so other flags on the intent do not affect the
        // check; both flags must be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, sheet.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
        assertEquals("application/vnd.ms-excel", sheet.getType());

        Activity outside = Robolectric.buildActivity(ServiceFileSearchActivity.class,
                new Intent().putExtra("file_path", FILES + "../databases")).setup().get();
        // A file_path that climbs out of lg_files through .. is not followed: the path label shows
        // the lg_files root, which is FILES without its trailing slash.
        assertEquals("Location: " + FILES.substring(0, FILES.length() - 1), ((TextView) outside.findViewById(R.id.tvPath)).getText().toString());
    }

    @Test
    public void theNoticesOfTheUsersRegionAreListedNewestFirst_andATapShowsTheText() throws Exception {
        Activity notices = etcRow(HomeTest.home(), R.id.etc_notice);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        // Builds and binds a holder for each position by hand and reads its header title, so the
        // check does not depend on the RecyclerView's layout.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            titles.add(((TextView) row.itemView.findViewById(R.id.header_title)).getText().toString());
        }
        assertEquals(List.of("Service app 3.2 released", "US support hours over the holiday", "Server maintenance"), titles);

        RecyclerView.ViewHolder first = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(first, 0);
        // Tapping the first header expands it in place: the count grows from three to four and
        // position 1 becomes that notice's text row.
        first.itemView.findViewById(R.id.list_header).performClick();
        RecyclerView.ViewHolder text = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(text, 1);
        assertEquals(4, adapter.getItemCount());
        assertTrue(((TextView) text.itemView.findViewById(R.id.expandedListItem)).getText().toString().startsWith("Version 3.2 adds"));
    }

    @Test
    public void aNoticeCallTheServerRefusesShowsTheErrorAndClosesTheScreen() throws Exception {
        ServiceBottomNaviActivity home = HomeTest.home();
        // the stored login is of an account the server has locked since
        Config.set("userid_", "locked01", home);

        Activity notices = etcRow(home, R.id.etc_notice);

        // A refused notice request shows the internet-check toast and finishes the notice screen.
        assertEquals(home.getString(R.string.toast_internet_check), ShadowToast.getTextOfLatestToast());
        assertTrue(notices.isFinishing());
    }

    @Test
    public void tappingAServiceContactDialsItsNumber() throws Exception {
        Activity menu = etcRow(HomeTest.home(), R.id.etc_contact);
        FirstRunTest.click(menu, R.id.service_contact);
        Activity contacts = FirstRunTest.next();
        ListView list = contacts.findViewById(R.id.himsolutek_list);
        assertEquals(1, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);

        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills the dialer with the tel: number, so no call permission is
        // involved.
        assertEquals(Uri.parse("tel:1-800-555-0142"), dial.getData());
    }
}
