package pl.ixdavia.common.camera.device;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

import pl.ixdavia.common.camera.CameraLuminanceSource;

/**
 * Drives the device camera for the scan screens: opens it on a preview surface, starts and stops
 * the preview, hands single preview frames and auto focus results to handlers, and places the
 * framing rectangle (the part of the picture that is decoded) in the middle of the screen.
 */
public class CameraManager {

  /** The orientation value (as in Configuration) for which frames are turned before decoding. */
  private static final int PORTRAIT = 1;

  private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

  private static CameraManager cameraManager;

  private final Context context;
  private final int frameWidth;
  private final int frameHeight;
  private Camera camera;
  private Point cameraResolution;
  private boolean previewing;

  protected CameraManager(Context context, int frameWidth, int frameHeight) {
    this.context = context;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;
  }

  /** Creates the manager once per process with the framing rectangle's size in pixels. */
  public static void init(Context context, int frameWidth, int frameHeight) {
    if (cameraManager == null) {
      cameraManager = new CameraManager(context.getApplicationContext(), frameWidth, frameHeight);
    }
  }

  public static CameraManager get() {
    return cameraManager;
  }

  public void openDriver(SurfaceHolder holder) throws IOException {
    if (camera == null) {
      camera = Camera.open();
      if (camera == null) {
        throw new IOException("No camera on this device");
      }
      Camera.Size size = camera.getParameters().getPreviewSize();
      cameraResolution = new Point(size.width, size.height);
    }
    camera.setPreviewDisplay(holder);
  }

  public void closeDriver() {
    if (camera != null) {
      stopPreview();
      camera.release();
      camera = null;
    }
  }

  public Camera getCamera() {
    return camera;
  }

  public void startPreview() {
    if (camera != null && !previewing) {
      camera.startPreview();
      previewing = true;
    }
  }

  public void stopPreview() {
    if (camera != null && previewing) {
      camera.setOneShotPreviewCallback(null);
      camera.stopPreview();
      previewing = false;
    }
  }

  /** The next preview frame goes to the handler as (message, width, height, frame bytes). */
  public void requestPreviewFrame(final Handler handler, final int message) {
    if (camera != null && previewing) {
      camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera previewCamera) {
          if (handler != null) {
            handler.obtainMessage(message, cameraResolution.x, cameraResolution.y, data).sendToTarget();
          }
        }
      });
    }
  }

  /** Focuses once; the handler gets the message (with the success flag) a moment later. */
  public void requestAutoFocus(final Handler handler, final int message) {
    if (camera != null && previewing) {
      camera.autoFocus(new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
          if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(message, success), AUTO_FOCUS_INTERVAL_MS);
          }
        }
      });
    }
  }

  public void setTorch(boolean on) {
    if (camera != null) {
      Camera.Parameters parameters = camera.getParameters();
      if (parameters.getSupportedFlashModes() != null
          && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
      }
    }
  }

  /** The framing rectangle on the screen: the configured size, centred, within the screen. */
  public Rect getFramingRect() {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int width = Math.min(frameWidth, metrics.widthPixels);
    int height = Math.min(frameHeight, metrics.heightPixels);
    int left = (metrics.widthPixels - width) / 2;
    int top = (metrics.heightPixels - height) / 2;
    return new Rect(left, top, left + width, top + height);
  }

  /** The framing rectangle in the coordinates of the camera's preview frames. */
  public Rect getFramingRectInPreview() {
    Rect rect = new Rect(getFramingRect());
    if (cameraResolution != null) {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      rect.left = rect.left * cameraResolution.x / metrics.widthPixels;
      rect.right = rect.right * cameraResolution.x / metrics.widthPixels;
      rect.top = rect.top * cameraResolution.y / metrics.heightPixels;
      rect.bottom = rect.bottom * cameraResolution.y / metrics.heightPixels;
    }
    return rect;
  }

  /** The framing rectangle in preview coordinates, turned for portrait as the frames are. */
  public Rect getPreviewFramingRect(int orientation) {
    Rect rect = getFramingRectInPreview();
    if (orientation == PORTRAIT) {
      return new Rect(rect.top, rect.left, rect.bottom, rect.right);
    }
    return rect;
  }

  /** Crops the frame with the framing rectangle, turned when the frame was (its width is the preview's height). */
  public CameraLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
    Rect rect = getPreviewFramingRect(cameraResolution != null && width != cameraResolution.x ? PORTRAIT : 0);
    return new CameraLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
  }
}
