package pl.ixdavia.common.camera;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cz.aukro.R;

/**
 * Runs on the decode thread: decodes each preview frame sent to it and stops on quit.
 */
final class DecodeHandler extends Handler {

  private final DecodeThread decodeThread;

  DecodeHandler(DecodeThread decodeThread) {
    this.decodeThread = decodeThread;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == R.id.decode) {
      decodeThread.decode((byte[]) message.obj, message.arg1, message.arg2);
    } else if (message.what == R.id.quit) {
      Looper.myLooper().quit();
    }
  }
}
