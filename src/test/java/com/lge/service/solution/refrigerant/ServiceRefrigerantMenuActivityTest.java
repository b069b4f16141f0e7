/*
 * Exercises the refrigerant calculators through their menu activity: the multi-unit calculator
 * with pipe lengths and indoor-unit cards, its spreadsheet report and the report file list, and
 * the AHU coil calculator. Each test installs the app fresh, opens a menu row with open(), drives
 * inputs through the row, dialog and card helpers, and checks the rounded totals the screen shows.
 * The worked numbers in the test comments give the density and volume arithmetic behind each
 * expected string. The report test also registers a spreadsheet viewer with the package manager so
 * the report's view intent resolves.
 */
package com.lge.service.solution.refrigerant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lge.service.solution.R;
import com.lge.service.solution.etc.ServiceFileSearchActivity;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.util.ApplicationLinkage;

import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.AppStart;

/** The refrigerant calculators, started from their menu as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRefrigerantMenuActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    private static Activity open(int row) throws Exception {
        // Starts the menu directly by intent and follows it to the live activity; the clicked
        // row's id chooses the calculator, and the activity it starts is returned, or null if
        // none.
        Activity menu = AppStart.follow(new Intent(RuntimeEnvironment.getApplication(), ServiceRefrigerantMenuActivity.class));
        FirstRunTest.click(menu, row);
        return FirstRunTest.next();
    }

    private static void type(Activity screen, int row, int field, String text) throws Exception {
        ((EditText) screen.findViewById(row).findViewById(field)).setText(text);
        // Settling lets the screen recompute its totals before they are read.
        AppStart.settle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Ticks the named indoor units in the add dialog and confirms it; returns the cards. */
    private static RecyclerView addIndoorUnits(Activity screen, String... names) throws Exception {
        FirstRunTest.click(screen, R.id.refrigerant_add_indoor);
        AlertDialog dialog = FirstRunTest.dialog();
        ListView list = dialog.findViewById(R.id.list_view);
        for (String name : names) {
            // Every adapter item equal to a name is ticked, so a duplicate name ticks each match;
            // a name missing from the list is skipped without failing.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    // A fresh row view is built with no convertView and its layout clicked, which
                    // runs the adapter's own click handling for that position.
                    list.getAdapter().getView(i, null, list).findViewById(R.id.list_view_layout).performClick();
                }
            }
        }
        // Settling after confirming lets the RecyclerView lay out the new cards before the caller
        // looks them up.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        return screen.findViewById(R.id.recycler_view);
    }

    private static View card(RecyclerView cards, int position) {
        // Throws a NullPointerException if that position has no laid-out view holder; in these
        // tests the first added unit sits at position 1.
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void multiVChargeIsThePipesLiquidPlusTheIndoorUnits_andR32StartsOver() throws Exception {
        Activity screen = open(R.id.refrigerant_multi);
        assertEquals(ServiceAppRefrigerantActivity.class, screen.getClass());
        // A dialog shown on start is dismissed before the refrigerant is chosen; the first choice
        // is R410A, as the densities checked below show.
        ShadowDialog.getLatestDialog().dismiss();
        FirstRunTest.click(screen, R.id.first);

        // liquid in 1 m of pipe, pi/4 x inner diameter^2 x 1062 kg/m3 (R410A):
        // 6.35 mm (4.75 inside) 0.018819 kg, 9.52 mm (7.92) 0.052320 kg, 12.7 mm (11.1) 0.102769 kg
        type(screen, R.id.refrigerant_row_1_layout, R.id.refrigerant_row_item_length_txt, "10");
        type(screen, R.id.refrigerant_row_2_layout, R.id.refrigerant_row_item_length_txt, "20");
        // Row 3 gets its length from the add button instead of typing; the total shows it adds 1
        // m: 10 x 0.018819 + 20 x 0.052320 + 1 x 0.102769 = 1.337359, shown as 1.337 kg.
        screen.findViewById(R.id.refrigerant_row_3_layout).findViewById(R.id.refrigerant_row_item_length_add_btn).performClick();
        AppStart.settle();
        // Row 2 alone: 20 x 0.052320 = 1.0464, rounded to three places.
        assertEquals("1.046 kg", ((TextView) screen.findViewById(R.id.refrigerant_row_2_layout).findViewById(R.id.refrigerant_row_item_liquid_txt)).getText().toString());
        assertEquals("1.337 kg", text(screen, R.id.refrigerant_sum_txt));

        // two 9 kBtu/h cassettes at 0.22 kg and three 18 kBtu/h ones at 0.32 kg: 0.44 + 0.96
        View cassette = card(addIndoorUnits(screen, "Ceiling Cassette 4 Way"), 1);
        // Two taps on the first capacity row's add button count two units.
        cassette.findViewById(R.id.add_btn_1_01).performClick();
        cassette.findViewById(R.id.add_btn_1_01).performClick();
        cassette.findViewById(R.id.btn_capacity_unit).performClick();
        AlertDialog capacities = FirstRunTest.dialog();
        // Picking position 3 in the capacity dialog brings up the card's 04 row, labelled
        // 18.0(kBtu/h), whose count is then typed as 3.
        capacities.getListView().performItemClick(null, 3, 3);
        capacities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        ((EditText) cassette.findViewById(R.id.edit_txt_1_04)).setText("3");
        AppStart.settle();
        assertEquals("18.0(kBtu/h)", ((TextView) cassette.findViewById(R.id.item_text_view_04)).getText().toString());
        // 1.337 + 2 x 0.22 + 3 x 0.32 = 2.737.
        assertEquals("2.737 kg", text(screen, R.id.refrigerant_sum_txt));

        // R32 (961 kg/m3) clears the units; the pipes hold 1.337353 x 961 / 1062
        FirstRunTest.click(screen, R.id.second);
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("1.210 kg", text(screen, R.id.refrigerant_sum_txt));
    }

    @Test
    public void aCardReusedForAnotherUnitShowsOnlyItsFirstCapacity() throws Exception {
        Activity screen = open(R.id.refrigerant_multi);
        ShadowDialog.getLatestDialog().dismiss();
        FirstRunTest.click(screen, R.id.first);
        View duct = card(addIndoorUnits(screen, "Ceiling Concealed Duct High Static"), 1);
        duct.findViewById(R.id.btn_capacity_unit).performClick();
        AlertDialog capacities = FirstRunTest.dialog();
        // Position 14 in the capacity dialog makes the duct card show its row 15.
        capacities.getListView().performItemClick(null, 14, 14);
        capacities.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();
        assertEquals(View.VISIBLE, duct.findViewById(R.id.item_layout_1_15).getVisibility());

        // Switching to the second refrigerant and back clears the cards, so the next unit added
        // lands at position 1 again.
        FirstRunTest.click(screen, R.id.second);
        FirstRunTest.click(screen, R.id.first);
        View cassette = card(addIndoorUnits(screen, "Ceiling Cassette 4 Way"), 1);

        // The new card must show its first capacity row and hide row 15, which the duct unit had
        // shown.
        assertEquals(View.VISIBLE, cassette.findViewById(R.id.item_layout_1_01).getVisibility());
        assertEquals(View.GONE, cassette.findViewById(R.id.item_layout_1_15).getVisibility());
    }

    @Test
    public void theReportIsWrittenAsXlsAndOpened_andTheReportListOpensTheFileManager() throws Exception {
        Activity screen = open(R.id.refrigerant_multi);
        ShadowDialog.getLatestDialog().dismiss();
        FirstRunTest.click(screen, R.id.first);
        type(screen, R.id.refrigerant_row_2_layout, R.id.refrigerant_row_item_length_txt, "20");
        View wall = card(addIndoorUnits(screen, "Wall Mounted"), 1);
        wall.findViewById(R.id.add_btn_1_01).performClick();
        AppStart.settle();
        // One wall unit at 5.0 kBtu/h adds 0.130 kg to row 2's 1.046 kg, giving 1.176 kg.
        assertEquals("1.176 kg", text(screen, R.id.refrigerant_sum_txt));
        // a spreadsheet viewer is installed
        ComponentName sheets = new ComponentName(ApplicationLinkage.EXCEL_PACKAGE, ApplicationLinkage.EXCEL_PACKAGE + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(sheets);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(sheets, launcher);

        shadowOf(screen).clickMenuItem(R.id.menu_refrigerant_report);
        // The report dialog is a platform AlertDialog, unlike the AppCompat dialogs used elsewhere
        // here, so the cast differs.
        android.app.AlertDialog report = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edit_location)).setText("Site A");
        ((EditText) report.findViewById(R.id.edit_model)).setText("ARUM100");
        ((EditText) report.findViewById(R.id.edit_writer)).setText("kim");
        // The file name asserted below joins a fixed prefix with the location, model and writer
        // typed above, separated by underscores.
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.settle();

        File xls = new File("/data/data/com.lge.service.solution/lg_files/RefrigerantExcelReport/MULTI V refrigerant_Site A_ARUM100_kim.xls");
        // HSSF reads the .xls format; rows and cells are zero-based, and try-with-resources closes
        // the workbook.
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(xls))) {
            HSSFSheet sheet = book.getSheetAt(0);
            // The title keeps a trailing space and names R410A, the refrigerant chosen above.
            assertEquals("Refrigerant report (R410A) ", sheet.getRow(2).getCell(0).getStringCellValue());
            assertEquals("Site A", sheet.getRow(5).getCell(0).getStringCellValue());
            assertEquals("kim", sheet.getRow(5).getCell(2).getStringCellValue());
            assertEquals("Ø9.52", sheet.getRow(8).getCell(0).getStringCellValue());
            assertEquals("20.0m", sheet.getRow(8).getCell(1).getStringCellValue());
            assertEquals("1.046kg", sheet.getRow(8).getCell(2).getStringCellValue());
            assertEquals("Wall Mounted", sheet.getRow(14).getCell(1).getStringCellValue());
            assertEquals("5.0(kBtu/h)", sheet.getRow(16).getCell(0).getStringCellValue());
            // The unit count is stored as a number, not text; the zero delta demands exactly 1.0.
            assertEquals(1.0, sheet.getRow(16).getCell(1).getNumericCellValue(), 0);
            assertEquals("1.176kg", sheet.getRow(19).getCell(0).getStringCellValue());
        }
        // Read from the application's shadow; getNextStartedActivity removes the intent, so the
        // next read below sees the file-list intent.
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplicationLinkage.EXCEL_ACTIVITY, viewer.getComponent().getClassName());
        assertEquals("application/vnd.ms-excel", viewer.getType());
        assertTrue(viewer.getData().getPath().endsWith("/lg_files/RefrigerantExcelReport/" + xls.getName()));

        // The report-list menu starts the file search screen with the ExcelReport flag set, and
        // the test follows it there.
        shadowOf(screen).clickMenuItem(R.id.menu_refrigerant_file);
        Intent files = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceFileSearchActivity.class.getName(), files.getComponent().getClassName());
        assertTrue(files.getBooleanExtra("ExcelReport", false));
        Activity manager = AppStart.follow(files);
        assertTrue(AppStart.visibleTexts(manager.getWindow().getDecorView()).contains(xls.getName()));
        // After the check menu item, clicking the first listed file must enable the share command.
        shadowOf(manager).clickMenuItem(R.id.menu_check);
        ((ListView) manager.findViewById(R.id.lvFileControl)).performItemClick(null, 0, 0);
        assertTrue(manager.findViewById(R.id.command_share).isEnabled());
    }

    @Test
    public void ahuChargeFromTheCoil_andTheNearZeroWarningInACommaLocale() throws Exception {
        Activity screen = open(R.id.refrigerant_ahu);
        // With no inputs the coil volume is zero and the warning is hidden.
        assertEquals("0.000 m³", text(screen, R.id.ahu_coil_sum_txt));
        assertEquals(View.GONE, screen.findViewById(R.id.ahu_warn).getVisibility());

        // 15.88 mm coil: 0.000151 x 2 passes x 3 rows x (1.000 m + 0.12) = 0.00101 m³, x 294.1 = 0.30 kg
        ((EditText) screen.findViewById(R.id.ahu_edit_length)).setText("1000");
        ((EditText) screen.findViewById(R.id.ahu_edit_pass)).setText("2");
        ((EditText) screen.findViewById(R.id.ahu_edit_row)).setText("3");
        // The length is entered in millimetres: 1000 gives 1.000 m, plus 0.12; 0.000151 x 2 x 3 x
        // 1.12 = 0.001015 m³, shown as 0.001, and x 294.1 = 0.2984 kg, shown as 0.30.
        assertEquals("0.001 m³", text(screen, R.id.ahu_coil_sum_txt));
        assertEquals("0.30 kg", text(screen, R.id.ahu_refrigerant_sum_txt));

        // 7.0 mm coil, 1 mm, one pass, one row: 0.0000338 x 0.121 = 0.000004 m³, 0.0012 kg
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the previous default is saved and restored in finally
        // to keep it from leaking into later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            ((Spinner) screen.findViewById(R.id.ahu_spinner)).setSelection(3);
            AppStart.settle();
            ((EditText) screen.findViewById(R.id.ahu_edit_length)).setText("1");
            ((EditText) screen.findViewById(R.id.ahu_edit_pass)).setText("1");
            ((EditText) screen.findViewById(R.id.ahu_edit_row)).setText("1");
            // 0.0000338 x 0.121 x 294.1 = 0.0012, rounded to two places with the German decimal
            // comma; a total this close to zero brings up the warning.
            assertEquals("0,00 kg", text(screen, R.id.ahu_refrigerant_sum_txt));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.ahu_warn).getVisibility());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
