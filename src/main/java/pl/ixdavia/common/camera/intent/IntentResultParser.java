package pl.ixdavia.common.camera.intent;

import android.content.Intent;

/**
 * Reads the answer of a scan screen from its result intent ("SCAN_RESULT" and
 * "SCAN_RESULT_FORMAT").
 */
public final class IntentResultParser {

  private IntentResultParser() {
  }

  public static ScanResult parse(Intent intent) {
    return new ScanResult(intent.getStringExtra("SCAN_RESULT"), intent.getStringExtra("SCAN_RESULT_FORMAT"));
  }

  public static ScanResult parseResult(Intent intent) {
    return parse(intent);
  }
}
