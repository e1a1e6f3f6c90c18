/*
 * Runs the QR flow end to end under Robolectric. A plain screen asks CameraResultHelper to start
 * the reader, and the started intent builds QrReader, which starts QrCaptureActivity for a result.
 * A synthetic NV21 frame is pushed through the shadow camera's preview callback, and the test
 * polls until the capture screen sets a result intent. The test then hands that result back to the
 * reader by hand and checks that the listener received exactly the encoded text, once.
 */
package pl.ixdavia.camera.code.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cz.aukro.R;
import pl.ixdavia.camera.code.CameraResultHelper;
import pl.ixdavia.camera.code.OnCameraResultListener;
import pl.ixdavia.common.camera.device.CameraManager;

/**
 * A QR code in the camera image reaches the screen that asked for it (as the coupon screen does):
 * the reader opens the QR capture screen and hands the code to the registered result receiver, on
 * the default (portrait) screen, whose frames are turned before they are read.
 */
@RunWith(RobolectricTestRunner.class)
public class QrReaderTest {

    @Test
    public void aQrCodeInTheCameraImageReachesTheListener() throws Exception {
        final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> codes = new ArrayList<>();
        final CameraResultHelper helper = new CameraResultHelper(screen);
        // An error is recorded as a null entry, so onError would fail the content check below
        // instead of passing unnoticed.
        helper.registerListener(new OnCameraResultListener() {
            @Override public void onResult(String code) { codes.add(code); }
            @Override public void onError() { codes.add(null); }
        });
        helper.startQrReader();
        final Intent start = shadowOf(screen).getNextStartedActivity();

        final QrReader reader = Robolectric.buildActivity(QrReader.class, start).setup().get();
        final Intent scan = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(QrCaptureActivity.class.getName(), scan.getComponent().getClassName());
        final QrCaptureActivity capture = Robolectric.buildActivity(QrCaptureActivity.class, scan).setup().get();
        // The test calls surfaceCreated on the preview's holder itself, before it asks
        // CameraManager for the camera on the next line.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview)).getHolder());
        final Camera camera = CameraManager.get().getCamera();
        // The frame is built at the camera's own preview size, so its byte length is
        // width*height*3/2 for exactly that preview.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(frame("COUPON-2024-XY", size.width, size.height));

        Intent result = null;
        // Polls up to 100 times, sleeping 50 ms and then running main-looper tasks due within 2 s.
        // This gives work outside the main looper time to finish and post back, and caps the real
        // wait at about 5 s.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            result = shadowOf(capture).getResultIntent();
        }
        assertNotNull(result);

        // The reader gets nothing on its own here, so the capture screen's result code and intent
        // are fed back as the answer to the scan request.
        shadowOf(reader).receiveResult(scan, shadowOf(capture).getResultCode(), result);
        shadowOf(Looper.getMainLooper()).idle();
        // A delivered code makes the reader finish, and the listener must have been called exactly
        // once with the encoded text.
        assertTrue(reader.isFinishing());
        assertEquals(1, codes.size());
        assertEquals("COUPON-2024-XY", codes.get(0));
        // Drops the listener registered at the start of the test.
        helper.unregisterListener();
    }

    /** A camera frame (NV21: luminance plane, then neutral colour) showing the QR code. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        // The code takes half of the shorter side. For a 640x480 preview, side is 240, and a
        // 240-wide matrix is centred at left = (640-240)/2 = 200 and top = (480-240)/2 = 120.
        final int side = Math.min(width, height) / 2;
        final BitMatrix dots = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds one luminance byte per pixel plus interleaved chroma for 2x2 blocks, half as
        // many bytes again.
        final byte[] data = new byte[width * height * 3 / 2];
        // Light luminance everywhere first, so the area around the code forms a plain quiet zone.
        java.util.Arrays.fill(data, (byte) 0xF0);
        final int left = (width - dots.getWidth()) / 2;
        final int top = (height - dots.getHeight()) / 2;
        for (int y = 0; y < dots.getHeight(); y++) {
            for (int x = 0; x < dots.getWidth(); x++) {
                // Row-major index into the luminance plane: set modules become dark and unset ones
                // stay light.
                data[(top + y) * width + left + x] = dots.get(x, y) ? (byte) 0x10 : (byte) 0xF0;
            }
        }
        // Everything after the luminance plane is chroma, set to its midpoint so the frame has no
        // colour.
        java.util.Arrays.fill(data, width * height, data.length, (byte) 0x80);
        return data;
    }
}
