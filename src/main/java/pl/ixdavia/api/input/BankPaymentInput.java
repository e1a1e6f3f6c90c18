/*
 * Holds account, provider and device ids through setters only; there are no getters, and each
 * field stays null until its setter is called.
 */
package pl.ixdavia.api.input;

public class BankPaymentInput {
    private String accountId;
    private String providerId;
    private String deviceId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
