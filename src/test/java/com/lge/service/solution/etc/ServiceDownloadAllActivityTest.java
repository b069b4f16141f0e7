/*
 * Checks that ticking the first product on the Download all screen, reached from the Etc tab, and
 * then pressing download brings its remaining count to zero.
 */
package com.lge.service.solution.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Download all, opened from the home screen's last tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDownloadAllActivityTest {

    /**
     * Inflates the row at that position with no recycled view and reads its remaining-count label.
     */
    private static String remaining(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.remaining_num)).getText().toString();
    }

    @Test
    public void theTickedProductsGuidesAreDownloaded() throws Exception {
        FirstRunTest.install();
        ServiceBottomNaviActivity home = HomeTest.home();
        Activity downloads = HomeTest.tabRow(home, R.id.navigation_etc, R.id.etc_download_all);
        ListView list = downloads.findViewById(R.id.list_view);
        // The label string followed by 0 is the text of a row with nothing left to download; row 0
        // must start with a different count.
        String none = downloads.getString(R.string.sp_remaining_num) + 0;
        assertNotEquals(none, remaining(list, 0));

        list.performItemClick(null, 0, 0);
        FirstRunTest.click(downloads, R.id.command_download);

        assertEquals(none, remaining(list, 0));
    }
}
