/*
 * Runs the whole scan round trip on the history screen. The launcher's request is started as a
 * real capture activity and a generated EAN-13 camera frame is fed to its preview callback. The
 * capture result is then handed back by hand, and the test checks the search this starts, the
 * history list and a repeat search from it. A second test gives a scan result straight to the
 * intent handler.
 */
package pl.ixdavia.imagesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;

import cz.aukro.R;
import pl.ixdavia.common.camera.device.CameraManager;
import pl.ixdavia.listing.SearchOffersActivity;

/**
 * A code scanned from the history screen searches offers and is kept in the history list, from
 * which a tap searches for it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SearchHistoryActivityTest {

    @Test
    public void aScannedCodeIsSearchedAndKeptInTheHistory() throws Exception {
        final ActivityController<SearchHistoryActivity> controller = Robolectric.buildActivity(
                SearchHistoryActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://searchHistory?show=0")))
                .setup();
        final SearchHistoryActivity activity = controller.get();
        final ListView list = activity.historyFragment.getListView();
        assertEquals(0, list.getCount());

        // The image search: the capture screen reads the code from the camera image.
        new ImageSearchLauncher(1, false).launch(activity);
        final Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        final CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // No real surface appears under Robolectric, so surfaceCreated is called by hand before
        // the camera is read from CameraManager.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        final Camera camera = CameraManager.get().getCamera();
        // The frame is sized to the camera's preview size so the decoder reads it with the
        // dimensions it expects.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        ((ShadowCamera) shadowOf(camera)).invokePreviewCallback(frame("5901234123457", size.width, size.height));
        Intent result = null;
        // Up to 100 rounds: the real 50 ms sleep gives any decoding thread time, and idleFor moves
        // the looper clock 2 s so delayed main-thread messages run; the loop ends as soon as the
        // capture screen has set a result.
        for (int i = 0; i < 100 && result == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            result = shadowOf(capture).getResultIntent();
        }
        assertNotNull(result);
        // The two activities were built separately, so the result is delivered by hand against the
        // same request intent.
        shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), result);
        final Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchOffersActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("5901234123457", search.getData().getQueryParameter("q"));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("5901234123457", list.getItemAtPosition(0));

        // Tapping the kept entry must start a search for the same code again.
        shadowOf(list).performItemClick(0);
        assertEquals("5901234123457", shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("q"));
    }

    @Test
    public void aScannedBookmarkWithATitleOpensItsLink() {
        final SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("pl.ixdavia://searchHistory?show=0"))).setup().get();
        // A QR bookmark result with a title and a URL is passed straight to the handler, which
        // must start a view of the URL rather than a search.
        new ImageSearchIntentHandler(activity).handleIntent(new Intent()
                .putExtra("SCAN_RESULT", "MEBKM:TITLE:Aukro;URL:http://aukro.cz/;;").putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        assertEquals("http://aukro.cz/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** A camera frame (NV21: luminance plane, then neutral colour) showing the barcode. */
    private static byte[] frame(String code, int width, int height) throws Exception {
        final BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, width / 2, height / 3);
        // NV21 size: width×height luminance bytes plus half as many chroma bytes, e.g. 640×480
        // gives 307200 + 153600 = 460800.
        final byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 0xF0);
        // The barcode, asked for at half the width and a third of the height, is centred: with a
        // 640-wide frame and a 320-wide matrix, left is (640 − 320) / 2 = 160.
        final int left = (width - bars.getWidth()) / 2;
        final int top = (height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                // Only the luminance plane is drawn: dark 0x10 for set modules, light 0xF0
                // elsewhere, row by row from the top-left offset.
                data[(top + y) * width + left + x] = bars.get(x, y) ? (byte) 0x10 : (byte) 0xF0;
            }
        }
        java.util.Arrays.fill(data, width * height, data.length, (byte) 0x80);
        return data;
    }
}
