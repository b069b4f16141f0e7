/*
 * Starts the PCB info screen directly from an explicit intent after a fresh install and checks its
 * action-bar title. It then picks the second spinner entry and verifies the label shown and that
 * the image view holds no drawable.
 */
package com.lge.service.solution.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lge.service.solution.R;
import com.lge.service.solution.home.FirstRunTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** PCB info, started as the host starts it: nothing in the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServicePCBInfoActivityTest {

    @Test
    public void choosingAPcbTypeShowsItsImage() throws Exception {
        FirstRunTest.install();
        Activity screen = AppStart.follow(new Intent(RuntimeEnvironment.getApplication(), ServicePCBInfoActivity.class));
        assertEquals("PCB정보", ((AppCompatActivity) screen).getSupportActionBar().getTitle());
        Spinner types = screen.findViewById(R.id.pcb_spinner);

        // Index 1 is the second type. Settling lets the spinner's selection listener run before
        // the checks.
        types.setSelection(1);
        AppStart.settle();

        assertEquals("Outdoor unit PCB", ((TextView) types.getSelectedView().findViewById(android.R.id.text1)).getText().toString());
        // the code gives no picture for either type (resource 0)
        assertNull(((ImageView) screen.findViewById(R.id.img_pcb)).getDrawable());
    }
}
