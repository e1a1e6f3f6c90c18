/*
 * Holds one device id, fixed by the constructor with no setter.
 */
package pl.ixdavia.api.input;

public class PushListNotificationsInput {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public PushListNotificationsInput(String deviceId) {
        this.deviceId = deviceId;
    }
}
