/*
 * Robolectric tests that drive the buzzer diagnosis end to end. Setup passes through first-run
 * install, the home diagnosis tab, the microphone permission and the product-type dialog. Each
 * reception test feeds the shadowed AudioRecord a Microphone source of tones that ShadowDecoder
 * builds from USER or SERVICE values. It then taps receive, waits for the receive button to be
 * enabled again, and checks the opened activity, its dialogs, the saved DiagnosisHistory record
 * and the exported image. Other tests cover silence until timeout, leaving the screen
 * mid-reception, an interrupted permission request, a rejected reception with a retried read
 * error, and a microphone that cannot start.
 */
package com.lge.service.solution.buzzer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lge.android.smartdiagnosis.core.Decoder;
import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.utility.HelpUIDialog;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.util.Config;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import buzzer.Microphone;
import buzzer.ShadowDecoder;
import server.DiagnosisHistory;
import start.AppStart;

/** Buzzer smart diagnosis, from the home screen's diagnosis tab. */
@RunWith(RobolectricTestRunner.class)
public class BuzzerMainTest {
    /** error 5, indoor 25.2 °C, outdoor 34.5 °C, set 24.0 °C, RAC, fan medium, cooling, 3.7, 291.5, 45 min */
    private static final int[] USER = {5, 128, 150, 0x81, 0x31, 0x25, 0x12, 0x35, 0x00, 45, 0xA1, 0x5C};
    /** error 1 on an older RAC: compressor on 812 min at 60 Hz, fan 600 rpm, 220 V, 5.7 A */
    private static final int[] SERVICE = {1, 128, 150, 140, 40, 110, 120, 0x13, 0x2C, 0x26, 0x5A, 80, 57, 0x0C, 0x3B, 0xD2};

    /**
     * The BuzzerMain activity reached in setup, which every test drives.
     */
    private BuzzerMain main;

    /** Signs in, opens the buzzer diagnosis from the diagnosis tab, allows the microphone, picks RAC. */
    @Before
    public void openBuzzerDiagnosis() throws Exception {
        FirstRunTest.install();
        main = (BuzzerMain) HomeTest.tabRow(HomeTest.home(), R.id.navigation_diagnosis, R.id.diag_rac_smart);
        // The screen must ask for RECORD_AUDIO on opening. The grant is then recorded in the
        // shadow application, and the result is delivered by hand with request code 1000.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        main.onRequestPermissionsResult(1000, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_GRANTED});
        AlertDialog productType = FirstRunTest.dialog();
        // Item 1 of the list is clicked and confirmed with the positive button. The title
        // assertion then checks that this choice set the RAC product.
        productType.getListView().performItemClick(null, 1, 1);
        productType.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(main.getString(R.string.popup_set_RAC), text(main, R.id.product_main_title));
    }

    /** Taps receive with the microphone hearing `mic`, and returns what the result opens. */
    private Activity receive(Microphone mic) throws Exception {
        // The source is set before the tap because receive starts recording on that tap.
        ShadowAudioRecord.setSource(mic);
        FirstRunTest.click(main, R.id.btn_import_nfc_data);
        return result();
    }

