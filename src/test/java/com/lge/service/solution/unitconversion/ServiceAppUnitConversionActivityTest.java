/*
 * Tests the unit conversion screen by typing into its From field and turning its wheels, then
 * reading the To field. Each test starts from a new install made by FirstRunTest.install.
 * AppStart.settle runs the main looper after each change so the screen's conversion shows before
 * the assertion reads it.
 */
package com.lge.service.solution.unitconversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;
import com.lge.service.solution.home.HomeTest;
import com.lge.service.solution.wheelcontrol.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** Unit conversion, opened from the Tools tab. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAppUnitConversionActivityTest {

    @Before
    public void freshInstall() {
        FirstRunTest.install();
    }

    /** Taps the wheel's row below the middle one, as a finger does, until the wheel shows index. */
    private static void turn(Activity screen, int wheelId, int index) throws Exception {
        WheelView wheel = screen.findViewById(wheelId);
        while (wheel.getCurrentItem() != index) {
            // Five sixths of the wheel's height lies in the row below the middle one. The loop has
            // no bound, so index must be a position the wheel can show.
            float y = wheel.getHeight() * 5f / 6f;
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
            // Settling after each tap lets the wheel's new item reach getCurrentItem before the
            // loop checks it again.
            AppStart.settle();
        }
    }

    /**
     * Sets the From text, settles, then returns whatever the To field shows. An empty input gives
     * an empty string, as the last assertion of the first test checks.
     */
    private static String convert(Activity screen, String value) throws Exception {
        ((EditText) screen.findViewById(R.id.EditText_From)).setText(value);
        AppStart.settle();
        return ((EditText) screen.findViewById(R.id.EditText_to)).getText().toString();
    }

    @Test
    public void aLengthAndATemperatureFollowTheWheels() throws Exception {
        Activity screen = HomeTest.tabRow(HomeTest.home(), R.id.navigation_tools, R.id.tools_unit);

        // The screen opens with both unit wheels on the same unit, so 2 converts unchanged to
        // "2.0".
        assertEquals("2.0", convert(screen, "2"));
        turn(screen, R.id.WheelView_from, 1);
        // No new input is typed; turning the From wheel converts the same 2 again. It reads 200.0,
        // so one unit at index 1 is 100 of the unit at index 0.
        assertEquals("200.0", ((EditText) screen.findViewById(R.id.EditText_to)).getText().toString());
        turn(screen, R.id.WheelView_to, 3);
        // 2 units at index 1 read 6.562, which gives 3.281 units at index 3 for each one.
        assertEquals("6.562000", ((EditText) screen.findViewById(R.id.EditText_to)).getText().toString());

        turn(screen, R.id.WheelView_unit, 14);
        turn(screen, R.id.WheelView_to, 1);
        // 100 gives 212 and 0 gives 32, i.e. 1.8·x + 32. This quantity has an offset as well as a
        // factor.
        assertEquals("212.0", convert(screen, "100"));
        assertEquals("32.0", convert(screen, "0"));
        assertEquals("", convert(screen, ""));
    }

    /**
     * For every quantity but temperature, reads each factor off the screen (one million "from"
     * units converted) and checks it against its inverse and against the way through any third
     * unit: they agree to the tables' own rounding (under 9 %).
     */
    @Test
    public void everyFactorAgreesWithItsInverseAndWithAThirdUnit() throws Exception {
        // Opens the activity straight from an intent rather than through the Tools tab.
        Activity screen = AppStart.follow(new Intent(RuntimeEnvironment.getApplication(), ServiceAppUnitConversionActivity.class));
        ((EditText) screen.findViewById(R.id.EditText_From)).setText("1000000");
        WheelView unit = screen.findViewById(R.id.WheelView_unit);
        WheelView from = screen.findViewById(R.id.WheelView_from);
        WheelView to = screen.findViewById(R.id.WheelView_to);
        String[] quantities = screen.getResources().getStringArray(R.array.unit_string_list);
        // Leaves out the last entry of the list, the temperature of the javadoc, because an offset
        // has no single factor to check.
        for (int q = 0; q < quantities.length - 1; q++) {
            unit.setCurrentItem(q);
            shadowOf(Looper.getMainLooper()).idle();
            int n = 0;
            // Counts the units by stepping From forward until it wraps back to 0. The n == 0 guard
            // runs the first step although From already shows 0. With three units, the steps read
            // 1, 2 and then 0, so n ends at 3.
            while (n == 0 || from.getCurrentItem() != 0) {
                from.setCurrentItem(++n);
            }
            double[][] factor = new double[n][n];
            for (int i = 0; i < n; i++) {
                from.setCurrentItem(i);
                for (int j = 0; j < n; j++) {
                    to.setCurrentItem(j);
                    // factor[j][i] is the number of units j per unit i. One million of unit i
                    // reads as 1e6 · factor, and dividing by 1e6 gives the factor back.
                    factor[j][i] = Double.parseDouble(((EditText) screen.findViewById(R.id.EditText_to)).getText().toString()) / 1e6;
                }
            }
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    for (int k = 0; k < n; k++) {
                        String pair = quantities[q] + " " + i + "->" + j + " via " + k;
                        // A factor times its inverse gives 1 and a log of 0. For example, 100 ×
                        // 0.0099 = 0.99 gives a log near −0.01, well under the 0.09 bound.
                        assertTrue(pair, Math.abs(Math.log(factor[j][i] * factor[i][j])) < 0.09);
                        // Going i→k and then k→j must match i→j directly. When k equals i or j,
                        // one factor is the unit to itself (1), so that case repeats the inverse
                        // check.
                        assertTrue(pair, Math.abs(Math.log(factor[j][k] * factor[k][i] / factor[j][i])) < 0.09);
                    }
                }
            }
        }
    }
}
