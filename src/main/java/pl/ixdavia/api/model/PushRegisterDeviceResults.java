/*
 * Holds the device id returned when a device is registered for push messages, with equality and
 * hashing by that id alone.
 */
package pl.ixdavia.api.model;

import java.util.Arrays;

import pl.ixdavia.api.ModelHelper;

public class PushRegisterDeviceResults {

    /**
     * No setter or constructor here assigns it, so it stays null until set from outside the class;
     * a null id hashes to 31.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushRegisterDeviceResults that = (PushRegisterDeviceResults) o;

        if (!ModelHelper.equal(deviceId, that.deviceId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{deviceId});
    }

    @Override
    public String toString() {
        return ModelHelper.toStringHelper(this)
                .add("deviceId", deviceId)
                .toString();
    }
}
