/*
 * Exercises the noise diagnosis form end to end under Robolectric. A shadowed geocoder and a small
 * content provider act as the device's address lookup and document picker, and a generated WAV
 * file is the recording the engineer attaches. The main test walks through sign-in, the help
 * screen, position-based filling, form entry, upload, analysis, the result chart and the guides.
 * The other two tests check that an empty service number blocks sending and that a failing
 * diagnosis is retried once before an error dialog. Property and default time-zone changes are
 * undone after each test.
 */
package com.lge.service.solution.noise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.ServiceBottomNaviActivity;
import com.lge.service.solution.noise.data.FieldNoiseData;
import com.lge.service.solution.viewer.ServicePDFViewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import start.AppStart;

/** Noise diagnosis, opened from the home screen's diagnosis tab by a Korean engineer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServiceNoiseActivityTest.DeviceGeocoder.class)
public class ServiceNoiseActivityTest {

    /**
     * Captured when JUnit creates the instance for each test, before the test shifts the default
     * zone, so restore() can put it back.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    /** The device's geocoder: the street address of the test's position. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.KOREA);
            address.setCountryName("대한민국");
            address.setAdminArea("서울특별시");
            address.setSubLocality("중구");
            address.setThoroughfare("세종대로");
            return List.of(address);
        }
    }

    /** The device's document picker: the name and size of the files the test puts in its folder. */
    public static class Picker extends ContentProvider {
        /**
         * Set by pickedAudio before the provider is registered. query resolves every URI's last
         * path segment inside this folder.
         */
        static File folder;

        @Override public boolean onCreate() { return true; }
        /**
         * Answers with one row holding the display name and byte size of the named file;
         * projection, selection and sort are ignored. A file that does not exist still gives a
         * row, with size 0.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            File file = new File(folder, uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[]{file.getName(), file.length()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Spinners report a selection after their layout, as on a device (the form sets position -1 on a first visit). */
    private static void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void restore() {
        // Runs even when a test fails, so later tests in the same JVM do not inherit the spinner
        // property or the shifted zone.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        TimeZone.setDefault(mZone);
    }

    /** A 16 kHz mono WAV of two tones (1 kHz loud, 160 Hz soft), as a recorder app would leave it. */
    private static Uri pickedAudio() throws Exception {
        Picker.folder = RuntimeEnvironment.getApplication().getExternalFilesDir("picked");
        Robolectric.setupContentProvider(Picker.class, "com.android.externalstorage.documents");
        int rate = 16000;
        // The buffer is 44 header bytes plus 4*rate data bytes. That is 2*rate 16-bit samples, two
        // seconds at 16000 Hz, or 64000 data bytes, all little-endian as WAV requires.
        ByteBuffer wav = ByteBuffer.allocate(44 + 4 * rate).order(ByteOrder.LITTLE_ENDIAN);
        // Header fields after the chunk tags are: total size (36 + data size), format chunk length
        // 16, format code 1, one channel, the rate, byte rate 2*rate, block align 2, 16 bits per
        // sample, then the data size.
        wav.putInt(0x46464952).putInt(36 + 4 * rate).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .putInt(0x61746164).putInt(4 * rate);
        for (int i = 0; i < 2 * rate; i++) {
            // Peak amplitude is at most 0.06 of full scale (about 1966), so the cast to short
            // never wraps. The 1 kHz tone is five times the amplitude of the 160 Hz one.
            wav.putShort((short) (32767 * (0.05 * Math.sin(2 * Math.PI * 1000 * i / rate) + 0.01 * Math.sin(2 * Math.PI * 160 * i / rate))));
        }
        File file = new File(Picker.folder, "compressor_room.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/compressor_room.wav");
        // Makes the content resolver return this file's stream for the URI, so the form reads the
        // WAV bytes through the normal resolver path.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        return uri;
    }

    private static EditText edit(Activity activity, int view) {
        // Each form row is an included layout. The field is that row's inner common_edit, looked
        // up under the row view so rows sharing the inner id stay apart.
        return activity.findViewById(view).findViewById(R.id.common_edit);
    }

    private static void tapIcon(Activity activity, int title) throws Exception {
        // Taps the reference icon inside the given title row; in these tests that fills the
        // matching fields.
        activity.findViewById(title).findViewById(R.id.img_reference).performClick();
        AppStart.settle();
    }

    private static Activity next() throws Exception {
        return AppStart.follow(FirstRunTest.awaitStarted());
    }

    private static ServiceNoiseActivity openForm(ServiceBottomNaviActivity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_diagnosis);
        AppStart.settle();
        // Set after the home screen is up and before the form is built from its intent.
        realSpinners();
        FirstRunTest.click(home, R.id.diag_noise);
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity only yields the intent, so it is built into a real activity here.
        ServiceNoiseActivity noise = (ServiceNoiseActivity) Robolectric.buildActivity(ServiceNoiseActivity.class, form).setup().get();
        AppStart.settle();
        return noise;
    }

    @Test
    public void aRecordedNoiseIsReportedAnalysedAndItsGuideOpens() throws Exception {
        FirstRunTest.install();
        ServiceBottomNaviActivity home = (ServiceBottomNaviActivity) FirstRunTest.signIn(FirstRunTest.loginScreen("Korea"), "krtech01", "Kr#Tech2024");
        ServiceNoiseActivity noise = openForm(home);
        // On a first run the form opens its help screen. Do-not-show-again stores TRUE under the
        // notice key.
        Activity help = FirstRunTest.next();
        assertEquals(ServiceNoiseHelpActivity.class, help.getClass());
        FirstRunTest.click(help, R.id.command_do_not_show_again);
        assertEquals("TRUE", com.lge.service.solution.util.Config.get("KEY_NOTICE_NOISE_V2", noise));

        // the engineer is at Seoul City Hall; the device's clock shows half past midnight
        int minutes = (int) Math.floorMod(30 - System.currentTimeMillis() / 60000, 1440L);
        minutes = minutes > 720 ? minutes - 1440 : minutes;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5663);
        here.setLongitude(126.9779);
        // Stamped with the current time. simulateLocation then hands the location to the location
        // manager's listeners and last-known location.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) noise.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        tapIcon(noise, R.id.temperature_title);
        assertEquals("24", edit(noise, R.id.out_temperature_view).getText().toString());
        assertEquals("85", edit(noise, R.id.humidity_view).getText().toString());
        tapIcon(noise, R.id.location_title);
        // Expected text is country, area, sub-locality and street from the shadow geocoder, each
        // followed by a space, then a newline.
        assertEquals("대한민국 서울특별시 중구 세종대로 \n", edit(noise, R.id.location_edit_view).getText().toString());

        FirstRunTest.click(noise, R.id.first);
        FirstRunTest.click(noise, R.id.check_mode_no);
        edit(noise, R.id.model_edit_view).setText("TUV1451M9SR");
        edit(noise, R.id.svc_num_edit_view).setText("SVC240715");
        edit(noise, R.id.symptom_edit_view).setText("Rattling while cooling");
        FirstRunTest.click(noise, R.id.upload_btn_layout);
        ((FileSpinner) noise.findViewById(R.id.file_spinner)).setSelection(2);
        AppStart.settle();
        Intent pick = shadowOf(noise).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the picker's result back with the generated WAV URI, as the system picker would.
        shadowOf(noise).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedAudio()));
        AppStart.settle();
        // Only the start of the label is checked, so any text after the file name does not matter.
        assertTrue(((TextView) noise.findViewById(R.id.tv_attachment_name)).getText().toString().startsWith("compressor_room.wav"));

        FirstRunTest.click(noise, R.id.send_btn);
        Intent loading = FirstRunTest.awaitStarted();
        assertEquals(ServiceNoiseLoadingActivity.class.getName(), loading.getComponent().getClassName());
        // The loading screen is built from the started intent. next() then follows what it starts
        // once the diagnosis answer arrives, which must be the result screen.
        Activity analysing = Robolectric.buildActivity(ServiceNoiseLoadingActivity.class, loading).setup().get();
        Activity result = next();
        assertEquals(ServiceNoiseResultActivity.class, result.getClass());
        // A non-null composition shows the animation asset actually loaded.
        assertNotNull(((LottieAnimationView) analysing.findViewById(R.id.ai_animation)).getComposition());

        // the bars are the uploaded file's band levels: the loudest is the 1 kHz band
        BarDataSet bars = ((BarChart) result.findViewById(R.id.barChart)).getData().getDataSetByIndex(0);
        assertEquals(25, bars.getEntryCount());
        BarEntry loudest = bars.getEntryForIndex(0);
        // Keeps the entry with the largest Y, or the first one on a tie. With 25 bands, the 1 kHz
        // tone must land at x = 16.
        for (int i = 0; i < bars.getEntryCount(); i++) loudest = bars.getEntryForIndex(i).getY() > loudest.getY() ? bars.getEntryForIndex(i) : loudest;
        assertEquals(16, (int) loudest.getX());
        // Expects one or more digits, a point, exactly one decimal, then " dB", as in 62.4 dB.
        assertTrue(((TextView) result.findViewById(R.id.tv_noise_level)).getText().toString().matches("\\d+\\.\\d dB"));
        ListView causes = result.findViewById(R.id.list_view);
        assertEquals(3, causes.getAdapter().getCount());
        View first = causes.getAdapter().getView(0, null, causes);
        assertEquals("닿임음", ((TextView) first.findViewById(R.id.rowParentText)).getText().toString());

        first.findViewById(R.id.img_guide_pdf).performClick();
        Activity guide = next();
        assertEquals(ServicePDFViewActivity.class, guide.getClass());
        // The check is on the stored file rather than the viewer, so a guide written empty fails
        // here.
        assertTrue(new File("/data/data/com.lge.service.solution/lg_files/noise/Contact_noise_guide.pdf").length() > 0);

        shadowOf(noise).clickMenuItem(R.id.menu_all_noise_guides);
        Activity guides = next();
        AppStart.settle();
        ExpandableListView list = guides.findViewById(R.id.expandableListView);
        // The all-guides list has ten groups. Tapping the first child must start a player with a
        // video MIME type and leave its MP4 stored.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        list.getExpandableListAdapter().getChildView(0, 0, true, null, list).performClick();
        Intent player = FirstRunTest.awaitStarted();
        assertEquals("video/*", player.getType());
        assertTrue(new File("/data/data/com.lge.service.solution/lg_files/noise/idu_fan_noise.mp4").length() > 0);
    }

    @Test
    public void aReportWithoutItsServiceNumberIsNotSent() throws Exception {
        FirstRunTest.install();
        realSpinners();
        // Built with no sign-in and no home screen. realSpinners comes first so the spinner
        // behaves as it does on a device.
        ServiceNoiseActivity noise = Robolectric.buildActivity(ServiceNoiseActivity.class).setup().get();
        FirstRunTest.click(noise, R.id.upload_btn_layout);
        ((FileSpinner) noise.findViewById(R.id.file_spinner)).setSelection(2);
        AppStart.settle();
        // The picker intent is taken from the for-result queue and answered directly with the WAV.
        shadowOf(noise).receiveResult(shadowOf(noise).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(pickedAudio()));
        edit(noise, R.id.location_edit_view).setText("Busan");
        FirstRunTest.click(noise, R.id.third);

        FirstRunTest.click(noise, R.id.send_btn);

        // The refusal names the empty field: the send message and the service-number title, joined
        // by one space.
        assertEquals(noise.getString(R.string.noise_msg_send) + " " + noise.getString(R.string.noise_title_svc_num), ShadowToast.getTextOfLatestToast());
        // Checks the recorded calls, so nothing was posted to that endpoint.
        assertFalse(BackendServer.calls().contains("POST /app/api/faqRegister/"));
    }

    @Test
    public void aFailedDiagnosisIsTriedOnceMoreThenReported() throws Exception {
        FirstRunTest.install();
        // Only product, mode, unit and place are filled. The setters add the unit-type, mode and
        // uid values that the loading screen reads from NOISE_BUNDLE.
        FieldNoiseData report = new FieldNoiseData("", "SAC Single/Multi", "Cool", "Indoor unit", "Duct", "", "Busan", "", "", "", "");
        report.setUnitTypeParam("idu");
        report.setOperModeParam("cool");
        report.setUid(1);
        Activity loading = Robolectric.buildActivity(ServiceNoiseLoadingActivity.class,
                new Intent().putExtra("NOISE_BUNDLE", report)).setup().get();
        // Settles at most ten times and stops as soon as a dialog shows. A flow that never shows
        // one fails on the assertions instead of hanging.
        for (int i = 0; i < 10 && FirstRunTest.dialog() == null; i++) {
            AppStart.settle();
        }

        // Exactly two diagnosis posts are expected: the first attempt and one retry.
        assertEquals(2, BackendServer.calls().stream().filter("POST /app/api/noise/diagnosis"::equals).count());
        // The error dialog's text must be noise_fail_msg, and after its negative button the
        // loading screen must be finishing.
        assertEquals(loading.getString(R.string.noise_fail_msg), FirstRunTest.answer(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(loading.isFinishing());
    }
}
