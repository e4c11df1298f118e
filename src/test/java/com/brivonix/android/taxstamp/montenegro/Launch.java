/*
 * Starts one activity the way a launcher would and prints the labels it shows; under native
 * graphics it also saves a picture of the screen. Extras are parsed from a system property into
 * the launch intent. Host setup comes first: silent media, one back camera and the camera
 * permission. The activity is then built and the main looper idled before its window is read.
 * print walks the decor view's tree, and under native graphics the same tree is laid out at
 * 480x800 and drawn into target/screen.png.
 */
package com.brivonix.android.taxstamp.montenegro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in Robolectric as a launcher would and prints what the screen shows; not a test.
 * mvn -B test -Dtest=Launch -Dactivity=MainActivity -Dextras="--ei scan_type 0"; with
 * -Drobolectric.graphicsMode=NATIVE (x86_64 only) it also writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        // The name is appended to the activity package, so -Dactivity=LoginActivity starts
        // com.brivonix.android.taxstamp.montenegro.activity.LoginActivity.
        String name = System.getProperty("activity", "MainActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(
                "com.brivonix.android.taxstamp.montenegro", "com.brivonix.android.taxstamp.montenegro.activity." + name);
        // Extras come as flag, key, value triples. "--ei scan_type 0" splits into three tokens and
        // gives one int extra. An empty property trims and splits to a single empty token, so the
        // loop never runs. An incomplete trailing triple is dropped by the i + 2 bound.
        String[] extras = System.getProperty("extras", "").trim().split("\\s+");
        for (int i = 0; i + 2 < extras.length; i += 3) {
            switch (extras[i]) {
                // A non-numeric value makes parseInt throw and ends the run. parseBoolean yields
                // false for anything but "true" in any case. Any other flag, --es included, stores
                // the value as a string.
                case "--ei": intent.putExtra(extras[i + 1], Integer.parseInt(extras[i + 2])); break;
                case "--ez": intent.putExtra(extras[i + 1], Boolean.parseBoolean(extras[i + 2])); break;
                default: intent.putExtra(extras[i + 1], extras[i + 2]);
            }
        }
        // The host plays sounds (the pack screen's beep) as silent media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // ... and has one camera, facing back, which the user has allowed the app to use.
        CameraSteps.backCamera();
        // Granted before the activity is built, so any permission check made during setup already
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A wrong name throws ClassNotFoundException, and a class that is not an Activity throws
        // ClassCastException from asSubclass. setup() runs the create, start and resume steps.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks posted to the main looper during setup, so the printed tree includes
        // their changes.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Screen of " + name + ": " + activity.getTitle());
        print(root);
        // Legacy graphics cannot render the views into a bitmap, so only the text listing is
        // printed.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("No picture: legacy graphics (-Drobolectric.graphicsMode=NATIVE draws one on x86_64)");
            return;
        }
        // The decor view is measured and laid out at exactly 480x800, the bitmap's own size, so
        // the drawing fills the whole picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. try-with-resources closes the file even
        // if compress throws, and PNG ignores the quality argument.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/screen.png");
    }

    /**
     * Pre-order walk: a view that is not VISIBLE hides its whole subtree. Button is tested before
     * TextView because Button extends TextView. That way a button prints once, tagged and with a
     * disabled mark, and empty text views print nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("  [button] " + ((Button) view).getText() + (view.isEnabled() ? "" : " (disabled)"));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
