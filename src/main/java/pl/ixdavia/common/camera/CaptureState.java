/*
 * Integer constants naming the capture handler's states. The class cannot be instantiated.
 */
package pl.ixdavia.common.camera;

@Deprecated
final class CaptureState {

  private CaptureState() { }

  public static final int DECODING = 1;
  public static final int PREVIEW = 2;
  public static final int STOPPING = 3;
  public static final int DONE = 4;

  private static final int STATES[] = {
    DECODING,
    PREVIEW,
    STOPPING,
    DONE
  };

}
