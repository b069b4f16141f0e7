/*
 * Drives the app from a launch carrying MV data, through terms, country choice, sign-in and a
 * language dialog, to the screen it opens for that guide. guideFor does this in order, and each
 * step waits on AppStart.settle or FirstRunTest.next for the screen the step before started. The
 * tests then check that a found guide shows its category and leads to the matching bulletins, and
 * that an unknown uid closes the viewer.
 */
package com.lge.service.solution.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lge.service.solution.R;
import com.lge.service.solution.data.TechnicalBulletinData;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.document.gcac.ServiceTechDataListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.AppStart;

/**
 * The diagnosis guide viewer, which the app opens for the guide an MV app hands over when it
 * starts this app: a Korean partner signs in and picks the guide language, and the guide opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDiagnosisGuidePDFViewActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    private static Activity guideFor(String mvData) throws Exception {
        // The lgmvapp extra holds a "?type=…#uid=…#Modelname=…#Modeltype=…#" string. Its uid picks
        // the guide.
        Activity terms = AppStart.follow(AppStart.launcherIntent().putExtra("lgmvapp", mvData));
        FirstRunTest.click(terms, R.id.check_agreement01);
        FirstRunTest.click(terms, R.id.check_agreement02);
        FirstRunTest.click(terms, R.id.command_ok);
        Activity locale = FirstRunTest.next();
        // the version check fetches the guides the bundle lists before the locale screen opens
        for (int i = 0; i < 10 && locale == null; i++) {
            AppStart.settle();
            locale = FirstRunTest.next();
        }
        Activity login = FirstRunTest.chooseCountry(locale, "Korea");
        // Accepts the dialog that choosing Korea brings up.
        FirstRunTest.answer(DialogInterface.BUTTON_POSITIVE);
        // The screen that signIn reaches holds its content in the fragment tagged "1". Tapping its
        // enter button opens the language dialog.
        View errors = ((FragmentActivity) FirstRunTest.signIn(login, "krtech01", "Kr#Tech2024"))
                .getSupportFragmentManager().findFragmentByTag("1").getView();
        errors.findViewById(R.id.enter).performClick();
        AppStart.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        AppStart.settle();
        return FirstRunTest.next();
    }

    @Test
    public void theGuideOpens_andItsCategoryLeadsToTheMatchingBulletins() throws Exception {
        Activity guide = guideFor("?type=detail_type#uid=CH104#Modelname=MULTI V 5#Modeltype=MULTI V#");
        assertEquals(ServiceDiagnosisGuidePDFViewActivity.class, guide.getClass());
        Button category = guide.findViewById(R.id.btn_category);
        // The button's text is the model type's series name with its Korean suffix, a line break,
        // and the latest-bulletin label.
        assertEquals("MULTI V Series (실외기)\n" + guide.getString(R.string.diagnosis_latest_bulletin), category.getText().toString());

        FirstRunTest.click(guide, R.id.btn_category);
        Activity bulletins = FirstRunTest.next();

        assertEquals(ServiceTechDataListActivity.class, bulletins.getClass());
        ListView list = bulletins.findViewById(R.id.list_view);
        // Three bulletins match the category. The first two are listed newest number first, 1008
        // before 1007.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("TB_1008.pdf", ((TechnicalBulletinData) list.getAdapter().getItem(0)).getFn());
        assertEquals("TB_1007.pdf", ((TechnicalBulletinData) list.getAdapter().getItem(1)).getFn());
    }

    @Test
    public void aGuideTheSearchDoesNotFindClosesTheViewer() throws Exception {
        Activity guide = guideFor("?type=detail_type#uid=CH999#Modelname=MULTI V 5#Modeltype=MULTI V#");

        // The toast is the internet-check message, although what happened is that the uid matched
        // no guide.
        assertEquals(guide.getString(R.string.toast_internet_check), ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isFinishing());
    }
}
