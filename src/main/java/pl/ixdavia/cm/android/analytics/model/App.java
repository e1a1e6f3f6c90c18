/*
 * Serializable value type for the application's package name and version, filled only through its
 * nested Builder because the constructor is package-private. Gson serializes the package field
 * under the key "package".
 */
package pl.ixdavia.cm.android.analytics.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class App implements Serializable {

    @SerializedName("package")
    String packageName;

    String version;

    App() {

    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o){

            return true;
        }

        if (o == null || getClass() != o.getClass()){

            return false;
        }

        App app = (App) o;

        // Two apps are equal when both fields match, with null matching only null.
        return !(packageName != null ? !packageName.equals(app.packageName) : app.packageName != null)
                && !(version != null ? !version.equals(app.version) : app.version != null);

    }

    @Override
    public int hashCode() {

        // Computes 31 times the package hash plus the version hash, using 0 for a null field, so
        // equal apps hash alike.
        int result = packageName != null ? packageName.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);

        return result;
    }

    public static class Builder {

        private App app;

        public Builder() {

            // Each Builder owns one App and build hands back that same instance every time, so a
            // with-call made after build changes the already built object.
            app = new App();
        }

        public Builder withPackage(String packageName) {

            app.packageName = packageName;

            return this;
        }

        public Builder withVersion(String version) {

            app.version = version;

            return this;
        }

        public App build() {

            return app;
        }

    }
}
