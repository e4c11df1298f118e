/*
 * Calls the facade's tracking and cache-size methods with the Robolectric application and reads
 * back the broadcasts recorded by its shadow. Only two broadcasts are expected for three calls, so
 * startTracking with a null context must send nothing.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.facade.AppFacade;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The facade sends the scanner service its settings as broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ScannerSettingsTest {

    @Test
    public void facadeCallsReachTheScannerServiceAsBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        AppFacade facade = AppFacade.getInstance();
        facade.startTracking(app);
        facade.resizeCache(app, 5, 9);
        facade.startTracking(null);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // resizeCache(app, 5, 9) puts its two numbers into the second broadcast as paramId 5 and
        // paramValue 9, while the first carries function 2.
        assertEquals(2, sent.size());
        assertEquals("com.rscja.scanner.action.START_BARCODE_RFID", sent.get(0).getAction());
        assertEquals(2, sent.get(0).getIntExtra("function", 0));
        assertEquals("com.rscja.scanner.action.SCAN_ZEBRA_PARAM_SET", sent.get(1).getAction());
        assertEquals(5, sent.get(1).getIntExtra("paramId", 0));
        assertEquals(9, sent.get(1).getIntExtra("paramValue", 0));
    }
}
