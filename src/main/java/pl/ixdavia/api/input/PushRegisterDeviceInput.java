/*
 * Mutable device registration data. The register id and protocol setters reject null, while the
 * badge and version setters accept any value.
 */
package pl.ixdavia.api.input;

public class PushRegisterDeviceInput {

    private String badge;
    private String protocol;
    private String registerId;
    private String version;

    public PushRegisterDeviceInput() {
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        // Null is rejected before assignment, so a failed call keeps the earlier register id.
        if (registerId == null) {
            throw new IllegalArgumentException("Register id is required");
        }
        this.registerId = registerId;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Takes an enum but stores only its name string, so getProtocol returns a String; for example,
     * APNS is stored as "apns". A null argument throws IllegalArgumentException before anything
     * changes.
     */
    public void setProtocol(ProtocolType protocol) {
        if (protocol == null) {
            throw new IllegalArgumentException("Protocol type is required");
        }
        this.protocol = protocol.getProtocolName();
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Each constant carries the name string that setProtocol stores.
     */
    public enum ProtocolType {
            GCM("gcm"),
            APNS("apns"),
            MPNS("mpns");

            private final String protocolName;

            private ProtocolType(String protocolName) {
                this.protocolName = protocolName;
            }

            public final String getProtocolName() {
                return protocolName;
            }
        }
}
