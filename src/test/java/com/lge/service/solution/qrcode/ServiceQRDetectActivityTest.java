/*
 * Drives the QR manual flow end to end under Robolectric: a signed-in user opens the Docs tab,
 * picks a country, and the scanner then either decodes a QR image fed through the shadow camera or
 * takes a typed model name. Each test starts from a fresh install with a granted back camera and a
 * Wi-Fi connection. The helpers chain in order: scanner() reaches the scan screen, showToCamera()
 * or type() submits a model, manualList() follows to the manual list, and download() taps a row's
 * button and returns the viewer intent. Assertions then check saved files, backend work records,
 * the clipboard, dialogs and toasts.
 */
package com.lge.service.solution.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.home.ServiceLocaleActivity;
import com.lge.service.solution.qrcode.common.CameraSource;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import server.BackendServer;
import start.AppStart;

/** QR manuals: from the Docs tab, a scanned or typed model, its manuals and PDB files. */
@RunWith(RobolectricTestRunner.class)
public class ServiceQRDetectActivityTest {
    /**
     * Root of the app's private storage as these tests expect it; downloads are checked under its
     * manual/ and pdb/ subfolders, where a file of non-zero length counts as downloaded.
     */
    private static final String FILES = "/data/data/com.lge.service.solution/lg_files/";

    @Before
    public void freshInstall() {
        // Runs first so the camera grant and Wi-Fi state below apply to a freshly installed app.
        FirstRunTest.install();
        allowCamera();
        // on Wi-Fi, so downloads start without the mobile-data size question
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Only the BSSID is set on the shadow WifiInfo; its other fields keep their shadow
        // defaults.
        shadowOf(wifi).setBSSID("02:00:5e:10:00:01");
        // Becomes the shadow WifiManager's current connection, so anything reading
        // getConnectionInfo() during the test gets this WifiInfo.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    /** The device has a back camera, whose use the user allows. */
    public static void allowCamera() {
        // Granted on the application's shadow, so permission checks made later from any of the
        // app's activities see CAMERA as allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers camera id 0 as back-facing; ShadowCamera keeps this in static state, so the
        // call belongs in per-test setup, and it is public for other tests that need the scanner.
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Signs in, opens the Docs tab's QR manual and picks the country it asks for: the scanner. */
    private static Activity scanner(String region, String id, String password, String country) throws Exception {
        // The cast fails if sign-in lands anywhere but the bottom-navigation home.
        ServiceBottomNaviActivity home = (ServiceBottomNaviActivity) FirstRunTest.signIn(FirstRunTest.loginScreen(region), id, password);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_docs);
        // Each settle lets the tab switch, and later the click, finish before the next step looks
        // for views or started activities.
        AppStart.settle();
        // The Docs tab's fragment is found by the tag "3"; its view must already exist, which the
        // settle above ensures.
        home.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.docs_qr_manual).performClick();
        AppStart.settle();
        // The QR manual asks for a country first; the asserts stop the test here if either screen
        // is not the expected one.
        Activity locale = FirstRunTest.next();
        assertEquals(ServiceLocaleActivity.class, locale.getClass());
        Activity scanner = FirstRunTest.chooseCountry(locale, country);
        assertEquals(ServiceQRDetectActivity.class, scanner.getClass());
        return scanner;
    }

