/*
 * Wraps ZXing's parsing of a decoded code: parseResult classifies the raw result, and parse wraps
 * that classification in the legacy result shown by the capture screen's activity.
 */
package pl.ixdavia.common.camera;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

import pl.ixdavia.common.camera.legacy.CameraResultBase;
import pl.ixdavia.common.camera.legacy.LegacyCameraResult;

/**
 * Turns a decoded code into the result that the capture screens show.
 */
public class ResultParser {

  protected ResultParser() {
  }

  public static CameraResultBase parse(Activity activity, Result rawResult) {
    return new LegacyCameraResult(activity, parseResult(rawResult));
  }

  public static ParsedResult parseResult(Result rawResult) {
    // The name is fully qualified because this class has the same simple name, ResultParser.
    return com.google.zxing.client.result.ResultParser.parseResult(rawResult);
  }
}
