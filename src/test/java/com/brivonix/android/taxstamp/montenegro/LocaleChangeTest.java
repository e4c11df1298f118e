/*
 * Checks that a locale-changed broadcast updates the app's static locale, number format and API
 * client language. The API language starts as "en" and becomes "cnr" once the broadcast is
 * handled.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A locale change reaches the app's locale, number format and API language. */
@RunWith(RobolectricTestRunner.class)
public class LocaleChangeTest {

    @Test
    public void localeBroadcastSetsLanguageAndNumberFormat() {
        assertEquals("en", TrustConceptApp.apiClient.language);

        // setQualifiers only changes the configuration. The app's fields change only once idle()
        // delivers the broadcast sent next.
        RuntimeEnvironment.setQualifiers("sr");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("sr", TrustConceptApp.locale.getLanguage());
        assertEquals("cnr", TrustConceptApp.apiClient.language);
        // 1234567 is grouped by thousands with '.' as the separator, giving 1.234.567.
        assertEquals("1.234.567", TrustConceptApp.numberFormat.format(1234567));
    }
}
