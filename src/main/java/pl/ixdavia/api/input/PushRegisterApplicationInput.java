/*
 * Read-only request holding an action, a device id and a body with the subscription flag. Only
 * code in this package can create one, through the constructor that takes a builder and copies its
 * three fields once.
 */
package pl.ixdavia.api.input;

public class PushRegisterApplicationInput {

    private BodyInput bodyInput;
    private String deviceId;
    private String action;

    /**
     * The references are copied at construction, so later with-calls on the same builder do not
     * change this instance.
     */
    PushRegisterApplicationInput(PushRegisterApplicationInputBuilder builder) {
        this.bodyInput = builder.bodyInput;
        this.deviceId = builder.deviceId;
        this.action = builder.action;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAction() {
        return action;
    }

    public BodyInput getBodyInput() {
        return bodyInput;
    }

    public static class BodyInput {

        private boolean subscribed;

        /**
         * Creates instance of this class.
         * @param subscribed information should push notifications be sent
         */
        BodyInput(boolean subscribed) {
            this.subscribed = subscribed;
        }
    }
}
