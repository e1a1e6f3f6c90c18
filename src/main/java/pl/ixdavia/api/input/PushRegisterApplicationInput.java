package pl.ixdavia.api.input;

/**
 * Read-only request, created only through PushRegisterApplicationInputBuilder, whose build checks
 * the required fields first.
 */
public class PushRegisterApplicationInput {

    private PushRegisterApplicationInput$BodyInput bodyInput;
    private String deviceId;
    private String action;

    /**
     * Copies the builder's current values, so later with calls on the builder do not reach this
     * instance.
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

    public PushRegisterApplicationInput$BodyInput getBodyInput() {
        return bodyInput;
    }
    
}
