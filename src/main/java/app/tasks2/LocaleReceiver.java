package app.tasks2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivonix.android.taxstamp.montenegro.app.TrustConceptApp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

/**
 * Updates the app locale, the API language and the number format from the current configuration.
 */
public final class LocaleReceiver extends BroadcastReceiver
{
    /**
     * Retrieve locale and save for later use
     *
     * @param context Context from the caller
     * @param intent  Received Broadcast intent
     */
    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        TrustConceptApp.locale = context.getResources().getConfiguration().locale;

        // hr, bs and sr all map to the API language "cnr", and every other language falls back to
        // "en".
        switch (TrustConceptApp.locale.getLanguage())
        {
            case "hr":
            case "bs":
            case "sr":
                TrustConceptApp.config.language = "cnr";
                break;
            default:
                TrustConceptApp.config.language = "en";
        }

        // The cast assumes NumberFormat returns a DecimalFormat for this locale. The grouping
        // separator is forced to '.', so 1234567 formats as "1.234.567" in any locale.
        final DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(TrustConceptApp.locale);
        format.setGroupingUsed(true);
        final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        format.setDecimalFormatSymbols(symbols);

        TrustConceptApp.numberFormat = format;
    }
}