    /** Waits until the decoder has handed back its result (the receive button is enabled again). */
    private Activity result() throws Exception {
        Button receive = main.findViewById(R.id.btn_import_nfc_data);
        // Runs up to 40 settle rounds and stops early once the button is enabled. If it is still
        // disabled after 40, the assertion below fails the test.
        for (int i = 0; i < 40 && !receive.isEnabled(); i++) {
            AppStart.settle();
        }
        assertTrue(receive.isEnabled());
        // Tests that expect nothing to open assert that this result is null.
        return FirstRunTest.next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void userModeTonesShowTheErrorAndReadings_andAreSavedAsHistory() throws Exception {
        Activity info = receive(new Microphone(ShadowDecoder.tones(Decoder.USER, USER)));

        assertEquals(BuzzerInfo.class, info.getClass());
        // USER's first value, 5, appears zero-padded as "CH05".
        assertEquals("CH05", text(info, R.id.user_result_error_code_txt));
        assertEquals(info.getString(R.string.buzzer_error_explain), text(info, R.id.user_result_error_explain_txt));
        assertEquals("25.2", text(info, R.id.user_result_intemp_txt));
        assertEquals("34.5", text(info, R.id.user_result_outtemp_txt));
        assertEquals("24.0", text(info, R.id.user_result_desiredtemp_txt));
        assertEquals(info.getString(R.string.mode_cool), text(info, R.id.user_result_opmode_txt));
        assertEquals(info.getString(R.string.fan_med), text(info, R.id.user_result_fanspeed_txt));
        assertEquals("291.5", text(info, R.id.user_result_accumpower_txt));
        assertEquals("45", text(info, R.id.user_result_optime_txt));
        // Exactly one reception is counted.
        assertEquals("1", text(info, R.id.total_data_num));

        // The record is found under the uid the app stored in Config for this diagnosis.
        Map<String, String> record = DiagnosisHistory.records().get(Config.getInt("KEY_RAC_SMART_DIAGNOSIS_UID", info));
        assertEquals("1", record.get("diag_type"));
        JSONObject result = new JSONObject(record.get("diag_result"));
        assertEquals("user", result.getString("result_type"));
        assertEquals("WALL", result.getString("selected_product_type"));
        assertEquals("3.7", result.getString("instant_power"));
    }

    @Test
    public void serviceModeOpensTheErrorGuide_andExportsTheReportImage() throws Exception {
        // External storage is reported as mounted so the report image can be written under DCIM.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity info = receive(new Microphone(ShadowDecoder.tones(Decoder.SERVICE, SERVICE)));
        assertEquals("CH01", text(info, R.id.result_service_error_txt));
        assertEquals("25.2", text(info, R.id.result_service_intemp_txt));
        assertEquals("54.0", text(info, R.id.result_service_comptemp_txt));
        assertEquals("812", text(info, R.id.result_service_comptime_txt));
        assertEquals("60", text(info, R.id.result_service_compfreq_txt));
        assertEquals("220", text(info, R.id.result_service_inputvol_txt));

        FirstRunTest.click(info, R.id.btn_moreInfo);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Room temperature sensor error", ((TextView) error.findViewById(R.id.popup_content_txt)).getText().toString());
        // The negative button of the error popup opens the PDF guide, and the guide file must
        // exist with content.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicePDFViewActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(new File(guide.getStringExtra("INTENT_FROM_FILE_PATH")).length() > 0);

        FirstRunTest.click(info, R.id.result_btn_fullpopup_report_left);
        android.app.AlertDialog report = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.popup_report_modelname_edit)).setText("SN09AWN");
        ((EditText) report.findViewById(R.id.popup_report_location_edit)).setText("Office 2F");
        ((EditText) report.findViewById(R.id.popup_report_serviceman_edit)).setText("J. Kim");
        // After the report fields are filled, the negative button opens FullPopupReport.
        report.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.settle();
        Activity full = FirstRunTest.next();
        assertEquals(FullPopupReport.class, full.getClass());
        File[] images = new File(Environment.getExternalStorageDirectory(), "DCIM/LGSmartDiagnosis").listFiles();
        // Exactly one image is written to the folder.
        assertEquals(1, images.length);
        try (FileInputStream in = new FileInputStream(images[0])) {
            // The file must start with the JPEG start-of-image bytes.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        FirstRunTest.click(full, R.id.btn_fullreport_ok);
        // The started activity carries the send intent inside EXTRA_INTENT, and that intent's
        // stream must be a content Uri with the app's provider authority.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.lge.service.solution.provider", image.getAuthority());

        Map<String, String> record = DiagnosisHistory.records().get(Config.getInt("KEY_RAC_SMART_DIAGNOSIS_UID", info));
        assertEquals("CH01", new JSONObject(record.get("diag_result")).getString("errorCode"));
        assertEquals("DETAIL", new JSONObject(record.get("diag_guide")).getString("error_guide"));
        // The location typed in the report dialog is stored in the history record.
        assertEquals("Office 2F", new JSONObject(record.get("diag_option1")).getString("location"));
    }

    @Test
    public void aServiceErrorShowsWhenTheCompressorTimeSetsTheHighBit() throws Exception {
        // The array is cloned so the shared SERVICE values stay unchanged for other tests.
        int[] longRun = SERVICE.clone();
        // 0x2C becomes 0xAC, which differs only in the high bit (0x80, 128). The expected time
        // rises by the same 128, from 812 to 940.
        longRun[8] = 0xAC;
        Activity info = receive(new Microphone(ShadowDecoder.tones(Decoder.SERVICE, longRun)));
        assertEquals("CH01", text(info, R.id.result_service_error_txt));
        assertEquals("940", text(info, R.id.result_service_comptime_txt));
    }

