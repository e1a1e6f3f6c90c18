/*
 * Base screen for live barcode and QR scanning. It keeps the screen on, opens the camera once a
 * preview surface exists, and creates a CaptureResultHandler, while decoded results arrive in
 * onBarcodeDecoded. onResume picks a source mode and the accepted formats from the launching
 * intent. That mode decides whether a result is sent back as an activity result, turned into a
 * product query URL, or only shown. onPause turns the torch off, stops the handler and closes the
 * camera driver, so the camera and handler must be recreated on the next resume. Subclasses supply
 * the tutorial content, the preferences that remember whether the tutorial shows, and whether
 * manual entry is offered.
 */
package pl.ixdavia.camera.code;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import cz.aukro.R;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import pl.ixdavia.android.common.base.BooleanResources;
import pl.ixdavia.camera.FlashSupport;
import pl.ixdavia.common.camera.BaseCaptureActivity;
import pl.ixdavia.common.camera.CaptureResultHandler;
import pl.ixdavia.common.camera.ResultParser;
import pl.ixdavia.common.camera.ViewfinderView;
import pl.ixdavia.common.camera.hardware.CameraManager;
import pl.ixdavia.common.camera.legacy.CameraResultBase;

public abstract class CaptureActivity extends BaseCaptureActivity
        implements SurfaceHolder.Callback {

    /**
     * Delay in milliseconds (1.5 s) before a decoded result is returned or turned into a query;
     * the result bitmap stays shown meanwhile.
     */
    private static final long INTENT_RESULT_DURATION = 1500L;

    public static final List<BarcodeFormat> PRODUCT_FORMATS;
    public static final List<BarcodeFormat> ONE_D_FORMATS;
    public static final List<BarcodeFormat> QR_FORMATS;
    public static final List<BarcodeFormat> ALL_FORMATS;
    static {
        PRODUCT_FORMATS = new Vector<BarcodeFormat>(5);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_A);
        PRODUCT_FORMATS.add(BarcodeFormat.UPC_E);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_13);
        PRODUCT_FORMATS.add(BarcodeFormat.EAN_8);

        ONE_D_FORMATS = new Vector<>(PRODUCT_FORMATS.size() + 3);
        ONE_D_FORMATS.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
        ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
        ONE_D_FORMATS.add(BarcodeFormat.ITF);

        QR_FORMATS = new Vector<>(1);
        QR_FORMATS.add(BarcodeFormat.QR_CODE);

        ALL_FORMATS = new Vector<>(ONE_D_FORMATS.size() + QR_FORMATS.size());
        ALL_FORMATS.addAll(ONE_D_FORMATS);
        ALL_FORMATS.addAll(QR_FORMATS);
    }

    /**
     * Holds one of the CaptureMode constants, chosen in onResume; it decides what onBarcodeDecoded
     * and the back key do with a result.
     */
    private int sourceMode;
    private CaptureResultHandler captureHandler;
    protected int orientation;
    /**
     * Non-null while a decoded result is on screen; restartPreview clears it, and the back key and
     * onResume read it.
     */
    private Result lastResult;
    /**
     * Ensures the camera is opened either in onResume or in surfaceCreated, but not in both.
     */
    private boolean hasSurface;
    /**
     * Passed to each new CaptureResultHandler; it is null when the intent named no recognised scan
     * mode or none was needed.
     */
    private List<BarcodeFormat> decodeFormats;
    private String characterSet;

    private ViewfinderView viewfinderView;
    private BooleanResources helper;

    /**
     * Tracks the torch state locally, since it is never read back from the camera; onPause resets
     * it when it forces the torch off.
     */
    private boolean flashOn;

    private boolean tutorialShown = false;

    private String sourceUrl;

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);

        Window window = getWindow();
        window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.code_reader);

        helper = new BooleanResources();

        // The shared camera manager is initialised with the application, not the activity, before
        // any CameraManager.get() call made here.
        CameraManager.init(getApplication(), 400, 300);

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder);

        // Starts with no handler until the camera opens, no result shown and no surface yet.
        captureHandler = null;
        lastResult = null;
        hasSurface = false;

        if (!supportsManualEntry()) {
            findViewById(R.id.enterCode).setVisibility(View.GONE);
        }

        FlashSupport flashSupport = new FlashSupport(this);
        // INVISIBLE keeps the flashlight button's layout space, unlike the GONE used for the
        // manual entry button.
        if(!flashSupport.hasFlash()) {
            findViewById(R.id.flashlight).setVisibility(View.INVISIBLE);
        }

        // Remembered so that onConfigurationChanged can skip changes that keep the same
        // orientation.
        orientation = getResources().getConfiguration().orientation;

        // The default of true shows the tutorial on the first launch and on every launch until it
        // is dismissed through onHideTutorialClickAction.
        if (getPreferences().getBoolean("barcodeTutorialAlwaysShow", true)) {
            showTutorial();
        }
    }

    public void onHideTutorialClickAction(final View view) {
        hideTutorial();
        // Persisting false stops onCreate from showing the tutorial again, though the Help button
        // can still show it; commit writes synchronously.
        getPreferences().edit()
                .putBoolean("barcodeTutorialAlwaysShow", false)
                .commit();
    }

    public void onHelpClickAction(final View view) {
        showTutorial();
    }

    public void onEnterCodeClickAction(final View view) {
        // This flag reaches SearchClickListener as returnResult and chooses between returning the
        // typed code to the caller and searching offers for it.
        boolean returnResult = BooleanResources.isCryEnabled(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ui_ic_action_about);
        builder.setTitle(R.string.enterCodeTitle);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.enter_code, null);
        final EditText codeInput = (EditText) layout.findViewById(R.id.code);
        builder.setView(layout);
        builder.setPositiveButton(R.string.search,
                new SearchClickListener(this, this, returnResult, codeInput));
        builder.setNeutralButton(R.string.cancel, new DismissClickListener(this));
        builder.show();
    }

    public void onFlashlightClickAction(final View view) {
        // Flips between torch and off by editing the current camera parameters and writing them
        // back; flashOn chooses the direction.
        Camera.Parameters parameters = CameraManager.get().getCamera().getParameters();

        if (flashOn) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }

        flashOn = !flashOn;

        CameraManager.get().getCamera().setParameters(parameters);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is handled in priority order. It first closes the tutorial, then in intent mode
        // cancels back to the caller, then in the two display modes returns from a shown result to
        // scanning. Any other case falls to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tutorialShown) {
                hideTutorial();
                return true;
            } else if (sourceMode == CaptureMode.INTENT_RESULT_MODE) {
                setResult(RESULT_CANCELED);
                finish();
                return true;
            } else if ((sourceMode == CaptureMode.NO_RESULT_MODE
                    || sourceMode == CaptureMode.ZXING_WEB_MODE) && lastResult != null) {
                // Go back to scanning instead of leaving the screen.
                restartPreview();
                if (captureHandler != null) {
                    // Also sends the handler the restart_preview message, because restartPreview
                    // only resets the view and lastResult.
                    captureHandler.sendEmptyMessage(R.id.restart_preview);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected abstract boolean supportsManualEntry();

    @Override public final void resetViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A configuration change that keeps the orientation, such as a keyboard change, needs no
        // rework.
        if (orientation == newConfig.orientation) return;

        orientation = newConfig.orientation;
        viewfinderView.setOrientation(orientation);
        if (tutorialShown) {
            hideTutorial();
            showTutorial();
        }
        if (captureHandler != null) {
            // The handler receives the orientation at construction, so the old one is stopped and
            // a new one is built for the new orientation.
            captureHandler.quitSynchronously();
        }
        captureHandler = new CaptureResultHandler(
                this, decodeFormats, characterSet, orientation, true, false);

        Camera cameraObject = CameraManager.get().getCamera();
        // Portrait rotates the preview by 90 degrees and landscape by 0, the same rule initCamera
        // applies.
        cameraObject.setDisplayOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
    }

    @Override public final Handler getHandler() {
        return captureHandler;
    }

    @Override public final ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override public void surfaceChanged(final SurfaceHolder holder, final int format, final int width,
                               final int height) {

    }

    @Override public void surfaceCreated(final SurfaceHolder holder) {
        // Only the first callback opens the camera; callbacks that arrive while hasSurface is true
        // are ignored.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        // Clearing this makes the next onResume wait for surfaceCreated instead of opening the
        // camera itself.
        hasSurface = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The torch is forced off before the driver closes, and flashOn is reset to match so the
        // next tap turns the torch on.
        CameraManager.get().setTorch(false);
        flashOn = false;

        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            // Nulled so that initCamera builds a fresh handler after the next resume.
            captureHandler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        com.facebook.AppEventsLogger.activateApp(this.getApplicationContext(), this.getString(R.string.facebookAppId));

        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // On this path the handler is built before the intent branches below set decodeFormats and
        // characterSet, so it gets the values left from the previous onResume. The surfaceCreated
        // path runs later and sees the new values.
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            // Push buffers were required for camera preview surfaces on older platforms; newer
            // platforms ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        Intent intent = getIntent();
        // Null-safe reads; a null intent or a null action falls to the last branch.
        String action = intent == null ? null : intent.getAction();
        String dataString = intent == null ? null : intent.getDataString();

        if (intent != null && action != null) {

            // Example: a CodeCaptureIntent for QRCODE carries this action with SCAN_MODE
            // QR_CODE_MODE, so decodeFormats becomes QR_FORMATS. An unknown or missing mode leaves
            // it null.
            if ("com.google.zxing.client.android.SCAN".equals(action)) {

                // Scan the formats the intent requested, and return the result
                // to the calling activity.
                sourceMode = CaptureMode.INTENT_RESULT_MODE;
                String scanMode = intent.getStringExtra("SCAN_MODE");
                List<BarcodeFormat> formats;
                if (scanMode != null) {
                    if ("PRODUCT_MODE".equals(scanMode)) {
                        formats = PRODUCT_FORMATS;
                    } else if ("QR_CODE_MODE".equals(scanMode)) {
                        formats = QR_FORMATS;
                    } else if ("ONE_D_MODE".equals(scanMode)) {
                        formats = ONE_D_FORMATS;
                    } else {
                        formats = null;
                    }
                } else {
                    formats = null;
                }
                decodeFormats = formats;
                restartPreview();

            } else if (dataString != null
                    && dataString.contains(
                            "http://www.google")
                    && dataString.contains("/m/products/scan")) {

                // Scan only products and send the result to mobile Product
                // Search.
                sourceMode = CaptureMode.URL_RESULT_MODE;
                // Kept because onBarcodeDecoded builds the query URL from it.
                sourceUrl = dataString;
                decodeFormats = PRODUCT_FORMATS;
                restartPreview();

            } else if (dataString != null
                    && dataString.equals("http://zxing.appspot.com/scan")) {

                // In this mode onBarcodeDecoded only shows the result and sends no message.
                sourceMode = CaptureMode.ZXING_WEB_MODE;
                sourceUrl = dataString;
                decodeFormats = null;
                restartPreview();

            } else {

                // Scan all formats and handle the results ourselves.
                sourceMode = CaptureMode.NO_RESULT_MODE;
                decodeFormats = null;
                restartPreview();
            }

            // Read in each branch that has an action, after the format choice.
            characterSet = intent.getStringExtra("CHARACTER_SET");

        } else {

            // Scan all formats and handle the results ourselves.
            sourceMode = CaptureMode.NO_RESULT_MODE;
            decodeFormats = null;
            characterSet = null;
            // With no action, a result still on screen is kept rather than cleared on resume.
            if (lastResult == null) {
                restartPreview();
            }
        }
    }

    private void initCamera(final SurfaceHolder surfaceHolder) {
        try {
            // Opening can throw IOException, or a RuntimeException when the camera is unavailable.
            // Both cases show the error dialog and return before any handler is created.
            CameraManager.get().openDriver(surfaceHolder);

            Camera cameraObject = CameraManager.get().getCamera();
            cameraObject.setDisplayOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0);
        } catch (IOException ioe) {
            showCameraError();
            return;
        } catch (RuntimeException e) {
            e.toString();
            showCameraError();
            return;
        }
        // A handler that still exists is reused rather than replaced.
        if (captureHandler == null) {
            captureHandler = new CaptureResultHandler(
                    this, decodeFormats, characterSet, orientation, true, false);
        }
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     *
     * @param result
     *            The contents of the barcode.
     * @param barcode
     *            A bitmap of the camera data which was decoded.
     */
    @Override
    public final void onBarcodeDecoded(final Result result, final Bitmap barcode) {
        lastResult = result;

        // Draw a border around the bitmap to indicate what was decoded
        ResultPoint[] points = result.getResultPoints();
        // The captured bitmap is decorated in place: a 3 px border is drawn, then a line when
        // there are exactly two points, otherwise a 10 px dot for each point.
        if (points != null && points.length > 0) {
            Canvas canvas = new Canvas(barcode);
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.result_image_border));
            paint.setStrokeWidth(3.0f);
            paint.setStyle(Paint.Style.STROKE);
            // Example: a 640x480 bitmap gets a border rectangle from (2,2) to (638,478).
            Rect border = new Rect(2, 2, barcode.getWidth() - 2, barcode.getHeight() - 2);
            canvas.drawRect(border, paint);

            paint.setColor(getResources().getColor(R.color.result_points));
            if (points.length == 2) {
                paint.setStrokeWidth(4.0f);
                canvas.drawLine(
                        points[0].getX(), points[0].getY(),
                        points[1].getX(), points[1].getY(),
                        paint);
            } else {
                paint.setStrokeWidth(10.0f);
                for (ResultPoint point : points) {
                    canvas.drawPoint(point.getX(), point.getY(), paint);
                }
            }
        }

        // Ussing the barcode for display in the result panel
        viewfinderView.setResultBitmap(barcode);

        // cameraResult is read only in the URL branch below.
        CameraResultBase cameraResult =
                ResultParser.parse(this, lastResult);

        if (sourceMode == CaptureMode.INTENT_RESULT_MODE) {

            // The reply uses the launching action and carries the text and format; the handler
            // receives it after INTENT_RESULT_DURATION through the return_scan_result message.
            Intent intent = new Intent(getIntent().getAction());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            intent.putExtra("SCAN_RESULT", lastResult.toString());
            intent.putExtra("SCAN_RESULT_FORMAT", lastResult.getBarcodeFormat().toString());
            Message message = Message.obtain(captureHandler, R.id.return_scan_result);
            message.obj = intent;

            captureHandler.sendMessageDelayed(message, INTENT_RESULT_DURATION);

        } else if (sourceMode == CaptureMode.URL_RESULT_MODE) {

            Message message = Message.obtain(captureHandler, R.id.launch_product_query);
            // Example: a source ending in /m/products/scan with result text 123 yields a URL
            // ending in /m/products?q=123&source=zxing.
            int endIndex = sourceUrl.lastIndexOf("/scan");
            // Strip off the last bit of the URL, and replace it with the
            // result
            String url = sourceUrl.substring(0, endIndex)
                    + "?q="
                    + cameraResult.getText().toString()
                    + "&source=zxing";
            message.obj = url;
            captureHandler.sendMessageDelayed(message, INTENT_RESULT_DURATION);
        }
    }

    /**
     * Called by showTutorial before the overlay becomes visible; subclasses fill it through
     * setTutorialImage and setTutorialMessage.
     */
    protected abstract void prepareTutorial();

    /**
     * Holds the barcodeTutorialAlwaysShow flag read in onCreate.
     */
    protected abstract SharedPreferences getPreferences();

    protected final void setTutorialImage(final int resourceId) {
        ((ImageView) findViewById(R.id.tutorial_image)).setImageResource(resourceId);
    }

    protected final void setTutorialMessage(final int resourceId) {
        ((TextView) findViewById(R.id.tutorial_message)).setText(resourceId);
    }

    /**
     * Swaps the overlay back for the buttons; showTutorial does the reverse, so the two are never
     * visible together.
     */
    private void hideTutorial() {
        findViewById(R.id.tutorial).setVisibility(View.INVISIBLE);
        findViewById(R.id.buttons).setVisibility(View.VISIBLE);
        tutorialShown = false;
    }

    /**
     * Resets only view state and does not touch the camera or the handler.
     */
    private void restartPreview() {
        viewfinderView.setVisibility(View.VISIBLE);
        lastResult = null;
    }

    private void showTutorial() {
        prepareTutorial();
        findViewById(R.id.tutorial).setVisibility(View.VISIBLE);
        findViewById(R.id.buttons).setVisibility(View.INVISIBLE);
        tutorialShown = true;
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and OK finishes the activity
     * through FinishClickListener.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.gac_msg_camera_framework_bug_title));
        builder.setMessage(getString(R.string.gac_msg_camera_framework_bug));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.bs_ok, new FinishClickListener(this));
        builder.show();
    }
}
