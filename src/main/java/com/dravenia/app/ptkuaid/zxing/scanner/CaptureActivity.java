/*
 * Barcode scanner screen built on the legacy Camera API and a SurfaceView. onResume opens the back
 * camera, sets continuous focus when offered and registers this activity for preview frames;
 * preview starts once both the camera and a valid surface exist, in onResume or in surfaceCreated,
 * whichever comes later. Each frame's luminance is decoded with ZXing's MultiFormatReader: a
 * failure waits for the next frame, and the first success puts the text in the result intent,
 * releases the camera and finishes. onPause releases the camera, so mCamera is null while the
 * activity is not resumed.
 */
package com.dravenia.app.ptkuaid.zxing.scanner;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.List;

/**
 * Shows the back camera's preview and decodes its frames (1D codes and QR); the first text found
 * is returned as "codedContent".
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback,
        Camera.PreviewCallback {
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    /**
     * One reader is reused for every frame, with its state reset after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Landscape matches the sensor, so a code held level lies along the frame's rows.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opened here and released in onPause, so the camera is held only while this screen is in
        // front.
        mCamera = openBackCamera();
        if (mCamera == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            // Parameters are written back only when the focus mode actually changes.
            mCamera.setParameters(parameters);
        }
        // Read once and used to interpret every frame's byte array; the preview size stays at the
        // camera's default, so this matches the frames.
        mPreviewSize = parameters.getPreviewSize();
        mCamera.setPreviewCallback(this);
        // A surface that survived from an earlier resume will not fire surfaceCreated again, so
        // preview has to start here.
        if (mHolder.getSurface() != null && mHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    private Camera openBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first back-facing camera; null when there is none or Camera.open throws, as
        // when another app holds it.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                try {
                    return Camera.open(i);
                } catch (RuntimeException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private void startPreview() {
        try {
            // The display must be set before startPreview; an IOException is only logged and
            // leaves the screen without preview.
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared first so no frame arrives for a camera being released.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // null marks the camera as gone; onPreviewFrame and the surface callbacks check it.
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            // Stops drawing into a surface that is going away; the camera stays open until
            // onPause.
            mCamera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mCamera == null) {
            // Frames already queued before release are ignored.
            return;
        }
        // Preview frames are NV21: the first width * height bytes are the luminance plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, mPreviewSize.width,
                mPreviewSize.height, 0, 0, mPreviewSize.width, mPreviewSize.height, false);
        Result result;
        try {
            // HybridBinarizer thresholds by local blocks, which copes with uneven light;
            // ReaderException covers not found, checksum and format failures, so such a frame is
            // just skipped.
            result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return;
        } finally {
            // finally resets the reader after success and failure alike.
            mReader.reset();
        }
        Intent intent = new Intent();
        // The caller reads the decoded text under the key codedContent.
        intent.putExtra("codedContent", result.getText());
        setResult(RESULT_OK, intent);
        // Released before finish so later frames can neither decode again nor set a second result.
        releaseCamera();
        finish();
    }
}
