/*
 * Checks the Robolectric application's camera permission before delegating to ShadowCamera.open,
 * so a test that grants no permission sees open throw instead of getting a camera.
 */
package com.brivonix.android.taxstamp.montenegro.shadows;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Camera.open refuses without the camera permission, as a device does; Robolectric's opens regardless. */
@Implements(Camera.class)
public class PermissionCamera extends ShadowCamera {
    @Implementation
    protected static Camera open(int cameraId) {
        if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // A RuntimeException, as on a device, so the app's handling of a failed open is
            // exercised.
            throw new RuntimeException("Fail to connect to camera service");
        }
        return ShadowCamera.open(cameraId);
    }
}
