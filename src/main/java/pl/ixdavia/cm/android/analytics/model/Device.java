/*
 * Serializable value type for the device id, manufacturer, model and system version, created
 * through its nested Builder. ModelProvider fills it from the device info provider and the Build
 * constants, with version set to the SDK level as a string.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

public class Device implements Serializable {

    String id;

    String manufacturer;

    String model;

    String version;

    Device() {

    }

    public String getId() {
        return id;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;
        }

        if (o == null || getClass() != o.getClass()) {

            return false;
        }

        Device device = (Device) o;

        // Equal when all four fields match pairwise, with null matching only null.
        return !(id != null ? !id.equals(device.id) : device.id != null)
                && !(manufacturer != null ? !manufacturer.equals(device.manufacturer) : device.manufacturer != null)
                && !(model != null ? !model.equals(device.model) : device.model != null)
                && !(version != null ? !version.equals(device.version) : device.version != null);

    }

    @Override
    public int hashCode() {

        // Computes ((id*31+manufacturer)*31+model)*31+version from the field hashes, using 0 for
        // null fields; a device with every field null therefore hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (manufacturer != null ? manufacturer.hashCode() : 0);
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);

        return result;
    }

    public static class Builder {

        private Device device;

        public Builder() {

            // Created eagerly so that each with-call writes straight into the Device that build
            // returns; build hands out this same instance every time.
            device = new Device();
        }

        public Builder withId(String id) {

            device.id = id;

            return this;
        }

        public Builder withManufacturer(String manufacturer) {

            device.manufacturer = manufacturer;

            return this;
        }

        public Builder withModel(String model) {

            device.model = model;

            return this;
        }

        public Builder withVersion(String version) {

            device.version = version;

            return this;
        }

        public Device build() {

            return device;
        }

    }
}
