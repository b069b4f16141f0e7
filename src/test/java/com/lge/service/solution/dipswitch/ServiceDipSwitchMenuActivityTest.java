/*
 * Checks, on a fresh install, that a DIP switch menu row reached from the home screen's Tools tab
 * starts the app's PDF viewer with that row's title.
 */
package com.lge.service.solution.dipswitch;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DIP switch documents, opened from the Tools tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceDipSwitchMenuActivityTest {

    @Test
    public void aRowOpensItsBundledDocument() throws Exception {
        FirstRunTest.install();
        Activity menu = HomeTest.tabRow(HomeTest.home(), R.id.navigation_tools, R.id.tools_dip);

        FirstRunTest.click(menu, R.id.dip_multiv);
        // The click only queues an intent; next() takes it and starts that activity, so the viewer
        // exists only after this call.
        Activity viewer = FirstRunTest.next();

        assertEquals(ServicePDFViewActivity.class, viewer.getClass());
        assertEquals("MULTI V (1/1)", ((TextView) viewer.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
