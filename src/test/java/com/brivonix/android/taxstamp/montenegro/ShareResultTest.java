/*
 * Writes a small picture into the external cache, opens the result screen with an intent, taps its
 * button and inspects the ACTION_SEND intent wrapped in the chooser. The first case builds the
 * intent through createIntent for a valid stamp and reads the attachment back through the content
 * resolver. The second builds the extras by hand for a stamp that was not valid, whose picture
 * file does not exist.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import app.network.Stamp;

import com.brivonix.android.taxstamp.montenegro.activity.ScanResultActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The result screens' button mails the result with the saved picture. */
@RunWith(RobolectricTestRunner.class)
public class ShareResultTest {

    @Test
    public void resultButtonSendsPictureThroughFileProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only a byte-for-byte round trip is checked, so these bytes need not form a whole image.
        byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        Files.write(new File(app.getExternalCacheDir(), "emailAttachment.jpg").toPath(), picture);

        // A parsed stamp with an empty entry array is enough here, since the subject asserted
        // below uses only the code.
        Stamp stamp = Stamp.parse("D123456789AB", new JSONArray(), null);
        Intent mail = share(ScanResultActivity.createIntent(app, stamp, "emailAttachment.jpg", 0));
        assertEquals(app.getString(R.string.mail_subject_valid, "D123456789AB"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("me.ecarina.android.taxstamp.fileprovider", stream.getAuthority());
        // Reading the URI through the content resolver proves the provider maps it back to the
        // cache file with the same bytes.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(picture, in.readAllBytes());
        }

        // A stamp that was not valid, whose picture is missing: the mail goes without it.
        mail = share(new Intent(app, ScanResultActivity.class).putExtra("success", false)
                .putExtra("code", "R345678901EF").putExtra("picture", "missing.jpg"));
        assertEquals(app.getString(R.string.mail_subject_invalid, "R345678901EF"), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With the file missing, the chooser still opens but the mail has no stream extra, and a
        // toast tells the user.
        assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(app.getString(R.string.msg_picture_missing), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the result screen, taps its button and gives the mail inside the chooser. */
    private static Intent share(Intent result) {
        ScanResultActivity screen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        screen.findViewById(R.id.button_verification_process).performClick();
        // getNextStartedActivity removes the intent it returns, so each share call sees only the
        // activity its own tap started.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        return mail;
    }
}
