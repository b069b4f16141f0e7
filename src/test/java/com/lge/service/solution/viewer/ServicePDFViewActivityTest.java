package com.lge.service.solution.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.lge.service.solution.R;
import com.lge.service.solution.util.KeyString;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** The guide viewer: a guide from the server's URL, and a video link tapped in a stored guide. */
@RunWith(RobolectricTestRunner.class)
public class ServicePDFViewActivityTest {

    @Before
    public void freshInstall() {
        AppStart.freshInstall();
    }

    @Test
    public void aGuideFromTheServerLoadsWithItsPageCount() throws Exception {
        // The URL is the REST error-code base with "11" appended. INTENT_ERROR_CH is the code the
        // title starts with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePDFViewActivity.class)
                .putExtra("INTENT_ERROR_URL", KeyString.getUrlRestApiErrorCode(RuntimeEnvironment.getApplication()) + "11")
                .putExtra("INTENT_ERROR_CH", "CH01");

        ServicePDFViewActivity viewer = (ServicePDFViewActivity) AppStart.follow(intent);

        // The title is the channel followed by (page/pages). "(1/1)" means the served guide has
        // one page and the viewer is on it.
        assertEquals("CH01 (1/1)", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aTappedVideoLinkOpensTheVideo() throws Exception {
        // The link's rectangle is the page's whole media box, so a tap anywhere on the page lands
        // on the link.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.pdf");
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            PDAnnotationLink link = new PDAnnotationLink();
            link.setRectangle(page.getMediaBox());
            PDActionURI action = new PDActionURI();
            action.setURI("https://youtu.be/abc123");
            link.setAction(action);
            page.getAnnotations().add(link);
            document.addPage(page);
            document.save(file);
        }
        // With INTENT_FROM_DATA_STORAGE set, the viewer loads the local file at
        // INTENT_FROM_FILE_PATH instead of a URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePDFViewActivity.class)
                .putExtra("INTENT_FROM_DATA_STORAGE", true)
                .putExtra("INTENT_FROM_FILE_PATH", file.getPath());
        ServicePDFViewActivity viewer = (ServicePDFViewActivity) AppStart.follow(intent);

        PDFView pdf = viewer.findViewById(R.id.pdfView);
        long now = SystemClock.uptimeMillis();
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Down and up at the same point, 50 ms apart, make a single tap rather than a drag or a
        // long press.
        pdf.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The youtu.be short link is rewritten to the watch?v= form with the same video id.
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getDataString());
    }
}
