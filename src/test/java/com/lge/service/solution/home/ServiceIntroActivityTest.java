/*
 * Tests the first start of the app from the launcher. After a fresh install the first launch must
 * copy the bundled database, record the version read from the dbVer.txt asset as DB_INITIAL, and
 * land on the terms screen. A marker row is then written. A second launch must keep that row,
 * which shows the database is not copied again when it already exists.
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lge.service.solution.data.CountryData;
import com.lge.service.solution.sqlite.ServiceAppDBManager;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.util.Util;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

@RunWith(RobolectricTestRunner.class)
public class ServiceIntroActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() {
        // Uses AppStart.freshInstall rather than FirstRunTest.install, so the launch itself has to
        // run the first-start setup.
        AppStart.freshInstall();
    }

    @Test
    public void firstStartCopiesTheDatabaseAndShowsTerms_secondStartKeepsIt() throws Exception {
        Activity screen = AppStart.follow(AppStart.launcherIntent());

        assertEquals(ServiceTermsActivity.class, screen.getClass());
        // DB_INITIAL must equal the contents of the dbVer.txt asset, read at test time.
        assertEquals(Util.readAssetManager(context, "dbVer.txt"), Config.get("DB_INITIAL", context));
        ServiceAppDBManager db = new ServiceAppDBManager(context);
        db.openDB();
        // The copied database must answer region queries: the first country under "en_EU" is
        // expected to be Germany.
        ArrayList<CountryData> countries = db.getRegionNextLevelList("en_EU");
        assertEquals("Germany", countries.get(0).countryName);
        ContentValues marker = new ContentValues();
        marker.put("ModelName", "MARKER");
        assertTrue(db.insertRow("Model", marker));
        db.closeDB();

        screen = AppStart.follow(AppStart.launcherIntent());

        assertEquals(ServiceTermsActivity.class, screen.getClass());
        db = new ServiceAppDBManager(context);
        db.openDB();
        Cursor c = db.selectRawQuery("SELECT * FROM Model WHERE ModelName = 'MARKER'");
        assertEquals(1, c.getCount());
        c.close();
        db.closeDB();
    }
}