    @Test
    public void silenceFindsNoSync_andTheCountdownEndsInTheFailurePopup() throws Exception {
        // An empty sample array means the decoder never hears a sync.
        ShadowAudioRecord.setSource(new Microphone(new short[0]));
        FirstRunTest.click(main, R.id.btn_import_nfc_data);
        // the countdown is taken near its end, so that the test does not wait the whole minute
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof HelpUIDialog) {
                Field sec = HelpUIDialog.class.getDeclaredField("sec");
                sec.setAccessible(true);
                sec.setInt(dialog, 3);
            }
        }

        // Nothing opens, the timeout flag is set and the failure popup shows.
        assertNull(result());
        assertTrue(main.timeout);
        assertEquals(main.getString(R.string.popup_fail_buzzer_message), ((TextView) FirstRunTest.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aScreenLeftWhileReceivingShowsNoFailurePopup() throws Exception {
        ShadowAudioRecord.setSource(new Microphone(new short[0]));
        FirstRunTest.click(main, R.id.btn_import_nfc_data);
        Dialog guide = ShadowDialog.getLatestDialog();
        // main is destroyed while still receiving. The latest dialog must stay the guide dialog,
        // so no failure popup appears afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        AppStart.settle();
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anInterruptedPermissionRequestIsTakenAsADenial() throws Exception {
        // Empty arrays stand for a permission request that was interrupted. The screen must show
        // the microphone permission message.
        main.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertEquals(main.getString(R.string.permission_request_confirm_message_mic),
                ((TextView) FirstRunTest.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aReceptionWithMissingDataIsNotKept_andAReadErrorIsReadAgain() throws Exception {
        int[] noProductType = USER.clone();
        // Index 3 changes from 0x81 to 0x83, and receive must then open no activity.
        noProductType[3] = 0x83;
        assertNull(receive(new Microphone(ShadowDecoder.tones(Decoder.USER, noProductType))));

        // the retry hears the tones, and the audio server fails the third read once
        ShadowAudioRecord.setSource(new Microphone(ShadowDecoder.tones(Decoder.USER, USER))
                .failingOnceAt(6 * ShadowDecoder.BLOCK, AudioRecord.ERROR_DEAD_OBJECT));
        // The failure popup from the rejected reception is answered with its negative button, and
        // its message must be the failure text.
        assertEquals(main.getString(R.string.popup_fail_buzzer_message), FirstRunTest.answer(DialogInterface.BUTTON_NEGATIVE));
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("SyncIsDetected")).count();
        // Only one SyncIsDetected receiver may be registered after the retry, so retrying does not
        // stack receivers.
        assertEquals(1, receivers);
        Activity info = result();

        // The retry counts one reception, which shows the rejected one was not kept.
        assertEquals("1", text(info, R.id.total_data_num));
        assertEquals("25.2", text(info, R.id.user_result_intemp_txt));
        assertEquals("34.5", text(info, R.id.user_result_outtemp_txt));
    }

    /** A microphone that another app holds: the recorder cannot be set up. */
    @Implements(AudioRecord.class)
    public static class ShadowBusyAudioRecord {
        /**
         * Robolectric applies this shadow by matching the platform signature. Returning ERROR
         * means the recorder is never set up.
         */
        @Implementation
        protected int native_setup(Object recorder, Object attributes, int[] sampleRate, int channelMask, int channelIndexMask,
                int audioFormat, int bufferSize, int[] session, Parcel attribution, long nativeRecord, int maxHistory, int flags) {
            return AudioRecord.ERROR;
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowBusyAudioRecord.class)
    public void aMicrophoneThatCannotStart_isLetGoWhenTheUserCancels() throws Exception {
        FirstRunTest.click(main, R.id.btn_import_nfc_data);
        // The dialog is answered with its positive button. No result activity and no dialog may
        // remain afterwards.
        FirstRunTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNull(result());
        assertNull(FirstRunTest.dialog());
    }
}
