/*
 * Runs a camera preview that decodes barcodes and reacts according to how it was launched.
 * onResume turns the launching intent into a scan mode, a format list and a character set. It then
 * opens the camera at once, or from surfaceCreated if the preview surface does not exist yet.
 * startCamera creates the CaptureResultHandler that drives decoding. onBarcodeDecoded annotates
 * and shows each result image and, in two of the modes, posts a delayed message to that handler.
 * onPause tears the handler and the camera driver down, so each resume starts a new camera
 * session.
 */
package pl.ixdavia.imagesearch;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import cz.aukro.R;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import pl.ixdavia.android.common.base.ContextChecker;
import pl.ixdavia.common.camera.BaseCaptureActivity;
import pl.ixdavia.common.camera.CameraResultParser;
import pl.ixdavia.common.camera.CaptureResultHandler;
import pl.ixdavia.common.camera.ViewfinderView;
import pl.ixdavia.common.camera.manager.CameraManager;
import pl.ixdavia.common.camera.legacy.CameraResultBase;

/**
 * Opens the camera for barcode scanning and overlays the result when a scan is successful.
 */
public final class CaptureActivity extends BaseCaptureActivity implements SurfaceHolder.Callback {

    /**
     * Filled once in the static block below. The lists nest: oneDFormats contains every product
     * format, and allFormats contains oneDFormats plus the QR format.
     */
    static final List<BarcodeFormat> productFormats = new Vector<BarcodeFormat>(5);
    static final List<BarcodeFormat> oneDFormats;
    static final List<BarcodeFormat> qrFormats;
    static final List<BarcodeFormat> allFormats;

    static {

        productFormats.add(BarcodeFormat.UPC_A);
        productFormats.add(BarcodeFormat.UPC_E);
        productFormats.add(BarcodeFormat.EAN_13);
        productFormats.add(BarcodeFormat.EAN_8);

        // The capacity is the four product formats plus the three added below. Vector capacity is
        // only a starting size and grows if needed.
        oneDFormats = new Vector<BarcodeFormat>(productFormats.size() + 3);
        oneDFormats.addAll(productFormats);
        oneDFormats.add(BarcodeFormat.CODE_39);
        oneDFormats.add(BarcodeFormat.CODE_128);
        oneDFormats.add(BarcodeFormat.ITF);

        qrFormats = new Vector<BarcodeFormat>(1);
        qrFormats.add(BarcodeFormat.QR_CODE);

        // 7 one-D formats plus 1 QR format gives 8 entries.
        allFormats = new Vector<BarcodeFormat>(oneDFormats.size() + qrFormats.size());
        allFormats.addAll(oneDFormats);
        allFormats.addAll(qrFormats);
    }

    /**
     * Created in startCamera after the driver opens, and quit and nulled in onPause. It is null
     * while no camera session is running.
     */
    private CaptureResultHandler handler;
    ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between
     * starting the camera directly and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Set from the launching intent in onResume and handed to CaptureResultHandler. It is null for
     * a plain launch, a ZXING_LINK launch, an unknown action, or an unrecognised SCAN_MODE.
     */
    private List<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Non-null while a decoded result is on screen. resetView clears it, and the back key uses it
     * to choose between resuming the preview and leaving.
     */
    private Result lastResult;
    /**
     * Package-private, so same-package helpers such as the orientation listener built with this
     * activity can write it. Its value at camera start is passed to CaptureResultHandler.
     */
    int orientation;
    private OrientationEventListener orientationListener;
    /**
     * The launching URL in the two link modes. In PRODUCT_SEARCH_LINK mode, onBarcodeDecoded cuts
     * it at "/scan" to build the query URL.
     */
    private String sourceUrl;
    /**
     * One of the ScanType constants, chosen in onResume. It decides what a decoded result and the
     * back key do.
     */
    private int scanMode;

    @Override
    public final ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public final Handler getHandler() {
        return handler;
    }

    /**
     * Accepts the half-open window (target-45, target+45]. For example, target 90 accepts 46 to
     * 135. For the targets 90, 180 and 270 used below, the modulo leaves the upper bound
     * unchanged.
     */
    static boolean isOrientationInRange(int target, int value) {
        return value > target - 45 && value <= (target + 45) % 360;
    }

    /**
     * Snaps a sensor orientation to 0, 90, 180 or 270 degrees.
     */
    static int roundOrientation(int degrees) {
        // The 0 window wraps past 360, so it is tested directly: 316 to 359 and 0 to 45 give 0.
        // Traced examples: 350 gives 0, 100 gives 90, 225 gives 180, 300 gives 270.
        if (degrees > 315 || (degrees >= 0 && degrees <= 45)) {
            return 0;
        }
        if (isOrientationInRange(90, degrees)) {
            return 90;
        }
        if (isOrientationInRange(180, degrees)) {
            return 180;
        }
        if (isOrientationInRange(270, degrees)) {
            return 270;
        }
        // Reached only for negative input, because every value above 315 returns 0 and every value
        // from 0 to 315 falls in some window. Callers must therefore filter out negatives such as
        // OrientationEventListener's unknown value of -1.
        throw new RuntimeException("orientation = " + degrees);
    }

