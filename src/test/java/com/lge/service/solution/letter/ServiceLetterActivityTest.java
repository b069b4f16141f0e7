/*
 * Signs in as a Korean engineer, opens the technical letter from the home menu four times and
 * leaves it with back each time. On the first visit it reads the letter page itself, feeds the
 * page's first report message to the JavaScript bridge, and checks that the report PDF is stored
 * and opened in the viewer. Back presses on visits one and four raise a feedback prompt instead of
 * closing. The final like is checked in the backend's work records.
 */
package com.lge.service.solution.letter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.lge.service.solution.R;
import com.lge.service.solution.cacserver.datatype.WorkType;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.util.KeyString;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import start.AppStart;

/** The technical letter, opened from the home screen's menu by a Korean engineer. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLetterActivityTest {

    /** The message the letter page's script hands the bridge for its first (newest) report. */
    private static String firstReportMessage(String pageUrl) throws Exception {
        // Fetches the page the WebView last loaded and returns the first match. The lazy .*? stops
        // at the first }}, so for {"type":"techReportInfo","data":{"id":1}} it returns the whole
        // text, but a message nested one level deeper would be cut short.
        try (InputStream in = new URL(pageUrl).openStream()) {
            Matcher message = Pattern.compile("\\{\"type\":\"techReportInfo\".*?\\}\\}").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(message.find());
            return message.group();
        }
    }

    @Test
    public void thePagesReportIsDownloadedAndOpened_andTheFirstAndEveryThirdExitAskForFeedback() throws Exception {
        FirstRunTest.install();
        Activity home = FirstRunTest.signIn(FirstRunTest.loginScreen("Korea"), "krtech01", "Kr#Tech2024");
        ServiceLetterActivity letter = null;
        for (int visit = 1; visit <= 4; visit++) {
            shadowOf(home).clickMenuItem(R.id.menu_newsletter);
            letter = (ServiceLetterActivity) FirstRunTest.next();
            if (visit == 1) {
                WebView page = letter.findViewById(R.id.letterWebView);
                assertEquals(KeyString.getLetterUrl(letter), shadowOf(page).getLastLoadedUrl());
                ((ServiceLetterActivity.AndroidBridge) shadowOf(page).getJavascriptInterface("AndroidBridge"))
                        .onReactEvent(firstReportMessage(shadowOf(page).getLastLoadedUrl()));
                AppStart.settle();
                Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertEquals(ServicePDFViewActivity.class.getName(), viewer.getComponent().getClassName());
                File report = new File(viewer.getStringExtra("INTENT_FROM_FILE_PATH"));
                // Checks the exact storage path and that the file begins with the PDF signature.
                // ISO-8859-1 maps each byte to one char, so binary content decodes without errors.
                assertEquals("/data/data/com.lge.service.solution/lg_files/letter/letter-2024-07.pdf", report.getPath());
                assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
            }
            letter.getOnBackPressedDispatcher().onBackPressed();
            AppStart.settle();
            // the count starts at 0 (Config.getInt gives -1 before the first visit), so the first exit asks too
            assertEquals("visit " + visit, visit == 2 || visit == 3, letter.isFinishing());
            if (visit == 1) {
                ShadowDialog.getLatestDialog().findViewById(R.id.layout_later).performClick();
                assertTrue(letter.isFinishing());
            }
        }

        // letter is the visit-4 instance, still waiting on its feedback dialog. Liking it finishes
        // it and must record a LIKE work item whose target is "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_like).performClick();
        AppStart.settle();

        assertTrue(letter.isFinishing());
        boolean liked = false;
        for (Map<String, String> record : BackendServer.workRecords()) {
            // ORs over all records, so any one matching record is enough and record order does not
            // matter.
            liked |= String.valueOf(WorkType.LIKE.ordinal()).equals(record.get("type")) && "1".equals(record.get("target"));
        }
        assertTrue(liked);
    }
}
