/*
 * Value object for an operating system's name and version, created through the nested Builder. The
 * fields are package-private with no setters, so outside this package only the Builder writes
 * them. equals and hashCode compare both fields, with null equal only to null.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

/**
 * The device's operating system.
 */
public class OperatingSystem implements Serializable {

    String name;

    String version;

    OperatingSystem() {
    }

    public String getName() {
        return name;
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
        OperatingSystem that = (OperatingSystem) o;
        return (name == null ? that.name == null : name.equals(that.name)) && (version == null ? that.version == null : version.equals(that.version));
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

    public static class Builder {

        private OperatingSystem operatingSystem;

        public Builder() {
            // The builder creates one instance up front and writes into it. build returns that
            // same object, so a with-call made after build changes the object already handed out.
            operatingSystem = new OperatingSystem();
        }

        public Builder withName(String name) {
            operatingSystem.name = name;
            return this;
        }

        public Builder withVersion(String version) {
            operatingSystem.version = version;
            return this;
        }

        public OperatingSystem build() {
            return operatingSystem;
        }
    }
}
