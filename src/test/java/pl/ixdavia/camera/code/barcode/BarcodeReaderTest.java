/*
 * Exercises the barcode reader flow under Robolectric with a landscape configuration.
 * BarcodeReader starts BarcodeCaptureActivity for a result. The test drives the capture screen by
 * hand, either feeding frames through the shadow camera or typing a code into the dialog, and then
 * hands the capture's result back to the reader with receiveResult. With auto search on, the
 * reader opens a listing for the code, which is checked against the API server; otherwise the code
 * arrives through a local broadcast. A further test checks that back first hides the tutorial, and
 * frame() builds a preview buffer that contains a real EAN-13 barcode.
 */
package pl.ixdavia.camera.code.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cz.aukro.R;
import pl.ixdavia.android.common.analytics.AnalyticsManager;
import pl.ixdavia.android.common.analytics.TrackerConfig;
import pl.ixdavia.android.common.analytics.TrackerConfigBuilder;
import pl.ixdavia.android.common.analytics.TrackerType;
import pl.ixdavia.android.common.analytics.UserInfoListener;
import pl.ixdavia.common.camera.device.CameraManager;
import pl.ixdavia.listing.ListingTestSupport;
import pl.ixdavia.listing.SearchOffersActivity;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class BarcodeReaderTest {

    /**
     * Analytics is initialised before every test, ahead of any activity being created.
     */
    @Before
    public void startAnalytics() {
        AnalyticsManager.init(RuntimeEnvironment.getApplication(), new TrackerConfig(new TrackerConfigBuilder()
                .setAnalyticsCode("code").setDeviceId("dev").setDeviceDensity("hdpi").setDeviceModel("m")
                .setSdkVersion("35").setPackageName("cz.aukro").setTablet(false).setTrackingEnabled(true)
                .setUserInfoListener(new UserInfoListener() {
                    @Override public boolean isLoggedIn() { return false; }
                    @Override public String getUserId() { return null; }
                })), new TrackerType[]{TrackerType.TUNE});
    }

    @Test
    public void aBarcodeInTheCameraImageFindsItsOffer() throws Exception {
        // With EXTRA_AUTO_SEARCH set, the reader is expected to open a search for the scanned
        // code.
        final BarcodeReader reader = Robolectric.buildActivity(BarcodeReader.class,
                new Intent().putExtra("EXTRA_AUTO_SEARCH", true)).setup().get();
        final Intent scan = shadowOf(reader).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());

        final BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan)
                .setup().get();
        // The system creates the preview surface; the camera opens and asks for a frame.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview)).getHolder());
        // The camera comes from the CameraManager singleton, so it is the one the capture screen
        // has just opened; frames must match its preview size.
        final Camera camera = CameraManager.get().getCamera();
        final Camera.Size size = camera.getParameters().getPreviewSize();
        // a frame without a code fails both passes (as delivered and turned); the next one is read
        ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(frame("5901234123457", size.width, size.height));

        Intent result = null;
        // Decoding finishes on another thread, so each round sleeps 50 ms and advances the main
        // looper by 2 s until the capture screen sets a result. The loop gives up after 100
        // rounds, about 5 s of real time.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            result = shadowOf(capture).getResultIntent();
        }
        assertNotNull(result);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

        // Hands the capture's result to the reader as if the capture screen had finished.
        shadowOf(reader).receiveResult(scan, Activity.RESULT_OK, result);
        final Intent search = shadowOf(reader).getNextStartedActivity();
        assertEquals(SearchOffersActivity.class.getName(), search.getComponent().getClassName());
        // The code travels as the q query parameter of the search intent's data URI.
        assertEquals("5901234123457", search.getData().getQueryParameter("q"));

        // The listing finds the offer with that code on the API replacement.
        final ApiServer server = ListingTestSupport.startServer();
        try {
            final SearchOffersActivity listing = Robolectric.buildActivity(SearchOffersActivity.class, search).setup().get();
            assertNotNull(ListingTestSupport.awaitText(listing.getWindow().getDecorView(), "Mobilni telefon Nokia 3310 modry"));
        } finally {
            server.stop();
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void aCodeTypedByHandReachesTheReadersListener() {
        final BarcodeReader reader = Robolectric.buildActivity(BarcodeReader.class).setup().get();
        final Intent[] answer = new Intent[1];
        // The receiver is registered before the result arrives; the one-element array carries the
        // received intent out of the anonymous class.
        LocalBroadcastManager.getInstance(reader).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { answer[0] = intent; }
        }, new IntentFilter("pl.ixdavia.camera.ACTION_START_BARCODE_READER"));
        final Intent scan = shadowOf(reader).getNextStartedActivityForResult().intent;
        final BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class, scan)
                .setup().get();

        // on a tablet the typed code goes back to the reader as the screen's result
        capture.onEnterCodeClickAction(null);
        final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code)).setText("5901234123457");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's button handling finish before the capture's result is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The capture's result code and intent are passed to the reader unchanged.
        shadowOf(reader).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5901234123457", answer[0].getStringExtra("EXTRA_RESULT"));
    }

    @Test
    public void backWhileTheTutorialIsShownOnlyHidesIt() {
        final BarcodeCaptureActivity capture = Robolectric.buildActivity(BarcodeCaptureActivity.class).setup().get();
        assertEquals(View.VISIBLE, capture.findViewById(R.id.tutorial).getVisibility());

        // A full key press, down and then up, is dispatched just as a real back key would send it.
        capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The tutorial becomes INVISIBLE rather than GONE, and the activity must stay open.
        assertEquals(View.INVISIBLE, capture.findViewById(R.id.tutorial).getVisibility());
        assertFalse(capture.isFinishing());
    }

    /** A camera frame (NV21: luminance plane, then neutral colour) showing the barcode. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        // The bars are requested at half the frame's width and a third of its height, for example
        // 320×160 for a 640×480 preview. ZXing may return a larger matrix than requested, so the
        // code below uses its actual width and height.
        final BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, width / 2, height / 3);
        // NV21 needs width × height luminance bytes plus half as many colour bytes: 640×480 gives
        // 307200 + 153600 = 460800.
        final byte[] data = new byte[width * height * 3 / 2];
        // The whole luminance plane starts light (0xF0), so the area around the code reads as
        // quiet zone.
        java.util.Arrays.fill(data, (byte) 0xF0);
        // left and top centre the bars in the frame: a matrix 330 wide in a frame 640 wide starts
        // at column 155.
        final int left = (width - bars.getWidth()) / 2;
        final int top = (height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Each module becomes dark (0x10) or light, at row top + y and column left + x of
                // the row-major luminance plane.
                data[(top + y) * width + left + x] = bars.get(x, y) ? (byte) 0x10 : (byte) 0xF0;
            }
        }
        // Everything after the luminance plane is colour data; 0x80 puts each chroma byte at its
        // midpoint, so the image carries no colour.
        java.util.Arrays.fill(data, width * height, data.length, (byte) 0x80);
        return data;
    }
}
