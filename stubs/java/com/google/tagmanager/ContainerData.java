// Stand-in for Google Tag Manager's expanded container data (not served here): its version.
package com.google.tagmanager;

final class ContainerData {
    private String version = "";

    static Builder newBuilder() {
        return new Builder();
    }

    String getVersion() {
        return version;
    }

    int getNumericVersion() {
        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static final class Builder {
        private final ContainerData data = new ContainerData();

        Builder version(String version) {
            data.version = version;
            return this;
        }

        ContainerData build() {
            return data;
        }
    }
}