    static boolean checkActivity(CaptureActivity activity) {
        new ContextChecker();
        return ContextChecker.check(activity);
    }

    /**
     * Shows the tutorial and hides the button row, the reverse of hideTutorial. setFillAfter keeps
     * the close button at its final rotation after the animation ends.
     */
    static void showTutorial(CaptureActivity activity) {
        activity.findViewById(R.id.imageSearchTutorial).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.imageSearchButtonsLayout).setVisibility(View.INVISIBLE);
        ImageView closeButton = (ImageView) activity.findViewById(R.id.imageSearchTutorialClose);
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_close_guide_button);
        animation.setFillAfter(true);
        closeButton.setAnimation(animation);
        animation.setAnimationListener(new TutorialAnimationListener(activity, closeButton));
    }

    static void capture(CaptureActivity activity) {
        hideTutorial(activity);
    }

    /**
     * True only in SCAN_INTENT mode, the one in which onBarcodeDecoded posts return_scan_result
     * with a reply intent for the caller.
     */
    static boolean shouldFinishWithResult(CaptureActivity activity) {
        return activity.scanMode == ScanType.SCAN_INTENT;
    }

    /**
     * Restores the normal screen: tutorial hidden, button row visible.
     */
    static void hideTutorial(CaptureActivity activity) {
        activity.findViewById(R.id.imageSearchTutorial).setVisibility(View.INVISIBLE);
        activity.findViewById(R.id.imageSearchButtonsLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // The keep-screen-on flag lasts for as long as this window is shown.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.capture);

        // Must run before any CameraManager.get() call, which startCamera and onPause both make.
        CameraManager.init(getApplication(), 400, 300);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        // Starts every new instance with no decode handler, no shown result and no known surface,
        // so onResume decides how to start the camera.
        handler = null;
        lastResult = null;
        hasSurface = false;

        // Enabled only between onResume and onPause.
        orientationListener = new CaptureOrientationListener(this, this);
        Button enterCode = (Button) findViewById(R.id.enterCode);
        enterCode.setOnClickListener(new EnterCodeClickListener(this));

        Button button = (Button) findViewById(R.id.imageSearchTutorialBtn);
        button.setOnClickListener(new CaptureButtonClickListener(this));
        button.setVisibility(View.GONE);
        ImageView button2 = (ImageView) findViewById(R.id.imageSearchTutorialClose);
        button2.setOnClickListener(new CaptureHintClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Activates Facebook App Events on every resume.
        com.facebook.AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.facebookAppId));

        orientationListener.enable();

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            startCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are required for camera preview before Android 3.0; later
            // versions set this type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        Intent intent = getIntent();
        // Both reads are null-safe. The next condition repeats the null-intent test and also
        // treats a missing action as a plain launch.
        String action = intent == null ? null : intent.getAction();
        String dataString = intent == null ? null : intent.getDataString();

        // In a plain launch, the view is reset only when no result is showing, so a result kept
        // across a pause stays on screen.
        if (intent == null || intent.getAction() == null) {

            scanMode = ScanType.NONE;
            decodeFormats = null;
            characterSet = null;

            if (lastResult == null) {
                resetView();
            }

        } else {

            // ImageSearchLauncher starts this activity with this action, so its launches take this
            // branch and run in SCAN_INTENT mode.
            if ("com.google.zxing.client.android.SCAN".equals(action)) {

                // Scan the formats the intent requested, and return the result to the calling activity.
                scanMode = ScanType.SCAN_INTENT;
                String mode = intent.getStringExtra("SCAN_MODE");
                List<BarcodeFormat> formats = null;
                // A missing or unknown SCAN_MODE leaves formats null. Each recognised mode assigns
                // one of the shared static lists itself, not a copy.
                if (mode != null) {
                    if ("PRODUCT_MODE".equals(mode)) {
                        formats = productFormats;
                    } else if ("QR_CODE_MODE".equals(mode)) {
                        formats = qrFormats;
                    } else if ("ONE_D_MODE".equals(mode)) {
                        formats = oneDFormats;
                    }
                }
                decodeFormats = formats;
                resetView();

            } else if (dataString != null && dataString.contains("http://www.google")
                    && dataString.contains("/m/products/scan")) {

                // Scan only products and send the result to mobile Product Search.
                scanMode = ScanType.PRODUCT_SEARCH_LINK;
                // Kept so onBarcodeDecoded can derive the product query URL from it.
                sourceUrl = dataString;
                decodeFormats = productFormats;
                resetView();

            } else if (dataString != null && dataString.equals("http://zxing.appspot.com/scan")) {

                // Only this exact URL selects ZXING_LINK. decodeFormats is null here, as in a
                // plain launch.
                scanMode = ScanType.ZXING_LINK;
                sourceUrl = dataString;
                decodeFormats = null;
                resetView();

            } else {

                // Any other action or data falls back to NONE, but the character set below is
                // still read.
                scanMode = ScanType.NONE;
                decodeFormats = null;
                resetView();

            }

            // Read for every launch that has an action. It is null when the extra is absent.
            characterSet = intent.getStringExtra("CHARACTER_SET");

        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The order is torch off, then the handler quit and dropped, then the driver closed.
        // startCamera creates a handler only when the field is null, so nulling it here lets the
        // next resume build a fresh one.
        CameraManager.get().setTorch(false);

        orientationListener.disable();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In SCAN_INTENT mode, back cancels the scan for the caller. In NONE or ZXING_LINK mode,
        // back dismisses a showing result and restarts the preview instead of leaving. Every other
        // case gets the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (scanMode == ScanType.SCAN_INTENT) {
                // Cancel request
                setResult(RESULT_CANCELED);
                finish();
                return true;
            } else if (scanMode == ScanType.NONE || scanMode == ScanType.ZXING_LINK) {
                if (lastResult != null) {
                    // Go back to previewing in regular mode
                    resetView();
                    if (handler != null) {
                        handler.sendEmptyMessage(R.id.restart_preview);
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from reopening the camera. onResume calls
        // startCamera itself when the surface already exists.
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume registers the callback and waits for a new surface.
        hasSurface = false;
    }

    /**
     * A valid barcode has been found, so take it to the next step.
     *
     * @param rawResult The contents of the barcode.
     * @param bitmap    The camera image which was decoded.
     */
    @Override
    public void onBarcodeDecoded(Result rawResult, Bitmap bitmap) {

        // Stored first, so the back key can dismiss this result even if no points are drawn.
        lastResult = rawResult;
        ResultPoint[] points = rawResult.getResultPoints();
        // Draws on the decoded bitmap itself. With exactly two points it draws a 4-pixel line
        // between them; with one point or three or more it draws a 10-pixel dot at each point.
        // With no points, the image is shown unmarked.
        if (points != null && points.length > 0) {
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.result_image_border));
            paint.setStrokeWidth(3.0f);
            paint.setStyle(Paint.Style.STROKE);
            // For example, a 400x300 bitmap gets a border from (2,2) to (398,298).
            Rect border = new Rect(2, 2, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
            canvas.drawRect(border, paint);

            paint.setColor(getResources().getColor(R.color.result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                canvas.drawLine(points[0].getX(), points[0].getY(),
                        points[1].getX(), points[1].getY(), paint);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    canvas.drawPoint(point.getX(), point.getY(), paint);
                }
            }
        }
        // The annotated image is shown in every scan mode, before any mode-specific step.
        viewfinderView.setResultBitmap(bitmap);

        // Parsed in every mode, but only the PRODUCT_SEARCH_LINK branch reads its text.
        CameraResultBase result = CameraResultParser.parse(this, rawResult);

        if (scanMode == ScanType.SCAN_INTENT) {

            // The reply repeats the caller's action and carries the raw text and the format name
            // under the SCAN_RESULT keys. The handler receives it 1500 ms after the decode.
            Intent intent = new Intent(getIntent().getAction());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra("SCAN_RESULT", rawResult.toString());
            intent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
            Message message = Message.obtain(handler, R.id.return_scan_result);
            message.obj = intent;
            handler.sendMessageDelayed(message, 1500L);

        } else if (scanMode == ScanType.PRODUCT_SEARCH_LINK) {

            Message message = Message.obtain(handler, R.id.launch_product_query);
            // For example, a source URL ending in /m/products/scan with text 123 becomes
            // .../m/products?q=123&source=zxing.
            int end = sourceUrl.lastIndexOf("/scan");
            message.obj = sourceUrl.substring(0, end) + "?q=" + result.getText().toString()
                    + "&source=zxing";
            handler.sendMessageDelayed(message, 1500L);

        }
    }

    /**
     * Because the dialog cannot be cancelled, back and outside taps do not dismiss it. Its single
     * button is wired to FinishActivityDialogListener.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.gac_msg_camera_framework_bug_title));
        builder.setMessage(getString(R.string.gac_msg_camera_framework_bug));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.bs_ok, new FinishActivityDialogListener(this));
        builder.show();
    }

    /**
     * Opens the driver on the given surface. On an IOException or any RuntimeException, it shows
     * the error dialog and returns before creating a handler. An existing handler is kept, so new
     * decode settings take effect only after onPause drops the old one.
     */
    private void startCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            showCameraError();
            return;
        } catch (RuntimeException e) {
            e.toString();
            showCameraError();
            return;
        }
        if (handler == null) {
            handler = new CaptureResultHandler(this, decodeFormats, characterSet, orientation, true, false);
        }
    }

    /**
     * Only makes the viewfinder visible and forgets the last result. The result image itself is
     * cleared separately by resetViewfinder.
     */
    private void resetView() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    @Override
    public void resetViewfinder() {
        viewfinderView.clearResultBitmap();
    }
}
