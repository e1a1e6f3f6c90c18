/*
 * Holds one device id, set only by the constructor and read back through its getter.
 */
package pl.ixdavia.api.input;

public class PushUnregisterDeviceInput {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public PushUnregisterDeviceInput(String deviceId) {
        this.deviceId = deviceId;
    }
}
