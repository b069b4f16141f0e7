/*
 * Tests the model-selection screen opened from the home drawer. It offers four ways to pick a
 * product: skip, a category list, a model-name search and a QR scan. modelSelection() signs in and
 * opens the screen. assertChosen() waits for the hand-off back to the home screen and then
 * compares the stored KEY_PRODUCT_CODE and KEY_PRODUCT_NAME with the expected code and string
 * resource.
 */
package com.lge.service.solution.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.lge.service.solution.R;
import com.lge.service.solution.qrcode.ServiceQRDetectActivity;
import com.lge.service.solution.qrcode.ServiceQRDetectActivityTest;
import com.lge.service.solution.util.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** Model selection from the home screen's drawer menu: the product it stores (KEY_PRODUCT_CODE, KEY_PRODUCT_NAME). */
@RunWith(RobolectricTestRunner.class)
public class ServiceInitActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
        // Camera access is granted up front so the QR-scan test can open the scanner.
        ServiceQRDetectActivityTest.allowCamera();
    }

    private static Activity modelSelection() throws Exception {
        // Goes through HomeTest.home(), so every test here starts from a signed-in home screen.
        shadowOf(HomeTest.home()).clickMenuItem(R.id.drawer_menu);
        Activity init = FirstRunTest.next();
        assertEquals(ServiceInitActivity.class, init.getClass());
        return init;
    }

    /** The chosen product is stored as model selection hands on to home (whose error tab then sets its own). */
    private static void assertChosen(String code, int name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent home = null;
        for (int i = 0; home == null && i < 20; i++) {
            AppStart.settle();
            home = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(ServiceBottomNaviActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(code, Config.get("KEY_PRODUCT_CODE", app));
        assertEquals(app.getString(name), Config.get("KEY_PRODUCT_NAME", app));
    }

    @Test
    public void skipChoosesMultiV5_aCategoryListFromRemoteConfigsUrlChoosesAnother() throws Exception {
        Activity init = modelSelection();
        // Skip chooses MV5 without opening any list.
        FirstRunTest.click(init, R.id.skip);
        assertChosen("MV5", R.string.product_mv5);

        FirstRunTest.click(init, R.id.product_category);
        Activity search = FirstRunTest.next();
        ExpandableListView list = search.findViewById(R.id.expandableListView);
        // Group 1 of the list must be "Single / Multi". This title comes from the category list
        // whose URL is supplied by Remote Config.
        assertEquals("Single / Multi", list.getExpandableListAdapter().getGroup(1));
        list.expandGroup(1);
        // With only group 1 expanded, flat positions are: 0 = group 0, 1 = group 1, 2 = group 1's
        // first child. Position 2 therefore picks the first product of "Single / Multi".
        list.performItemClick(null, 2, 0);
        AppStart.settle();

        assertChosen("SM", R.string.product_sm);
    }

    @Test
    public void aModelFoundByItsName() throws Exception {
        FirstRunTest.click(modelSelection(), R.id.model_name);
        Activity names = FirstRunTest.next();
        ((SearchView) names.findViewById(R.id.search)).setQuery("amnw", false);
        AppStart.settle();
        ListView list = names.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());

        // Builds the row view from the adapter and clicks its model_layout, because the row's
        // inner layout, not the list item, takes the tap.
        list.getAdapter().getView(0, null, list).findViewById(R.id.model_layout).performClick();
        AppStart.settle();

        assertChosen("SM", R.string.product_sm);
    }

    @Test
    public void aScannedModel_beforeAnyCountryIsChosenForManuals() throws Exception {
        Activity init = modelSelection();
        // No manual country has been chosen yet, so COUNTRY_INDEX_ is empty. The scanner is then
        // expected to show the country used at sign-in, United States.
        assertEquals("", Config.get("COUNTRY_INDEX_", init));
        FirstRunTest.click(init, R.id.qr_code);
        Activity scanner = FirstRunTest.next();
        assertEquals(ServiceQRDetectActivity.class, scanner.getClass());
        assertEquals(scanner.getString(R.string.sp_qr_country_title) + " : United States",
                ((TextView) scanner.findViewById(R.id.country_title)).getText().toString());

        // The scanned code contains the AMNW model name, which must resolve to the same SM product
        // as the name search.
        ServiceQRDetectActivityTest.showToCamera(scanner, "20230611002_AMNW09GSJB0.ENCANLK");

        assertChosen("SM", R.string.product_sm);
    }
}
