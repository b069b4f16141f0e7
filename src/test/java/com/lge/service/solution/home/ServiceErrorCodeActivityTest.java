/*
 * Opens the error-code entry the way another app would, by building an explicit intent to
 * ServiceErrorCodeActivity with an "appInfo" extra, right after install and with no earlier app
 * start. The test then checks that the entry prepared the database, logged in to the backend and
 * showed ErrorFragment. It also checks that the first work record names the calling app followed
 * by "ErrorCode".
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lge.service.solution.home.fragment.ErrorFragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import start.AppStart;

/** The error-code entry other apps open, on a phone where the app never ran. */
@RunWith(RobolectricTestRunner.class)
public class ServiceErrorCodeActivityTest {

    @Test
    public void anotherAppOpensTheErrorCodeLookup() throws Exception {
        FirstRunTest.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceErrorCodeActivity.class)
                .putExtra("appInfo", "Diagnosis tool");

        // Follows the intent through any screens it leads to and returns the final activity,
        // expected to be the entry itself.
        ServiceErrorCodeActivity entry = (ServiceErrorCodeActivity) AppStart.follow(intent);

        assertTrue(new File("/data/data/com.lge.service.solution/databases/ServiceAppDb.sqlite").exists());
        assertTrue(BackendServer.calls().contains("POST /app/api/login/"));
        assertTrue(entry.getSupportFragmentManager().getFragments().get(0) instanceof ErrorFragment);
        // The target is built from the "appInfo" extra, so "Diagnosis tool" becomes "Diagnosis
        // tool > ErrorCode".
        assertEquals("Diagnosis tool > ErrorCode", BackendServer.workRecords().get(0).get("target"));
    }
}
