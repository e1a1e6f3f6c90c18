package pl.ixdavia.common.camera;

/**
 * Redraws the shutter button in its released state after the press has been handled.
 */
final class ShutterReleaseTask implements Runnable {

  final ShutterButton button;
  final boolean pressed;

  ShutterReleaseTask(ShutterButton button, boolean pressed) {
    this.button = button;
    this.pressed = pressed;
  }

  @Override
  public void run() {
    button.refreshDrawableState();
  }
}
