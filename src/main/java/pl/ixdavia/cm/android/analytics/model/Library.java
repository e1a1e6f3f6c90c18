/*
 * Serializable value naming a library and its version, built through its nested Builder;
 * ModelProvider fills it with fixed name and version strings.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

public class Library implements Serializable {

    String name;

    String version;

    Library() {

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

        Library library = (Library) o;

        // Equal when name and version both match, with nulls matching only nulls.
        return !(name != null ? !name.equals(library.name) : library.name != null)
                && !(version != null ? !version.equals(library.version) : library.version != null);

    }

    @Override
    public int hashCode() {

        // Computes 31 times the name hash plus the version hash, with 0 for a null field.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);

        return result;
    }

    public static class Builder {

        private Library library;

        public Builder() {

            // build returns this one Library instance every time it is called.
            library = new Library();
        }

        public Builder withName(String name) {

            library.name  = name;

            return this;
        }

        public Builder withVersion(String version) {

            library.version  = version;

            return this;
        }

        public Library build() {

            return library;
        }

    }
}
