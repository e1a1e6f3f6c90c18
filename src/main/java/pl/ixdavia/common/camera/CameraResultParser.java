package pl.ixdavia.common.camera;

/**
 * The result parser under the name that the image search's capture screen uses.
 */
public final class CameraResultParser extends ResultParser {

  private CameraResultParser() {
  }
}
