/*
 * Main-thread handler that runs the scan loop between the camera, a DecodeThread and the activity.
 * The constructor starts the decode thread and the preview, then asks for the first frame. The
 * decode thread answers each frame with decode_succeeded or decode_failed. A failure requests the
 * next frame. A success hands the result and bitmap to the activity and leaves the state at
 * PREVIEW, so restart_preview can resume. quitSynchronously stops the camera, ends the thread and
 * drops pending results.
 */
package pl.ixdavia.common.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import cz.aukro.R;

import java.util.List;

import pl.ixdavia.common.camera.device.CameraManager;

@Deprecated
public final class CaptureResultHandler extends Handler {

  private final BaseCaptureActivity activity;

  private final DecodeThread decodeThread;

  /**
   * Holds a CaptureState constant. DECODING lets auto-focus repeat, PREVIEW lets startDecoding
   * run, and DONE makes decode results be ignored.
   */
  private int state;

  public CaptureResultHandler(BaseCaptureActivity activity, List<BarcodeFormat> decodeFormats,
                              String characterSet, int currentOrientation, boolean includeUPCA, boolean allFormats) {
    this.activity = activity;

    // Width of the framing rectangle for the current orientation
    CameraManager cmr = CameraManager.get();

    Rect frame = cmr.getPreviewFramingRect(currentOrientation);
    int size = frame.right - frame.left;

    ViewfinderResultCallback callback = new ViewfinderResultCallback(activity.getViewfinderView(), size);
    // Passing false makes the thread add a leading zero to 12-digit UPC-A results.
    decodeThread = new DecodeThread(activity, decodeFormats, characterSet, callback, false, currentOrientation);
    decodeThread.start();

    // startDecoding only acts from PREVIEW, so this must be set first.
    state = CaptureState.PREVIEW;

    cmr.startPreview();
    startDecoding();
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case R.id.restart_preview:
        startDecoding();
        break;
      case R.id.decode_succeeded:
        if (state != CaptureState.DONE) {
          // Back in PREVIEW, auto-focus stops repeating until restart_preview calls startDecoding
          // again.
          state = CaptureState.PREVIEW;

          Bundle bundle = message.getData();
          // The key matches the one DecodeThread uses when it attaches the rendered frame.
          Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");

          activity.onBarcodeDecoded((Result) message.obj, barcode);
        }
        break;
      case R.id.decode_failed:
        if (state != CaptureState.DONE) {
          state = CaptureState.DECODING;
          // Each failure asks the camera to send the next preview frame to the decode thread, so
          // decoding loops until something is found.
          CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
        break;
      case R.id.return_scan_result:
        // The intent carried in the message becomes the activity's result before it closes.
        activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
        activity.finish();
        break;
      case R.id.launch_product_query:
        String url = (String) message.obj;

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        activity.startActivity(intent);
        break;
      case R.id.auto_focus:
        if (state == CaptureState.DECODING) {
          // Re-arms focusing only while decoding, so the focus cycle stops in PREVIEW and
          // STOPPING.
          CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        }
        break;
    }
  }

  /**
   * STOPPING is set first so auto_focus messages stop re-arming. The quit message ends the decode
   * loop, and join waits for it. An interrupted join continues without waiting. The two
   * removeMessages calls drop results the thread posted before it stopped.
   */
  public void quitSynchronously() {
    state = CaptureState.STOPPING;
    CameraManager.get().stopPreview();
    Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
    quit.sendToTarget();

    try {
      decodeThread.join();
    } catch (InterruptedException e) {
      // continue
    }

    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
  }

  /**
   * Does nothing unless in PREVIEW. It then requests a frame and a focus cycle and clears the
   * viewfinder.
   */
  private void startDecoding() {
    if (state == CaptureState.PREVIEW) {
      state = CaptureState.DECODING;
      CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
      CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
      activity.resetViewfinder();
    }
  }

}
