/*
 * Checks scanning a tracking number. With no camera, the capture screen toasts and closes. With a
 * back camera registered, a CODE_128 image of the number is fed in as a preview frame, and the
 * capture screen must finish with the number, which main puts into its number field.
 */
package com.dravenia.app.ptkuaid;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.ui.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4: scanning a tracking number with the back camera. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    @Test
    public void scannedCodeFillsNumber() throws Exception {
        MainActivity main = AppDriver.startApp();
        main.findViewById(R.id.mIvScan).performClick();
        Activity noCamera = AppDriver.next(main);
        assertEquals("无法打开相机", ShadowToast.getTextOfLatestToast());
        assertTrue(noCamera.isFinishing());

        // Registers a back-facing camera at index 0 so the second attempt can open one.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        main.findViewById(R.id.mIvScan).performClick();
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity capture = AppDriver.next(main);
        // The capture screen's camera is read from its private mCamera field to learn the preview
        // size and to feed it frames.
        Field field = capture.getClass().getDeclaredField("mCamera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new MultiFormatWriter().encode("773012345678901", BarcodeFormat.CODE_128,
                size.width, size.height);
        // A YUV 4:2:0 frame: width times height luminance bytes, 0 where the code has a bar and
        // 255 elsewhere, followed by half as many chroma bytes left at zero.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The request peeked before next is paired with the capture result, so main's result
        // handling runs.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        AppDriver.idle();
        assertEquals("773012345678901", ((TextView) main.findViewById(R.id.mEditTextNumber)).getText().toString());
    }
}
