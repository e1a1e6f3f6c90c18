/*
 * Contract the capture handler and decode thread rely on: a viewfinder view, the handler that
 * receives decode messages, a reset hook and a callback for decoded results.
 */
package pl.ixdavia.common.camera;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.Result;

@Deprecated
public abstract class BaseCaptureActivity extends AppCompatActivity {

  public abstract ViewfinderView getViewfinderView();

  public abstract Handler getHandler();

  public abstract void resetViewfinder();

  public abstract void onBarcodeDecoded(Result result, Bitmap barcode);

}
