package pl.ixdavia.common.camera.manager;

/**
 * The camera manager under the name that this capture screen imports.
 */
public final class CameraManager extends pl.ixdavia.common.camera.device.CameraManager {

  private CameraManager() {
    super(null, 0, 0);
  }
}