    /** The camera's surface comes up and the camera hands the scanner one frame showing a QR code of the text. */
    public static void showToCamera(Activity scanner, String text) throws Exception {
        // The preview container's first child must be the SurfaceView the camera source uses.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.firePreview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The fake holder does not report surface creation by itself, so every registered callback
        // is told here, as a real surface would do when it appears.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        // Reads private fields by name; renaming mCameraSource or camera breaks this helper.
        CameraSource source = ReflectionHelpers.getField(scanner, "mCameraSource");
        Camera camera = ReflectionHelpers.getField(source, "camera");
        int width = source.getPreviewSize().getWidth();
        int height = source.getPreviewSize().getHeight();
        // Uses the first buffer added to the camera, so the frame has the size that was allocated
        // for it. It is filled as a YUV 4:2:0 frame: the first width*height bytes are luminance,
        // set to white, and the rest chroma, set to the neutral 0x80.
        byte[] frame = shadowOf(camera).getAddedCallbackBuffers().get(0);
        Arrays.fill(frame, 0, width * height, (byte) 0xFF);
        Arrays.fill(frame, width * height, frame.length, (byte) 0x80);
        // The code is requested as a square three quarters of the preview height; for a 640x480
        // preview that is 360x360.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height * 3 / 4, height * 3 / 4);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Each dark module becomes a black luminance byte. Moving down height/8 rows
                // centres the code vertically, since (height - 3*height/4)/2 = height/8, and
                // (width - side)/2 centres it horizontally: at 640x480 with a 360 side, module
                // (0,0) lands at row 60, column 140, index 60*640+140 = 38540.
                if (code.get(x, y)) frame[(y + height / 8) * width + x + (width - code.getWidth()) / 2] = 0;
            }
        }
        // Hands the drawn frame to the registered preview callback, as if the camera had captured
        // it.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Lets the app's background work finish and follows the activity it then starts, if any. */
    public static Activity awaitNext() throws Exception {
        // Up to 20 settle rounds, returning the first started activity; null after that means
        // nothing was started.
        for (int i = 0; i < 20; i++) {
            AppStart.settle();
            Activity next = FirstRunTest.next();
            if (next != null) return next;
        }
        return null;
    }

    /** Taps a download button of a row as the adapter draws it; the viewer the downloaded file opens in. */
    private static Intent download(ExpandableListView list, int group, int child, int button) throws Exception {
        Activity manuals = (Activity) list.getContext();
        // getChildView with a null convertView builds a new row bound to that child's data, so the
        // click runs the adapter's own listener even if the row is not on screen.
        list.getExpandableListAdapter().getChildView(group, child, false, null, list).findViewById(button).performClick();
        // peek leaves the intent queued; the get on return removes it, so a later download() waits
        // for its own viewer. Returns null if nothing starts within 20 rounds.
        for (int i = 0; i < 20 && shadowOf(manuals).peekNextStartedActivity() == null; i++) {
            AppStart.settle();
        }
        return shadowOf(manuals).getNextStartedActivity();
    }

    private static void type(Activity scanner, String model) throws Exception {
        // The keyboard button opens a dialog whose text field is found by search rather than by
        // id.
        scanner.findViewById(R.id.input_keyboard).performClick();
        AppStart.settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        field(dialog.getWindow().getDecorView()).setText(model);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText field(View view) {
        // Depth-first: children are searched before the view itself and the first EditText in
        // child order wins; the loop is skipped for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        // Null when the subtree holds no EditText, and type() would then fail on setText.
        return view instanceof EditText ? (EditText) view : null;
    }

    private static int records(String key) {
        int count = 0;
        // Records without a "key" entry never match, since key.equals(null) is false; key itself
        // must not be null.
        for (Map<String, String> record : BackendServer.workRecords()) {
            if (key.equals(record.get("key"))) count++;
        }
        return count;
    }

    /** The manual list the scanner hands on to. */
    private static ExpandableListView manualList() throws Exception {
        Activity manuals = awaitNext();
        // Fails, or throws on a null activity, if the scanner did not hand on to the manual list.
        assertEquals(ServiceQRExpandableActivity.class, manuals.getClass());
        return manuals.findViewById(R.id.expandableListView);
    }

    @Test
    public void aScannedModelListsItsManualsAndPdb_oneOfEachIsDownloadedAndOpened() throws Exception {
        Activity scanner = scanner("United States", "engineer01", "Service#2024", "United States");

        showToCamera(scanner, "20230314001_ARUN080LSS0.EWGBLUS");
        ExpandableListView list = manualList();

        Activity manuals = (Activity) list.getContext();
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Groups 0, 2 and 4 each hold one row and groups 1 and 3 none; the downloads below use
        // groups 0 and 4.
        assertEquals(Arrays.asList(1, 0, 1, 0, 1), Arrays.asList(adapter.getChildrenCount(0), adapter.getChildrenCount(1),
                adapter.getChildrenCount(2), adapter.getChildrenCount(3), adapter.getChildrenCount(4)));

        // Group 0's first button saves under manual/ and group 4's second button under pdb/; both
        // open in the PDF viewer.
        assertEquals(ServicePDFViewActivity.class.getName(), download(list, 0, 0, R.id.download_btn).getComponent().getClassName());
        assertTrue(new File(FILES + "manual/4101_ARUN080LSS0_Installation_EN.pdf").length() > 0);
        assertEquals(ServicePDFViewActivity.class.getName(), download(list, 4, 0, R.id.download_btn2).getComponent().getClassName());
        assertTrue(new File(FILES + "pdb/ARUN080LSS0_SpecSheet.pdf").length() > 0);
        // Two downloads for this one scan leave exactly one work record with this key.
        assertEquals(1, records("MN230314"));

        // Tapping the model name puts only the model part of the scanned text on the clipboard.
        manuals.findViewById(R.id.qr_model_name).performClick();
        ClipboardManager clipboard = (ClipboardManager) manuals.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ARUN080LSS0", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aTypedModelIsLookedUpOnThePartnerSiteInKorea() throws Exception {
        Activity scanner = scanner("Korea", "krtech01", "Kr#Tech2024", "Korea");

        // The model is typed in lower case; the file the test expects carries it in upper case
        // with a longer suffix.
        type(scanner, "rpuw0801");
        ExpandableListView list = manualList();

        assertEquals("설치설명서", list.getExpandableListAdapter().getGroup(0));
        assertEquals(ServicePDFViewActivity.class.getName(), download(list, 0, 0, R.id.download_btn).getComponent().getClassName());
        assertTrue(new File(FILES + "manual/RPUW0801X9S_install.pdf").length() > 0);
    }

    @Test
    public void aLinkInTheCodeAndATooShortNameAreRefused() throws Exception {
        Activity scanner = scanner("Europe", "dealer01", "Dealer#2024", "Germany");

        // A link as payload is refused with the scan-error popup; settle lets the dialog show.
        showToCamera(scanner, "https://www.example.com/manual");
        AppStart.settle();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertEquals(scanner.getString(R.string.popup_qr_scan_error), shadowOf(refused).getMessage().toString());
        // Dismissing the popup leaves the scanner open, so the keyboard path can be tried next.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Two characters are too short: only a toast appears and no activity starts.
        type(scanner, "AR");
        AppStart.settle();
        assertEquals(scanner.getString(R.string.popup_qr_char_msg), ShadowToast.getTextOfLatestToast());
        assertNull(FirstRunTest.next());
    }
}
