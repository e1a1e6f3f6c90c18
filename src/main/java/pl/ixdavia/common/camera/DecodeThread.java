/*
 * Background thread that decodes camera preview frames with ZXing and posts the outcome to the
 * capture activity's handler. run() prepares a Looper and creates a DecodeHandler. getHandler
 * blocks on a latch until that handler exists, so other threads can safely ask for it early.
 * decode tries a frame upright, then turned a quarter turn. Only the second attempt reports
 * failure, so each decode call posts exactly one decode_succeeded or decode_failed. The reader is
 * configured once with hints and reset after every attempt.
 */
package pl.ixdavia.common.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import cz.aukro.R;

import java.util.Hashtable;
import java.util.List;

import pl.ixdavia.camera.code.CaptureActivity;
import pl.ixdavia.common.camera.device.CameraManager;

/**
 * Runs its own Looper. getHandler() waits until run() has created the DecodeHandler.
 */
@Deprecated
final class DecodeThread extends Thread {

  private final BaseCaptureActivity activity;
  private final MultiFormatReader reader;
  /**
   * Gets candidate points through the reader's hint and is told whether the current attempt is
   * rotated.
   */
  final ViewfinderResultCallback resultCallback;
  private Handler handler;
  /**
   * Counted down once in run, after handler is assigned.
   */
  private final java.util.concurrent.CountDownLatch handlerReady = new java.util.concurrent.CountDownLatch(1);
  /**
   * When false, 12-digit UPC-A text gets a leading "0", making it 13 digits.
   */
  private boolean keepUpcA = false;
  /**
   * A value of 1 makes decodeFrame rotate every frame before decoding.
   */
  private int orientation;

  /**
   * Turns a bitmap rendered from a rotated frame back by a quarter turn. It is shared by all
   * instances and set once in the static block.
   */
  private static Matrix rotationMatrix;

  static {
    rotationMatrix = new Matrix();
    rotationMatrix.setRotate(-90);
  }

  // Tries the frame as delivered first, then rotated by 90 degrees
  void decode(byte[] data, int width, int height) {
    long startTime = System.currentTimeMillis();
    resultCallback.setRotated(false);
    if (!decodeFrame(data, width, height, startTime, false, false)) {
      resultCallback.setRotated(true);
      // The rotated frame swaps its sides: a 640x480 frame is decoded as 480x640, and this attempt
      // is the one that may send decode_failed.
      decodeFrame(rotateFrame(data, width, height), height, width, startTime, true, true);
    }
  }

  DecodeThread(BaseCaptureActivity activity, List<BarcodeFormat> allFormats,
               String characterSet, ViewfinderResultCallback resultCallback,
               boolean showUPCA, int frameOrientation) {
    this.activity = activity;
    reader = new MultiFormatReader();
    this.resultCallback = resultCallback;

    Hashtable<DecodeHintType, Object> hints =
      new Hashtable<DecodeHintType, Object>(3);

    keepUpcA = showUPCA;
    orientation = frameOrientation;

    // A null or empty list falls back to CaptureActivity.ALL_FORMATS.
    if (allFormats == null || allFormats.isEmpty()) {
      hints.put(DecodeHintType.POSSIBLE_FORMATS, CaptureActivity.ALL_FORMATS);
    } else {
      hints.put(DecodeHintType.POSSIBLE_FORMATS, allFormats);
    }
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    // Lets the reader report candidate points to the callback while it searches.
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultCallback);
    reader.setHints(hints);
  }

  @Override
  public void run() {
    // The Looper must be prepared before a Handler can be created on this thread.
    Looper.prepare();
    handler = new DecodeHandler(this);
    handlerReady.countDown();
    Looper.loop();
  }


  Handler getHandler() {
    try {
      // If the wait is interrupted, the returned handler may still be null.
      handlerReady.await();
    } catch (InterruptedException e) {
      // continue
    }
    return handler;
  }

  boolean decodeFrame(byte[] data, int width, int height, long startTime, boolean sendFailureMessages,
                      boolean alternateDecode) {

    boolean result = false;
    int v_width = width;

    Result mainResult = null;
    Bitmap barcode;
    CameraLuminanceSource source;

    // Pre-rotates the frame and swaps its sides. v_width keeps the new width, for example 480 for
    // a 640x480 frame.
    if (orientation == 1) {
      v_width = height;
      data = rotateFrame(data, width, height);
      height = width;
      width = v_width;
    }

    source = CameraManager.get().buildLuminanceSource(data, width, height);
    BinaryBitmap bitmap = new BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));

    try {
      mainResult = reader.decodeWithState(bitmap);
    } catch (com.google.zxing.NotFoundException nfe) {
      // continue
    } finally {
      // Reset in finally so state from this attempt never carries into the next, whether or not it
      // decoded.
      reader.reset();
    }

    if (mainResult != null) {
      long endTime = System.currentTimeMillis();

      if (alternateDecode) {
        // Maps points from the rotated frame back to the original with (x, y) to (y, v_width - x).
        // For a 640x480 frame decoded as 480 wide, the point (100, 200) becomes (200, 380).
        ResultPoint[] mainPoints = mainResult.getResultPoints();
        for (int i = 0; i < mainPoints.length; i++) {
          mainPoints[i] =
            new ResultPoint(mainPoints[i].getY(), v_width - mainPoints[i]
              .getX());
        }

        mainResult =
          new Result(mainResult.getText(),
                                 mainResult.getRawBytes(),
                                 mainPoints,
                                 mainResult.getBarcodeFormat());
      }

      // Pads UPC-A into 13-digit form, so "012345678905" becomes "0012345678905".
      if (!keepUpcA && mainResult != null && mainResult.getBarcodeFormat() != null
        && mainResult.getText() != null
        && mainResult.getBarcodeFormat() == BarcodeFormat.UPC_A
        && mainResult.getText().length() == 12) {

        mainResult =
          new Result(
                                 "0" + mainResult.getText(),
                                 mainResult.getRawBytes(),
                                 mainResult.getResultPoints(),
                                 mainResult.getBarcodeFormat());
      }

      new StringBuilder("Found barcode (").append(endTime - startTime)
        .append(" ms):\n").append(mainResult.toString());
      Message message =
        Message.obtain(activity.getHandler(), R.id.decode_succeeded,
                       mainResult);
      Bundle bundle = new Bundle();

      // The bitmap comes from the frame that decoded. A rotated frame is turned back by
      // rotationMatrix so it matches the preview.
      barcode = source.renderBitmap();
      Bitmap newBitmap = barcode;
      if (alternateDecode) {
        newBitmap =
          Bitmap.createBitmap(barcode, 0, 0,
                              barcode.getWidth(),
                              barcode.getHeight(),
                              rotationMatrix, false);
      }

      bundle.putParcelable("barcode_bitmap", newBitmap);

      message.setData(bundle);
      message.sendToTarget();
      result = true;
    } else if (sendFailureMessages) {
      Message message =
        Message.obtain(activity.getHandler(), R.id.decode_failed);
      message.sendToTarget();
      result = false;
    }

    return result;
  }

  /**
   * Turns a width x height frame a quarter turn clockwise: pixel (x, y) moves to row x, column
   * height-1-y. In a 4x2 frame, (0, 0) lands at index 1. Bytes past width*height stay zero.
   */
  static byte[] rotateFrame(byte[] data, int width, int height) {
    byte[] rotatedData = new byte[data.length];

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        rotatedData[x * height + height - y - 1] = data[x + y * width];
      }
    }
    return rotatedData;
  }

}
