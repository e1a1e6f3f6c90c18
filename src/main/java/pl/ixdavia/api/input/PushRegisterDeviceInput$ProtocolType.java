package pl.ixdavia.api.input;

/**
 * protocolName is the lowercase string that setProtocol stores; for example, APNS becomes "apns".
 */
public enum PushRegisterDeviceInput$ProtocolType {
        GCM("gcm"),
        APNS("apns"),
        MPNS("mpns");

        private final String protocolName;

        private PushRegisterDeviceInput$ProtocolType(String protocolName) {
            this.protocolName = protocolName;
        }

        public final String getProtocolName() {
            return protocolName;
        }
    }
